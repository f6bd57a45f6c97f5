/*
 * Resolves theme attributes to resource ids through the context given to getInstance; that
 * context's theme decides the answer.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 皮肤 (主题) 资源: 从当前主题取自定义属性指向的资源 id
 */
public class SkinManager {

    private final Context context;

    private SkinManager(Context context) {
        this.context = context;
    }

    /**
     * 以传入的界面主题解析属性, 所以每次返回新的实例
     */
    public static SkinManager getInstance(Context context) {
        return new SkinManager(context);
    }

    /**
     * 当前主题中 attr 指向的资源 id, 未定义时为 0
     */
    public int getAttrResId(int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows attribute references, so resourceId is the final resource.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId;
        }
        return 0;
    }
}

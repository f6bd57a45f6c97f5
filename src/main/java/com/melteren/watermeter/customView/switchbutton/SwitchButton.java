/*
 * Adds no behavior to SwitchCompat; the three constructors only forward to it, and the
 * two-argument one lets layouts inflate it from XML with attributes.
 */
package com.melteren.watermeter.customView.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关按钮 (CompoundButton, 点击或滑动切换选中状态)
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

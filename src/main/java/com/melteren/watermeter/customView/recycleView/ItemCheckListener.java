/*
 * Callback for a checked item, passing its view and its data.
 */
package com.melteren.watermeter.customView.recycleView;

import android.view.View;

/**
 * 条目勾选回调, data 为被勾选的条目
 */
public interface ItemCheckListener<T> {
    void onItemCheck(View view, T data);
}

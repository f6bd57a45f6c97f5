/*
 * Callback for a tap on a list item, passing its view and position.
 */
package com.melteren.watermeter.customView.recycleView;

import android.view.View;

/**
 * RecyclerView 条目点击回调
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

package com.melteren.watermeter.customView.recycleView;

import android.view.View;

/**
 * RecyclerView 条目长按 (删除) 回调
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}

/*
 * Single-method callback that receives the RecyclerView view holder to start dragging.
 */
package com.melteren.watermeter.family.Intelligence.draghelper;

import android.support.v7.widget.RecyclerView;

public interface DragStarter {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

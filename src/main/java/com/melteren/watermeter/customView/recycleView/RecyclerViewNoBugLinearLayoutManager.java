/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException during child layout and turns off
 * predictive item animations.
 */
package com.melteren.watermeter.customView.recycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据刷新时防止 RecyclerView "Inconsistency detected" 崩溃的 LinearLayoutManager
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip its pre-layout pass for predictive animations.
        return false;
    }
}

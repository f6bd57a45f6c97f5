/*
 * Draws the theme's list divider drawable below and to the right of each RecyclerView item. The
 * constructor reads the drawable from the context's theme. getItemOffsets reserves its intrinsic
 * width on the right and its height at the bottom of every item, and onDraw paints into that
 * space.
 */
package com.melteren.watermeter.customView.recycleView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用系统 listDivider 在条目下方和右侧画分割线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a divider, neither offsets nor drawing are applied.
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom line reaches one divider width past the item's right margin, so it covers
            // the corner below the vertical line.
            divider.setBounds(child.getLeft() - params.leftMargin, bottom,
                    child.getRight() + params.rightMargin + divider.getIntrinsicWidth(), bottom + divider.getIntrinsicHeight());
            divider.draw(c);
            int right = child.getRight() + params.rightMargin;
            // The right-hand line spans the item's height, including its top and bottom margins.
            divider.setBounds(right, child.getTop() - params.topMargin, right + divider.getIntrinsicWidth(), child.getBottom() + params.bottomMargin);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        // Every item gets the same offsets, including the last row and column, so lines are drawn
        // along those edges too.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }
}

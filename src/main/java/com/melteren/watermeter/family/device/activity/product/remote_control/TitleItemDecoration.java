/*
 * Draws a grey letter bar above the first row of each letter group, plus a pinned bar for the
 * letter of the first visible row. getItemOffsets leaves titleHeight pixels free above each
 * group's first row. onDraw paints a bar into that gap, and onDrawOver then paints the pinned bar
 * on top of the rows. All three methods read the shared datas list by layout position through
 * letterAt and isFirstOfSection, so the list must keep the same order as the adapter's rows. A
 * null letter counts as "#".
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.xp.wavesidebar.BrandListBean;

import java.util.List;

/**
 * Section titles of the brand list: a bar with the first letter above the first brand of each
 * letter, and the current letter kept at the top while the list scrolls. It reads the list the
 * adapter shows, so the titles follow every filter and sort of that list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = Color.parseColor("#FFF2F2F2");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#FF666666");

    private List<BrandListBean> datas;
    private Paint paint;
    private Rect bounds;
    private int titleHeight;
    private int titleFontSize;
    private int paddingLeft;

    public TitleItemDecoration(Context context, List<BrandListBean> datas) {
        this.datas = datas;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new Rect();
        // These dp and sp values become pixels through the screen density and are cut to whole
        // pixels, so 30dp on a 2.75 density screen gives 82 rather than 82.5.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        titleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(titleFontSize);
    }

    /**
     * Gives null outside the list, for example for -1 when nothing is visible, so callers can skip
     * drawing; a bean with no letters is grouped under "#".
     */
    private String letterAt(int position) {
        if (position < 0 || position >= datas.size()) return null;
        String letters = datas.get(position).getLetters();
        return letters == null ? "#" : letters;
    }

    private boolean isFirstOfSection(int position) {
        String letters = letterAt(position);
        if (letters == null) return false;
        // For letters A, A, B, this is true at positions 0 and 2 only; the comparison is exact, so
        // "a" and "A" start separate groups.
        return position == 0 || !letters.equals(letterAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is used so the offset matches the row as it is being laid out right
        // now.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isFirstOfSection(position)) {
            // The row is pushed down by titleHeight, and onDraw fills that space; every other row
            // gets a zero offset, so rows never keep an old gap after the data changes.
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isFirstOfSection(position)) {
                // The bar ends at the top of the row's margin, so it fills exactly the gap
                // reserved by getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Only a LinearLayoutManager can report the first visible position, so any other layout
        // manager gets no pinned bar.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String letters = letterAt(position);
        // With an empty list the first visible position is out of range, and nothing is pinned.
        if (letters == null) return;
        // The pinned bar is drawn after the rows and stays fixed at the top padding, so it covers
        // whatever row is scrolled under it.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), parent.getPaddingTop() + titleHeight, letters);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letters) {
        paint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, paint);
        paint.setColor(COLOR_TITLE_FONT);
        paint.getTextBounds(letters, 0, letters.length(), bounds);
        // The text's height is taken off the bar height and half of what remains becomes the gap
        // under the baseline: with titleHeight 90 and a text height of 30, the baseline sits 30 px
        // above the bar's bottom.
        c.drawText(letters, left + paddingLeft, bottom - (titleHeight - bounds.height()) / 2f, paint);
    }
}

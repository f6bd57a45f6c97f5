// Stand-in for RecyclerViewDivider 1.x (fondesa), com.fondesa.recyclerviewdivider.RecyclerViewDivider: draws a line of one colour and size between the rows.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final boolean hideLastDivider;

    private RecyclerViewDivider(Builder builder) {
        paint.setColor(builder.color);
        this.size = builder.size;
        this.hideLastDivider = builder.hideLastDivider;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        return !(hideLastDivider && adapter != null && position == adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each divider here goes under its row, as in a vertical list; the library also lays
        // dividers out for horizontal and grid layouts, which this stub does not.
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                int top = child.getBottom();
                canvas.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            }
        }
    }

    public static class Builder {
        private int color = 0xFFDDDDDD;
        private int size = 1;
        private boolean hideLastDivider;

        Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder hideLastDivider() {
            this.hideLastDivider = true;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}

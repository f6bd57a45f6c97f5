/*
 * Lets a list row slide left to show menu views laid out past its right edge. SwipeItemLayout
 * places every child after the first in a row beyond its right edge, and opens or closes by
 * scrolling its content horizontally between 0 and the total menu width. OnSwipeItemTouchListener,
 * added to a RecyclerView, finds the row under a touch down and takes over once the move goes
 * mostly sideways past the touch slop. It follows the finger, and on release snaps open past half
 * the menu width or closed otherwise. A later down elsewhere closes the row if it is still open.
 */
package com.melteren.watermeter.customView.recycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 左滑显示菜单的条目布局: 第一个子视图为内容, 其余子视图为右侧菜单 (如删除按钮);
 * 把 OnSwipeItemTouchListener 加到 RecyclerView 上即可左滑打开、右滑或点击别处关闭。
 */
public class SwipeItemLayout extends FrameLayout {

    private int menuWidth;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super first lays out every child by FrameLayout rules; the menus are then moved, so only
        // the first child keeps its frame position.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int x = width;
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menus sit side by side starting at the right edge: in a 300 px row, menus 80 and 60
            // px wide land at 300 to 380 and 380 to 440, giving a menu width of 140.
            menu.layout(x, 0, x + menu.getMeasuredWidth(), bottom - top);
            x += menu.getMeasuredWidth();
            menuWidth += menu.getMeasuredWidth();
        }
    }

    int getMenuWidth() {
        return menuWidth;
    }

    boolean isOpen() {
        // Any scroll at all counts as open, not only a full one.
        return getScrollX() > 0;
    }

    void scrollToOffset(int offset) {
        // Clamping to the range 0 to menuWidth keeps a drag from scrolling right of the content or
        // past the last menu.
        scrollTo(Math.max(0, Math.min(menuWidth, offset)), 0);
    }

    public void open() {
        scrollToOffset(menuWidth);
    }

    public void close() {
        scrollToOffset(0);
    }

    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row the current gesture began on; it stays set after release so the next down can
         * close it if it is still open.
         */
        private SwipeItemLayout captured;
        private float downX, downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Searches children from topmost to bottom and descends into nested groups, using
         * coordinates local to the child. The first child containing the point decides the result,
         * so any other kind of view there yields null.
         */
        private static SwipeItemLayout find(ViewGroup parent, float x, float y) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    if (child instanceof SwipeItemLayout) return (SwipeItemLayout) child;
                    if (child instanceof ViewGroup) return find((ViewGroup) child, x - child.getLeft(), y - child.getTop());
                    return null;
                }
            }
            return null;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    SwipeItemLayout touched = find(rv, e.getX(), e.getY());
                    // A down on another row, or on no row, while the remembered row is open closes
                    // that row. Returning true claims the gesture so the tap does not reach the
                    // items, and with captured now null, onTouchEvent ignores the rest of the
                    // gesture.
                    if (captured != null && captured != touched && captured.isOpen()) {
                        captured.close();
                        captured = null;
                        return true;
                    }
                    captured = touched;
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // Remembering the scroll offset at down lets a drag on an already open row
                    // continue from its open position.
                    startScroll = captured == null ? 0 : captured.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (captured != null && !dragging) {
                        float dx = e.getX() - downX, dy = e.getY() - downY;
                        // Only a move past the touch slop that is more horizontal than vertical
                        // starts a drag; until then the RecyclerView keeps the gesture, for
                        // example for vertical scrolling.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            // Stops the RecyclerView's parent from intercepting the rest of this
                            // sideways drag.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Once dragging is true, returning it makes the RecyclerView send the
                    // remaining events to onTouchEvent.
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (captured == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises the offset: with startScroll 0 and downX 200,
                    // a finger at 150 scrolls to 50.
                    captured.scrollToOffset((int) (startScroll + downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps at half the menu width: with a 140 px menu, release at 71 opens and
                    // release at 70 closes.
                    if (captured.getScrollX() > captured.getMenuWidth() / 2) {
                        captured.open();
                    } else {
                        captured.close();
                    }
                    // captured stays set, so the next down can still close this row.
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

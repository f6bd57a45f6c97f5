/*
 * After each scroll, compares the visible bottom with the end of the scaled content and calls the
 * registered listener when they meet.
 */
package com.velravik.video.agreement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports when its content has been scrolled to the bottom.
 */
public class ScrollMonitorWebView extends WebView {

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    private OnScrollBottomListener onScrollBottomListener;

    public ScrollMonitorWebView(Context context) {
        super(context);
    }

    public ScrollMonitorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMonitorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        this.onScrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight is in CSS pixels; multiplying by the scale gives screen pixels, the
        // units of getHeight and getScrollY.
        float contentHeight = getContentHeight() * getScale();
        // A gap of at most one pixel counts as the bottom, absorbing rounding; e.g. content 1000
        // at scale 2.0 is 2000, view 800, scroll 1199 leaves 1 and fires. It fires on every scroll
        // event while at the bottom.
        if (onScrollBottomListener != null && contentHeight - (getHeight() + getScrollY()) <= 1) {
            onScrollBottomListener.onScrollBottom();
        }
    }
}

/*
 * A ViewPager whose touch paging stays off until setScroll(true). While off, both touch handlers
 * return false without reaching ViewPager, so drags are neither intercepted from children nor used
 * to move pages.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean scrollEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean flag) {
        scrollEnabled = flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) return super.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) return super.onInterceptTouchEvent(event);

        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Page changes made with one argument jump straight to the page, without the smooth-scroll
        // animation.
        setCurrentItem(item, false);
    }
}

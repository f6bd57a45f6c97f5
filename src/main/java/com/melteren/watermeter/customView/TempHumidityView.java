/*
 * Draws a white ring with a 270-degree arc that spins while animating. A runnable that reposts
 * itself moves the start angle 6 degrees every 30 ms and invalidates. startAnimation starts this
 * loop once. stopAnimation, which also runs on detach, ends it by clearing the flag and removing
 * the pending post.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 温湿度页的旋转圆环动画
 */
public class TempHumidityView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;
    private boolean animating;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (animating) {
                // 6 degrees per 30 ms tick is 60 ticks, about 1.8 seconds per turn, not counting
                // scheduling delays.
                angle = (angle + 6) % 360;
                invalidate();
                postDelayed(this, 30);
            }
        }
    };

    public TempHumidityView(Context context) {
        this(context, null);
    }

    public TempHumidityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void startAnimation() {
        // The flag guard stops a second call from starting a second posting loop that would double
        // the speed.
        if (!animating) {
            animating = true;
            ticker.run();
        }
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by the stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, angle, 270, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable on detach stops it from reposting for a view that is no
        // longer shown.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}

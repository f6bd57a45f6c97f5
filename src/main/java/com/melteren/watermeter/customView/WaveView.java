/*
 * Animates filled white circles that grow from the view centre and fade out. While running, a
 * runnable reposted every 16 ms records a new circle's birth time every 500 ms and invalidates.
 * onDraw turns each circle's age into radius and alpha and drops circles older than two seconds.
 * stop, which also runs on detach, ends the loop and clears all circles.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索时的水波纹动画: start() 后不断从中心扩散圆环, stop() 停止
 */
public class WaveView extends View {

    /**
     * The milliseconds between new circles; with DURATION at 2000, about four circles are visible
     * at once.
     */
    private static final long SPEED = 500;
    private static final long DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Birth times in milliseconds, oldest first; onDraw removes expired ones.
     */
    private final List<Long> circles = new ArrayList<>();
    private boolean running;
    private long lastCreate;

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long now = System.currentTimeMillis();
                if (now - lastCreate >= SPEED) {
                    circles.add(now);
                    lastCreate = now;
                }
                invalidate();
                // Reposting every 16 ms, about 60 times a second, keeps the circles redrawn as
                // they grow between creations.
                postDelayed(this, 16);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        if (!running) {
            running = true;
            creator.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(creator);
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Iterating backwards lets circles be removed inside the loop without skipping the next
        // one.
        for (int i = circles.size() - 1; i >= 0; i--) {
            // A circle 500 ms old gives a fraction of 0.25: a quarter of the maximum radius, drawn
            // at alpha 191.
            float fraction = (now - circles.get(i)) / (float) DURATION;
            if (fraction >= 1f) {
                circles.remove(i);
                continue;
            }
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}

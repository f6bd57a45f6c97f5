/*
 * Clips an image view's drawing to a rounded rectangle that covers the whole view. Each onDraw
 * rebuilds one reused Path from the current size and clips inside a save/restore pair around the
 * normal image drawing, so later drawing on the canvas is not clipped.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片 (广告图): 按视图内切圆角矩形裁剪
 */
public class ImageViewPlus extends AppCompatImageView {

    private final Path clipPath = new Path();

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is 8 dp in pixels, for example 24 px at density 3.
        float radius = getResources().getDisplayMetrics().density * 8;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

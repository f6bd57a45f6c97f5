/*
 * Draws its single child as equal strips folded like an accordion, driven by a fold factor from 0
 * (flat) to 1 (fully folded). initSegments splits the measured size into strips along the chosen
 * orientation. applyFoldFactor turns the fold and anchor factors into one perspective matrix per
 * strip and a shadow strength, and dispatchDraw replays the child through each matrix with
 * alternating shading. Changing orientation, anchor or fold count, and every layout pass, rebuilds
 * the strips and resets the fold factor to 0.
 */
package com.melteren.watermeter.family.device.activity.product.curtain.foldview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FoldingLayout extends ViewGroup {

    /**
     * When true, initSegments captures the child into a bitmap and dispatchDraw draws strips from
     * it, so changes to the child after the last rebuild do not appear while folded.
     */
    static final boolean useBitmapFallback = (Build.VERSION.SDK_INT == 18);

    private final String errorMessage = "Folding Layout can only 1 child at most";
    private final float maxShadowFactor = 0.8f;
    private final float defaultAnchorFactor = 0.5f;
    /**
     * Used as the viewer distance in applyFoldFactor's perspective factor: 1500 divided by 1500
     * plus the depth of a tilted strip.
     */
    private final int perspectiveDistance = 1500;
    /**
     * Four corners as x,y pairs, the form setPolyToPoly takes with a count of 4.
     */
    private final int pointCount = 8;


    private float[] polySrc, polyDst;

    private int layoutWidth, layoutHeight;
    private float foldedWidth, foldedHeight, segmentSize, foldedSize, lastFoldFactor;

    private Orientation orientation = Orientation.HORIZONTAL;
    private Rect[] segmentRects;
    private Rect localRect;
    private Matrix[] segmentMatrices;

    /**
     * anchorFactor is the fraction of the layout width or height at which the folded strips
     * gather; 0.5 gathers them around the middle.
     */
    private float anchorFactor = 0f, foldFactor = 0f;
    private int numberOfFolds = 2;

    private FoldListener foldListener;
    /**
     * ready stays false until initSegments has built the strips. canDraw turns false when the view
     * is fully folded or a strip collapses after rounding, and then nothing is drawn.
     */
    private boolean horizontal = true, ready = false, canDraw = true;

    private Paint shadowPaint, gradientPaint;
    private Bitmap snapshot;
    private LinearGradient shadeGradient;
    private Matrix shadeMatrix;

    public FoldingLayout(Context context) {
        super(context);
    }

    public FoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected boolean addViewInLayout(View child, int index, LayoutParams params, boolean preventRequestLayout) {
        // Both add paths are guarded, so adding when one child is already present throws
        // ChildCountException.
        checkChildCount(getChildCount());
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        checkChildCount(getChildCount());
        super.addView(child, index, params);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout assumes its one child already exists; only child 0 is measured.
        measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);//把要显示的容器测量出来
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        // Rebuilding here resets foldFactor to 0 on each layout pass, so a fold factor set before
        // layout does not survive it.
        rebuild();
    }

    /**
     * Check child count.
     *
     * @param count Amount of children.
     */
    private void checkChildCount(int count) {
        if (count == 1) {
            throw new ChildCountException(errorMessage);
        }
    }

    public void setFoldListener(FoldListener listener) {
        this.foldListener = listener;
    }

    /**
     * Expected between 0 and 1. An unchanged value skips the matrix work and the redraw, and
     * unlike the other setters this one does not rebuild the strips.
     */
    public void setFoldFactor(float factor) {
        if (factor != foldFactor) {
            foldFactor = factor;
            applyFoldFactor();
            invalidate();
        }
    }

    public void setOrientation(Orientation orientation) {
        if (orientation != this.orientation) {
            this.orientation = orientation;
            rebuild();
        }
    }

    public void setAnchorFactor(float anchorFactor) {
        if (anchorFactor != this.anchorFactor) {
            this.anchorFactor = anchorFactor;
            rebuild();
        }
    }

    /**
     * Set the amount of folds.
     *
     * @param folds Folds.
     */
    public void setNumberOfFolds(int folds) {
        if (folds != this.numberOfFolds) {
            numberOfFolds = folds;
            rebuild();
        }
    }

    /**
     * Get the current anchor factor.
     *
     * @return The anchor factor.
     */
    public float getAnchorFactor() {
        return anchorFactor;
    }

    /**
     * Get the current orientation.
     *
     * @return The orientation.
     */
    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Get the folding factor.
     *
     * @return Float between 0 and 1.
     */
    public float getFoldFactor() {
        return foldFactor;
    }

    /**
     * Get the amount of folds.
     *
     * @return The folds.
     */
    public int getNumberOfFolds() {
        return numberOfFolds;
    }

    /**
     * Order matters: segments and sizes must exist before applyFoldFactor, which returns early
     * while ready is false.
     */
    private void rebuild() {
        initSegments(this.orientation, this.anchorFactor, this.numberOfFolds);
        applyFoldFactor();
        invalidate();
    }

    /**
     * Init all the segments, sizes and values needed to perform the unfolding.
     */
    private void initSegments(Orientation orientation, float anchor, int folds) {
        polySrc = new float[pointCount];
        polyDst = new float[pointCount];
        localRect = new Rect();
        foldFactor = 0f;
        lastFoldFactor = 0f;
        ready = false;
        shadowPaint = new Paint();
        gradientPaint = new Paint();
        this.orientation = orientation;
        horizontal = this.orientation == Orientation.HORIZONTAL;
        if (horizontal) {
            // The gradient runs from opaque black to transparent over 0 to 0.5 of one unit;
            // applyFoldFactor scales it by the strip size so it covers half a strip.
            shadeGradient = new LinearGradient(0f, 0f, 0.5f, 0f, 0xff000000, 0x0, Shader.TileMode.CLAMP);
        } else {
            shadeGradient = new LinearGradient(0f, 0f, 0f, 0.5f, 0xff000000, 0x0, Shader.TileMode.CLAMP);
        }
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setShader(shadeGradient);
        shadeMatrix = new Matrix();
        anchorFactor = anchor;
        numberOfFolds = folds;
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();
        segmentRects = new Rect[numberOfFolds];
        segmentMatrices = new Matrix[numberOfFolds];
        for (int i = 0; i < numberOfFolds; i++) {
            segmentMatrices[i] = new Matrix();
        }
        int h = layoutHeight, w = layoutWidth;
        if (useBitmapFallback) {
            snapshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(snapshot);
            getChildAt(0).draw(c);
        }
        // Strip size is the length divided by the fold count, rounded, and the last strip is
        // trimmed if rounding overshoots. Example: width 1001 with 3 folds gives 334, so the
        // strips span 0–334, 334–668 and 668–1001.
        int fixedSize = Math.round(horizontal ? ((float) w / (float) numberOfFolds) : ((float) h / (float) numberOfFolds));
        for (int i = 0; i < numberOfFolds; i++) {
            if (horizontal) {
                int sw = ((i + 1) * fixedSize > w) ? (w - i * fixedSize) : fixedSize;
                segmentRects[i] = new Rect(i * fixedSize, 0, (i * fixedSize) + sw, h);
            } else {
                int sh = ((i + 1) * fixedSize > h) ? (h - i * fixedSize) : fixedSize;
                segmentRects[i] = new Rect(0, i * fixedSize, w, (i * fixedSize) + sh);
            }
        }
        // In both orientations, segmentSize holds a strip's width-axis size and foldedSize its
        // height-axis size, so applyFoldFactor can treat them as width and height.
        if (horizontal) {
            foldedSize = h;
            segmentSize = fixedSize;
        } else {
            foldedSize = fixedSize;
            segmentSize = w;
        }
        ready = true;
    }

    /**
     * Applies folding using the matrices.
     */
    private void applyFoldFactor() {
        // Reset on every call so that an earlier full fold or collapse does not keep hiding the
        // view.
        canDraw = true;
        if (!ready) {
            return;
        }
        // At exactly 1 nothing is drawn, and the listener, lastFoldFactor and matrices are left
        // untouched.
        if (foldFactor == 1f) {
            canDraw = false;
            return;
        }
        // notify the listener when folding ends or starts
        if (foldFactor == 0f && lastFoldFactor > 0f && foldListener != null) {
            // The FoldListener is optional; when none is set these callbacks are skipped.
            foldListener.onFoldEnd();
        }
        if (lastFoldFactor == 0f && foldFactor > 0f && foldListener != null) {
            foldListener.onFoldStart();
        }
        // Updated only after the listener checks, so start and end each fire once per transition,
        // not on every frame.
        lastFoldFactor = foldFactor;
        for (int i = 0; i < numberOfFolds; i++) {
            segmentMatrices[i].reset();
        }
        // Example, horizontal, width 1000, height 800, 2 folds, factor 0.5: projection is 500 and
        // singleFold is 250.
        float oneMinusPercent = 1f - foldFactor;
        float projection = horizontal ? ((float) layoutWidth * oneMinusPercent) : ((float) layoutHeight * oneMinusPercent);
        float singleFold = Math.round(projection / (float) numberOfFolds);
        // Taking the larger of strip size and singleFold keeps the square-root argument
        // non-negative. In the example, foldedWidth is 500, foldedHeight is 800, depth is
        // sqrt(500² − 250²) ≈ 433, and diff ≈ 1500 / 1933 ≈ 0.776.
        foldedWidth = segmentSize < singleFold ? singleFold : segmentSize;
        foldedHeight = foldedSize < singleFold ? singleFold : foldedSize;
        float sqFolded = singleFold * singleFold, diff = perspectiveDistance / (perspectiveDistance + (horizontal ? (float) Math.sqrt((foldedWidth * foldedWidth) - sqFolded) : (float) Math.sqrt((foldedHeight * foldedHeight) - sqFolded)));
        // Along the fold axis a strip shrinks by the fold factor, and across it perspective
        // shrinks the far edge. In the example, dstWidth is 250 and dstHeight about 621, with the
        // short edge centred between about 90 and 710.
        float dstWidth = horizontal ? foldedWidth * oneMinusPercent : foldedWidth * diff;
        float dstHeight = horizontal ? foldedHeight * diff : foldedHeight * oneMinusPercent;
        float emptyHoriz = (foldedHeight - dstHeight) / 2f, dstTop = emptyHoriz, dstBottom = emptyHoriz + dstHeight;
        float emptyVert = (foldedWidth - dstWidth) / 2f, dstLeft = emptyVert, dstRight = emptyVert + dstWidth;
        float anchorPositionDst = horizontal ? (layoutWidth * anchorFactor) : (layoutHeight * anchorFactor);
        // The anchor in pixels and in strips: anchor 0.5 of width 1000 gives 500 pixels, which is
        // 1.0 strips of width 500.
        float anchorPositionSrc = horizontal ? (anchorPositionDst / foldedWidth) : (anchorPositionDst / foldedHeight);
        polySrc[0] = 0;
        polySrc[1] = 0;
        polySrc[2] = 0;
        polySrc[3] = foldedHeight;
        polySrc[4] = foldedWidth;
        polySrc[5] = 0;
        polySrc[6] = foldedWidth;
        polySrc[7] = foldedHeight;

        for (int i = 0; i < numberOfFolds; i++) {
            boolean leftSide = ((i % 2) == 0);
            if (horizontal) {
                // Each strip edge is placed at its distance in strips from the anchor times
                // dstWidth. In the example, strip 0 maps to 250–500 and strip 1 to 500–750, so the
                // 500-pixel projection is centred on the anchor.
                polyDst[0] = anchorPositionDst > (i * foldedWidth) ? ((i - anchorPositionSrc) * dstWidth) + anchorPositionDst : anchorPositionDst - ((anchorPositionSrc - i) * dstWidth);
                // Even strips keep full height on their left edge and shrink on the right, and odd
                // strips do the reverse (top and bottom in vertical mode), which gives the zigzag
                // of the fold.
                polyDst[1] = leftSide ? 0 : dstTop;
                polyDst[2] = polyDst[0];
                polyDst[3] = leftSide ? foldedHeight : dstBottom;
                polyDst[4] = anchorPositionDst > ((i + 1) * foldedWidth) ? ((i + 1 - anchorPositionSrc) * dstWidth) + anchorPositionDst : anchorPositionDst - ((anchorPositionSrc - i - 1) * dstWidth);
                polyDst[5] = leftSide ? dstTop : 0;
                polyDst[6] = polyDst[4];
                polyDst[7] = leftSide ? dstBottom : foldedHeight;
            } else {
                polyDst[0] = leftSide ? 0 : dstLeft;
                polyDst[1] = anchorPositionDst > (i * foldedHeight) ? ((i - anchorPositionSrc) * dstHeight) + anchorPositionDst : anchorPositionDst - ((anchorPositionSrc - i) * dstHeight);
                polyDst[2] = leftSide ? dstLeft : 0;
                polyDst[3] = anchorPositionDst > ((i + 1) * foldedHeight) ? ((i + 1 - anchorPositionSrc) * dstHeight) + anchorPositionDst : anchorPositionDst - ((anchorPositionSrc - i - 1) * dstHeight);
                polyDst[4] = leftSide ? foldedWidth : dstRight;
                polyDst[5] = polyDst[1];
                polyDst[6] = leftSide ? dstRight : foldedWidth;
                polyDst[7] = polyDst[3];
            }
            // Corners are snapped to whole pixels before the collapse test.
            for (int j = 0; j < pointCount; j++) {
                polyDst[j] = Math.round(polyDst[j]);
            }

            // If rounding leaves a strip with no positive extent along the fold axis, drawing is
            // disabled for this factor.
            if (horizontal) {
                if (polyDst[4] <= polyDst[0] || polyDst[6] <= polyDst[2]) {
                    canDraw = false;
                    return;
                }
            } else {
                if (polyDst[3] <= polyDst[1] || polyDst[7] <= polyDst[5]) {
                    canDraw = false;
                    return;
                }
            }
            // Maps the untransformed strip rectangle onto the computed quad.
            segmentMatrices[i].setPolyToPoly(polySrc, 0, polyDst, 0, 4);
        }
        // Shadow strength grows with the fold up to 80% of opaque; factor 0.5 gives alpha 102.
        int shadowAlpha = (int) (255f * foldFactor * maxShadowFactor);
        shadowPaint.setColor(Color.argb(shadowAlpha, 0, 0, 0));
        if (horizontal) {
            shadeMatrix.setScale(foldedWidth, 1);
            shadeGradient.setLocalMatrix(shadeMatrix);
        } else {
            shadeMatrix.setScale(1, foldedHeight);
            shadeGradient.setLocalMatrix(shadeMatrix);
        }
        gradientPaint.setAlpha(shadowAlpha);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When unfolded or not yet built, the child draws normally with no matrices.
        if (!ready || foldFactor == 0f) {
            super.dispatchDraw(canvas);
            return;
        }
        if (!canDraw) {
            return;
        }
        Rect r;
        for (int i = 0; i < numberOfFolds; i++) {
            r = segmentRects[i];
            // Save and restore keep each strip's matrix and clip from leaking into the next strip.
            canvas.save();
            canvas.concat(segmentMatrices[i]);
            if (useBitmapFallback) {
                localRect.set(0, 0, r.width(), r.height());
                // The fallback copies the strip's area of the snapshot to the local origin, where
                // the strip's matrix expects it.
                canvas.drawBitmap(snapshot, r, localRect, null);
            } else {
                // Clips to one strip at the origin, then shifts the child so that this strip's
                // slice lands there before drawing it.
                canvas.clipRect(0, 0, r.right - r.left, r.bottom - r.top);

                if (horizontal) {
                    canvas.translate(-r.left, 0);
                } else {
                    canvas.translate(0, -r.top);
                }
                super.dispatchDraw(canvas);
                if (horizontal) {
                    canvas.translate(r.left, 0);
                } else {
                    canvas.translate(0, r.top);
                }

            }
            // Even strips get a flat dark overlay and odd strips the half-strip gradient, both
            // faded by the same alpha.
            if (i % 2 == 0) {
                canvas.drawRect(0, 0, foldedWidth, foldedHeight, shadowPaint);
            } else {
                canvas.drawRect(0, 0, foldedWidth, foldedHeight, gradientPaint);
            }
            canvas.restore();
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Exception thrown when child count reaches 1.
     */
    private class ChildCountException extends RuntimeException {
        public ChildCountException(String exception) {
            super(exception);
        }
    }
}

/*
 * Draws a round control split into equal pie sectors, one for each MenuItem added, with an
 * optional centre circle on top, and turns taps into click callbacks. onDraw and hitTest share one
 * geometry. Sector i starts at 90 - sweep/2 + sweep*i degrees in canvas angles, where 0 points
 * right and angles grow clockwise, so sector 0 is centred straight down. A touch down stores the
 * hit part in onClickState to highlight it. A matching touch up on the same part within 300 ms
 * fires that part's listener.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形方向盘菜单 (遥控器上下左右 + 中心确认键): 按角度把圆分成 addRoundMenu 加入的扇区,
 * 第一个扇区以正下方为中心, 按顺时针依次排列; 中心圆由 setCoreMenu 设置。
 */
public class RoundMenuView extends View {

    /**
     * The look and click action of one sector. solidColor defaults to transparent; the other
     * colors default to 0, which is also transparent.
     */
    public static class MenuItem {
        public int solidColor = Color.TRANSPARENT;
        public int selectColor;
        public int strokeColor;
        public Bitmap icon;
        public OnClickListener onClickListener;
    }

    private final List<MenuItem> roundMenus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private boolean hasCoreMenu;
    private int coreMenuColor;
    private int coreMenuStrokeColor;
    private int coreMenuSelectColor;
    private int coreMenuStrokeSize;
    /**
     * Holds the width argument of setCoreMenu: the centre circle's radius as a fraction of the
     * outer radius.
     */
    private double deviationDegree;
    private Bitmap coreBitmap;
    private OnClickListener coreListener;

    /**
     * Set on touch down and reset to -2 on up or cancel; onDraw uses it to pick each part's
     * selected color.
     */
    private int onClickState = -2; // -2 无, -1 中心, >=0 扇区
    private long touchTime;

    public RoundMenuView(Context context) {
        super(context);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null items are ignored. Each new item takes the next clockwise place, and every sector's
     * sweep shrinks to 360 divided by the count.
     */
    public void addRoundMenu(MenuItem item) {
        if (item != null) {
            roundMenus.add(item);
            invalidate();
        }
    }

    /**
     * @param width 中心圆占整体直径的比例
     */
    public void setCoreMenu(int coreMenuColor, int coreMenuSelectColor, int coreMenuStrokeColor,
                            int coreMenuStrokeSize, double width, Bitmap bitmap, OnClickListener listener) {
        this.hasCoreMenu = true;
        this.coreMenuColor = coreMenuColor;
        this.coreMenuSelectColor = coreMenuSelectColor;
        this.coreMenuStrokeColor = coreMenuStrokeColor;
        this.coreMenuStrokeSize = coreMenuStrokeSize;
        this.deviationDegree = width;
        this.coreBitmap = bitmap;
        this.coreListener = listener;
        invalidate();
    }

    /**
     * For example, a 200x300 view with a fraction of 0.4 gives 100 * 0.4 = 40 px.
     */
    private float coreRadius() {
        return (float) (Math.min(getWidth(), getHeight()) / 2f * deviationDegree);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        int count = roundMenus.size();
        if (count > 0) {
            float sweep = 360f / count;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            for (int i = 0; i < count; i++) {
                MenuItem item = roundMenus.get(i);
                // With four sectors the sweep is 90. Sector 0 spans 45 to 135 (bottom), sector 1
                // spans 135 to 225 (left), sector 2 is the top and sector 3 the right.
                float start = 90 - sweep / 2 + sweep * i;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(onClickState == i ? item.selectColor : item.solidColor);
                // Each sector is filled and then outlined with the same arc; useCenter true adds
                // both radii, so the outline closes each wedge.
                canvas.drawArc(oval, start, sweep, true, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(item.strokeColor);
                canvas.drawArc(oval, start, sweep, true, paint);
                if (item.icon != null) {
                    double mid = Math.toRadians(start + sweep / 2);
                    // Icons sit midway between the centre circle's edge and the outer edge: with
                    // radius 100 and core radius 40, the icon centre lies 70 px out along the
                    // sector's middle angle.
                    float r = (radius + (hasCoreMenu ? coreRadius() : 0)) / 2;
                    float ix = (float) (cx + r * Math.cos(mid)) - item.icon.getWidth() / 2f;
                    float iy = (float) (cy + r * Math.sin(mid)) - item.icon.getHeight() / 2f;
                    canvas.drawBitmap(item.icon, ix, iy, null);
                }
            }
        }
        // Drawn after the sectors so the centre circle covers their inner parts.
        if (hasCoreMenu) {
            float r = coreRadius();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(onClickState == -1 ? coreMenuSelectColor : coreMenuColor);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(coreMenuStrokeSize);
            paint.setColor(coreMenuStrokeColor);
            canvas.drawCircle(cx, cy, r, paint);
            // Restores the hairline width so that the next draw's sector outlines do not use the
            // core stroke size.
            paint.setStrokeWidth(0);
            if (coreBitmap != null) {
                canvas.drawBitmap(coreBitmap, cx - coreBitmap.getWidth() / 2f, cy - coreBitmap.getHeight() / 2f, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTime = System.currentTimeMillis();
                // The part under the finger is both highlighted and remembered for the check on
                // touch up.
                onClickState = hitTest(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int state = hitTest(event.getX(), event.getY());
                // A click needs the up on the same part as the down and within 300 ms; a longer
                // press or a slide to another part only clears the highlight.
                if (state == onClickState && System.currentTimeMillis() - touchTime < 300) {
                    // A press and lift outside every part gives -2 both times; that matches, but
                    // neither branch runs.
                    if (state == -1 && coreListener != null) {
                        coreListener.onClick(this);
                    } else if (state >= 0 && roundMenus.get(state).onClickListener != null) {
                        roundMenus.get(state).onClickListener.onClick(this);
                    }
                }
                onClickState = -2;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                onClickState = -2;
                invalidate();
                return true;
            default:
                // Other actions, such as moves, are consumed but change nothing.
                return true;
        }
    }

    private int hitTest(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // The centre is tested first, so a touch inside it never counts as a sector, even though
        // the sectors extend under it.
        if (hasCoreMenu && distance <= coreRadius()) {
            return -1;
        }
        // A touch outside the outer circle, or with no sectors, hits nothing.
        if (distance > Math.min(getWidth(), getHeight()) / 2f || roundMenus.isEmpty()) {
            return -2;
        }
        float sweep = 360f / roundMenus.size();
        // Converts the touch to a canvas angle (with y pointing down, atan2 grows clockwise like
        // drawArc) and shifts it so sector 0 begins at 0. Adding 720 before the modulo keeps the
        // result between 0 and 360. With four sectors, a touch straight left gives 180 - 45 = 135,
        // and 135 / 90 is index 1.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - (90 - sweep / 2) + 720) % 360;
        return (int) (angle / sweep);
    }
}

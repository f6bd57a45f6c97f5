/*
 * A TextureView that handles its own touches to pan and zoom. One finger moves the view's pivot by
 * each move's offset. Two fingers change the scale by the change in their distance, relative to
 * the view width, with results kept between 1 and 3. Every scale change goes through setScale,
 * which applies the same factor to both axes and reports it to an optional ScaleListener.
 * setIsCanTouch(false) turns all of this off.
 */
package com.briririo.cameramodule.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

public class ZoomTextureView extends TextureView implements View.OnTouchListener {

    private boolean touchEnabled = true;
    /**
     * Counts fingers in the gesture: ACTION_DOWN sets it to 1, each extra finger adds 1, each
     * extra finger lifted subtracts 1, and ACTION_UP resets it to 0. Moves act only at 1 (pan) or
     * 2 (pinch).
     */
    private int touchState = 0x0000;

    /**
     * Finger distance at the previous pinch step. 0 means no distance has been measured yet.
     */
    private double startDistance = 0;
    private double currentDistance = 0;

    /**
     * Position of the previous single-finger event, used as the base for the next pan offset.
     */
    private double lastX = 0;
    private double lastY = 0;

    private double downX = 0;
    private double downY = 0;

    private double rawX = 0;
    private double rawY = 0;

    private ScaleListener scaleListener;

    public ZoomTextureView(@NonNull Context context) {
        this(context,null);
    }

    public ZoomTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Registers the view as its own touch listener, so every constructor gets pan and zoom
     * handling.
     */
    public ZoomTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * Returns 0 unless exactly two pointers are down, for example while a third finger is also on
     * the screen.
     */
    private double pinchDistance(MotionEvent event){
        if(event.getPointerCount() == 2){
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Adds the offset to the current pivot. When both sums are nonzero, a negative sum becomes 0
     * and a sum past the width or height becomes that size. Example: width 1000, pivot x 980 and
     * offset 50 give 1030, which is set to 1000.
     */
    private void movePivot(float x, float y){

        float setX = 0;
        float setY = 0;
        float pivotX = getPivotX() + x;
        float pivotY = getPivotY() + y;

        if(pivotX < 0 && pivotY < 0){
            setX = 0;
            setY = 0;
        }else if(pivotX > 0 && pivotY < 0){
            if(pivotX > getWidth()){
                setX = getWidth();
                setY = 0;
            }else {
                setX = pivotX;
                setY = 0;
            }
        }else if(pivotX < 0 && pivotY > 0){
            setX = 0;
            if(pivotY > getHeight()){
                setY = getHeight();
            }else {
                setY = pivotY;
            }
        }else {
            if(pivotX > getWidth()){
                setX = getWidth();
            }else {
                setX = pivotX;
            }
            if(pivotY > getHeight()){
                setY = getHeight();
            }else {
                setY = pivotY;
            }
        }

        setPivot(setX,setY);
    }

    public void setPivot(float x, float y){
        setPivotX(x);
        setPivotY(y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){

        // When disabled it returns false, so the event is not consumed here.
        if(!touchEnabled){
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK){

            case MotionEvent.ACTION_DOWN:
                touchState = 0x0001;
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_UP:
                touchState = 0x0000;
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The distance is taken when the second finger lands, so the first pinch move
                // measures from there.
                startDistance = pinchDistance(event);
                touchState += 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchState -= 1;
                break;
            case MotionEvent.ACTION_MOVE:

                if(touchState == 0x0001){

                    // The offset is measured from the last move, so each move event shifts the
                    // pivot only by the latest finger movement. A finger 50 px left of where it
                    // last was moves the pivot 50 px right.
                    float xOffset = (float) (lastX - event.getX());
                    float yOffset = (float) (lastY - event.getY());

                    lastX = event.getX();
                    lastY = event.getY();
                    rawX = event.getRawX();
                    rawY = event.getRawY();

                    movePivot(xOffset,yOffset);
                }else if(touchState == 0x0002){
                    currentDistance = pinchDistance(event);
                    // When no distance has been recorded, this move only records one and gives no
                    // scale change.
                    if(startDistance == 0){
                        startDistance = currentDistance;
                    }

                    double changedLength = currentDistance - startDistance;
                    startDistance = currentDistance;
                    // startDistance follows the last move, so only the change since then is added
                    // to the current scale. With width 1000, fingers 200 px farther apart
                    // and scale 1.5, the result is 1.7.
                    float scale = (float) (changedLength / getWidth() + getScaleX());
                    /**Scale only changes between 1 and 3; below 1 it is reset to 1*/

                    if(scale > 1 && scale < 3){
                        // A scale of exactly 1, or of 3 and above, leaves the current scale
                        // unchanged.
                        setScale(scale);
                    }else if(scale < 1){
                        setScale(1);
                    }
                }

                break;

            default:break;
        }
        return true;
    }

    public void setIsCanTouch(boolean isCanTouch) {
        this.touchEnabled = isCanTouch;
    }

    /**
     * Sets both axes to the same factor so the image keeps its aspect ratio, then notifies the
     * listener if one is set.
     */
    public void setScale(float scale){
        setScaleX(scale);
        setScaleY(scale);
        if(scaleListener != null){
            scaleListener.onScaleChanged(scale);
        }
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public interface ScaleListener{
        void onScaleChanged(float currentScale);
    }
}

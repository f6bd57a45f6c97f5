/*
 * Static helpers that read screen size and view edges, crop a screenshot of an activity's window
 * below its visible frame top, and convert between dp and pixels using the display density; the
 * int conversions build on the float ones.
 */
package com.melteren.watermeter.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.melteren.watermeter.MyApp;

public class DisplayUtils {
    public DisplayUtils() {
    }

    /**
     * 取屏幕宽像素
     *
     * @param context 上下文
     * @return 像素值
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 取屏幕高像素
     *
     * @param context 上下文
     * @return 像素值
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getViewTop(View view) {
        return view.getTop();
    }

    public static int getViewBottom(View view) {
        return view.getBottom();
    }

    public static int getViewLeft(View view) {
        return view.getLeft();
    }

    public static int getViewRight(View view) {
        return view.getRight();
    }

    /**
     * Builds the decor view's drawing cache, then crops it from the visible frame's top. For
     * example, a 1080x1920 screen with top 63 gives a 1080x1857 bitmap. The cache is destroyed
     * only after the crop, since the crop reads from it.
     */
    public static Bitmap captureScreenshot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, top, getScreenWidth(activity), getScreenHeight(activity) - top);
        decorView.destroyDrawingCache();
        return bitmap;
    }

    public static float dpToPx(Context context, float dp) {
        // A null context yields -1 instead of throwing; density 2.75 and 10 dp give 27.5.
        return context == null ? -1.0F : context.getResources().getDisplayMetrics().density * dp;
    }

    public static float dpToPxWithoutContext(float dp) {
        return MyApp.getInstance().getResources().getDisplayMetrics().density * dp;
    }

    public static float pxToDp(Context context, float px) {
        return context == null ? -1.0F : px / context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds half up for positive values, so 27.5 becomes 28; a
        // null context's -1 becomes (int) -0.5, which is 0.
        return (int) (dpToPx(context, dp) + 0.5F);
    }

    public static int dpToPxIntWithoutContext(float dp) {
        return (int) (dpToPxWithoutContext(dp) + 0.5F);
    }

    public static int pxToDpInt(Context context, float px) {
        return (int) (pxToDp(context, px) + 0.5F);
    }
}

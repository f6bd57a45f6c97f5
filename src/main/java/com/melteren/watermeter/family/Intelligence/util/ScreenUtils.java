/*
 * Static screen helpers that read the window width in pixels from the application's WindowManager
 * and dim or undim an activity's window. They also convert between pixels and density-independent
 * pixels with rounding. getResourceValue reads a numeric resource through a single shared
 * TypedValue, guarded by a lock.
 */
package com.melteren.watermeter.family.Intelligence.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.melteren.watermeter.MyApp;

public class ScreenUtils {
    /**
     * Reused by every getResourceValue call, so all access to it goes through synchronized.
     */
    private static TypedValue typedValue = new TypedValue();

    public static int getScreenWidth() {

        // Uses the application instance rather than an activity, so the default display is queried
        // without any screen context.
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度
        int height = dm.heightPixels;       // 屏幕高度
        return width;
    }

    public static int getDisplayWidth() {

        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度
        int height = dm.heightPixels;       // 屏幕高度
        return width;
    }

    /**
     * Sets the window's alpha to 0.5 and adds FLAG_DIM_BEHIND; clearDim restores alpha 1.0 and
     * clears the flag, so the two are used as a pair.
     */
    public static void dimBackground(AppCompatActivity activity) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public static void clearDim(AppCompatActivity activity) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 45px at density 2.0 gives 22.5 + 0.5 =
        // 23.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context context, int dpValue) {
        // Rounds the same way in the other direction: 10dp at density 3.0 gives 30.0 + 0.5, which
        // truncates to 30.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5);
    }

    public static int getResourceValue(Context context, int resId) {
        synchronized (typedValue) {
            Resources resources = context.getResources();
            resources.getValue(resId, typedValue, true);
            // complexToFloat drops the unit, so a 16dp dimension yields 16, not a pixel count; any
            // fraction is truncated by the cast.
            return (int) TypedValue.complexToFloat(typedValue.data);
        }
    }
}

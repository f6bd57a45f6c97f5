/*
 * Reads the current display size, in pixels, from a context's resources.
 */
package com.velravik.player;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /**
     * Each call reads the metrics again from the context's resources, so nothing is cached.
     */
    public static int screenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int screenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}

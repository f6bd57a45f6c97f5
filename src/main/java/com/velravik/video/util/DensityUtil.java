/*
 * Converts dp to pixels, rounding half away from zero: 10 dp at density 1.5 gives 15.5, truncated
 * to 15.
 */
package com.velravik.video.util;

import android.content.Context;

public class DensityUtil {

    public static int dptopx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }
}

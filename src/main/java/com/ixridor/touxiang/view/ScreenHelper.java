/*
 * Rewrites the activity's shared display metrics in place, so every later dp and sp conversion
 * through those resources treats the screen as DESIGN_WIDTH_DP wide.
 */
package com.ixridor.touxiang.view;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen-width adaptation: scales the activity's display metrics so that the screen is
 * DESIGN_WIDTH_DP wide.
 */
public class ScreenHelper {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void adapt(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float fontScale = metrics.scaledDensity / metrics.density;
        // A 1080 px wide screen gets density 3.0 and densityDpi 480; scaledDensity keeps its old
        // ratio to density, so the user's font size still applies.
        metrics.density = metrics.widthPixels / DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.density * fontScale;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * metrics.density);
    }
}

package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (not served here): keeps the application context.
 */
public final class LitePal {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}

/*
 * Holds the ad settings as static fields shared by the whole process, so a value the launcher
 * writes once is seen by every later screen until it is written again.
 */
package com.ixridor.touxiang.ad;

import android.content.Context;

import com.ixridor.touxiang.R;

/**
 * Ad settings. LauncherActivity fills reviewMode and the counts from the remote config.
 */
public class AppConfig {
    public static boolean reviewMode = false;
    public static int videoCount;
    public static int dialogCount;
    public static boolean splashEnabled = true;

    public static String getChannel(Context context) {
        return context.getString(R.string.channel);
    }

    /** The splash ad slot. */
    public static String getCodeId(Context context) {
        return "YOUR_SPLASH_CODE_ID";
    }
}

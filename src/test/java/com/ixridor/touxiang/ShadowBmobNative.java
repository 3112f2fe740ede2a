/*
 * Replaces BmobNative's static native calls under Robolectric: init records the id and reports
 * success, and getAppId returns the last recorded id, or null before any init.
 */
package com.ixridor.touxiang;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for Bmob's native methods, whose library is built for devices only.
 */
@Implements(className = "cn.bmob.v3.helper.BmobNative")
public class ShadowBmobNative {
    private static String appId;

    @Implementation
    public static boolean init(Context context, String id) {
        appId = id;
        return true;
    }

    @Implementation
    public static String getAppId() {
        return appId;
    }
}

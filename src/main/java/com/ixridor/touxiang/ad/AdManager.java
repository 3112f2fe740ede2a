/*
 * Wraps the ad SDK: init starts it with the application context, and the shared instance, created
 * on first call, hands out loaders and asks for the SDK's permissions through the SDK's own
 * manager.
 */
package com.ixridor.touxiang.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * One entry point to the ad SDK.
 */
public class AdManager {
    private static AdManager instance;

    public static void init(Context context) {
        // The application context keeps the SDK from holding on to whichever screen called init.
        TTAdSdk.init(context.getApplicationContext());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
    }
}

package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): the SDK's entry point. The
 * stand-in needs no set-up, so init has nothing to do.
 */
public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context) {
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}

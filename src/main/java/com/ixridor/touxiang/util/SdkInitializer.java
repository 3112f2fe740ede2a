/*
 * Installs one OkHttp client as RxHttp's default, with ten-second limits on connecting, reading
 * and writing, so a stalled request times out instead of waiting forever.
 */
package com.ixridor.touxiang.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up the HTTP client that RxHttp requests go through.
 */
public class SdkInitializer {

    public static void init(Context context) {
        RxHttp.init(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());
    }
}

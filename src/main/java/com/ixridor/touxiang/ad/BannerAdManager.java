/*
 * Keeps one banner for the current screen. init ties the shared instance to an activity and its
 * loader, load fetches a banner, and show names the container. The banner and the container may
 * arrive in either order, so both paths end in attach, which adds the view only once both exist.
 * destroy drops every reference, so init must run again before the next load.
 */
package com.ixridor.touxiang.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;

/**
 * Loads one banner and puts it in the container given to show, whichever of the two comes last.
 */
public class BannerAdManager {
    private static BannerAdManager instance;
    private Activity activity;
    private TTAdNative adNative;
    private View bannerView;
    private FrameLayout container;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Calling init again with the same activity keeps the existing loader, so a banner still
        // pending from it is accepted.
        if (this.activity != activity) {
            this.activity = activity;
            adNative = AdManager.getInstance().createAdNative(activity);
        }
    }

    public void load() {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setImageAcceptedSize(600, 90)
                .build();
        // The loader is captured so the callback can tell whether init or destroy has replaced it
        // since the request began.
        final TTAdNative loader = adNative;
        loader.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("BannerAdManager", String.valueOf(message));
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // A banner that arrives after its screen was destroyed or replaced is dropped.
                if (loader != adNative) {
                    return;
                }
                bannerView = ad.getBannerView();
                attach();
            }
        });
    }

    public void show(FrameLayout container) {
        this.container = container;
        attach();
    }

    private void attach() {
        // The parent check stops a second attach, from show after load or load after show, from
        // adding a view that is already in place.
        if (bannerView != null && container != null && bannerView.getParent() == null) {
            container.addView(bannerView);
        }
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        bannerView = null;
        activity = null;
        adNative = null;
    }
}

package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here):
 * a loaded splash ad. Once its view is on screen it reports onAdShow; a tap skips it, else its
 * time is over after three seconds.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(View view) {
        this.view = view;
        // Never calls onAdClicked, which Pangle calls when the ad is tapped.
        view.setOnClickListener(v -> end(true));
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Ignores the listener, whereas Pangle reports download progress to it for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        view.post(() -> {
            listener.onAdShow(view, getInteractionType());
            view.postDelayed(() -> end(false), 3000);
        });
    }

    private void end(boolean skipped) {
        if (over || listener == null) {
            return;
        }
        over = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

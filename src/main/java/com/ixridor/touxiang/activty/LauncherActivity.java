/*
 * Start-up screen that fetches a remote JSON config, applies the entry for this build's channel to
 * AppConfig, and then either shows a splash ad or opens MainActivity. The request is retried on
 * failure. Both a finished parse and the final failure go through scheduleNext, which waits before
 * calling loadSplashOrMain. A splash ad is shown in mSplashContainer. Skipping it, its time
 * running out, a load error and a timeout all lead to goToMain, which starts MainActivity and
 * finishes this screen with no exit animation.
 */
package com.ixridor.touxiang.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.ixridor.touxiang.MainActivity;
import com.ixridor.touxiang.R;
import com.ixridor.touxiang.ad.AdManager;
import com.ixridor.touxiang.ad.AppConfig;
import com.ixridor.touxiang.base.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import rxhttp.wrapper.param.RxHttp;

import java.util.Iterator;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private TTAdNative adNative;
    private final Handler handler = new Handler();
    /**
     * Counts failed fetches, starting at 1; onConfigError uses it to limit retries.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    private void goToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    protected void initViews() {
        AdManager.init(this);
        // If the activity was only brought to the front of an existing task, it closes instead of
        // running start-up again; AdManager.init has already run by then.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        loadAdConfig();
    }

    private void loadAdConfig() {
        // RxLife delivers the response on the main thread and ties it to this activity's
        // lifecycle, so the callbacks can update views and AppConfig.
        RxHttp.get("https://config.example/adConfig.json?OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Expires=36001611404859&Signature=YOUR_OSS_SIGNATURE")
                .asClass(String.class).to(RxLife.toMain(this))
                .subscribe(s -> parseAdConfig(s), t -> onConfigError(t));
    }

    /**
     * Uses the first object in the data array that has a key field and a field named by the
     * channel string resource, and whose key equals AppConfig.getChannel ignoring case. Example:
     * if that field is "1.0", review mode turns on with videoCount 5 and dialogCount 10; if it is
     * "2.0", review mode is off and both counts are read from the entry when present. With no
     * match, AppConfig is left unchanged.
     */
    private void parseAdConfig(final String s) throws Throwable {
        try {
            final JsonObject parsed = new Gson().fromJson(s, JsonObject.class);
            final Iterator<JsonElement> iterator = parsed.getAsJsonArray("data").iterator();
            while (iterator.hasNext()) {
                final JsonObject item = iterator.next().getAsJsonObject();
                if (!item.has("key") || !item.has(getString(R.string.channel))) continue;
                if (AppConfig.getChannel(context).equalsIgnoreCase(item.get("key").getAsString())) {
                    AppConfig.reviewMode = "1.0".equals(item.get(getString(R.string.channel)).getAsString());
                    if (AppConfig.reviewMode) {
                        AppConfig.videoCount = 5;
                        AppConfig.dialogCount = 10;
                    } else {
                        if (item.has("videoCount")) AppConfig.videoCount = item.get("videoCount").getAsInt();
                        if (item.has("dialogCount"))
                            AppConfig.dialogCount = item.get("dialogCount").getAsInt();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing data array or a field of the wrong type ends parsing here,
            // and any settings already assigned stay.
            e.printStackTrace();
        } finally {
            // Runs in every case, so start-up continues whether or not the config parsed.
            scheduleNext();
        }
    }

    /**
     * retryCount starts at 1, so failures one to three each refetch and the fourth schedules the
     * next step, making at most four requests. The increment comes after the branch, so the check
     * sees the count from before this failure.
     */
    private void onConfigError(final Throwable e) throws Throwable {
        if (retryCount > 3) {
            scheduleNext();
        } else {
            loadAdConfig();
        }
        ++ retryCount;
    }

    private void loadSplashOrMain() {
        if (AppConfig.splashEnabled) {
            loadSplashAd();
        } else {
            goToMain();
        }
    }

    private void loadSplashAd() {
        adNative = AdManager.getInstance().createAdNative(this);
        // Asks for a 1080 by 1920 splash for the slot ID from AppConfig; the 3000 passed below is
        // the load timeout in milliseconds, after which onTimeout opens the main screen.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getCodeId(this))
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(final int code, final String message) {
                Log.d("LauncherActivity", String.valueOf(message));
                goToMain();
            }

            @Override
            public void onTimeout() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                Log.d("LauncherActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                final View view = ad.getSplashView();
                // The ad view is attached only if the container exists and the activity is not
                // finishing; otherwise the app goes straight to the main screen.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                } else {
                    goToMain();
                }
                // Skip and time-over both go to the main screen; clicks and shows are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(final View view, final int type) { Log.d("LauncherActivity", "onAdClicked"); }

                    @Override
                    public void onAdShow(final View view, final int i) { Log.d("LauncherActivity", "onAdShow"); }

                    @Override
                    public void onAdSkip() {
                        Log.d("LauncherActivity", "onAdSkip");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("LauncherActivity", "onAdTimeOver");
                        goToMain();
                    }
                });
                // The download listener is attached only when the ad's interaction type is
                // download, and its callbacks take no action.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Waits 1000 ms before choosing splash or main. This is reached after a parsed config and
     * after the final failed fetch. The wait is dropped when this activity is destroyed.
     */
    private void scheduleNext() {
        handler.postDelayed(() -> loadSplashOrMain(), 1000);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the one in goToMain, so leaving this screen has no
        // exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        //全屏设置，需要在setContentView()前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the splash view and removes the pending scheduleNext callback, so nothing
        // navigates after the activity is gone.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

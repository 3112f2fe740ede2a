/*
 * Application subclass that, once per process, installs MultiDex and keeps itself in a static
 * field for code without a Context. It then starts the Bmob, QMUI swipe-back, SdkInitializer,
 * LitePal and Umeng setups, in that order.
 */
package com.ixridor.touxiang;

import android.app.Application;
import android.content.Context;

import cn.bmob.v3.Bmob;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.ixridor.touxiang.util.SdkInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set only in onCreate, so getAppContext returns null before the application has been created.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load before any SDK touches
        // them.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.appContext = this;
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        QMUISwipeBackActivityManager.init(this);
        SdkInitializer.init(this);
        LitePal.initialize(this);
        initUmeng();
    }

    private void initUmeng() {
        // The channel comes from the same string resource that LauncherActivity uses as a field
        // name in the remote config.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}

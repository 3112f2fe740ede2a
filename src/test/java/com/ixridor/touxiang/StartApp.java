/*
 * Runs a full start of the app under Robolectric and prints each screen it reaches, from the
 * launcher through the splash to the main screen and its tab titles. Unlike the launcher tests it
 * installs no fake HTTP layer, so the config request runs with whatever client the app set up.
 */
package com.ixridor.touxiang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixridor.touxiang.activty.LauncherActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric as its launcher would and prints the screens it reaches. Not
 * part of the test pass: run it with the start command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        System.out.println("Screen: LauncherActivity (splash), asking for the ad config");
        Intent next = null;
        boolean splash = false;
        // The config request runs on a background thread; the main thread's clock moves with it.
        for (int i = 0; i < 600 && next == null; i++) {
            // Each round waits 50 ms of wall time and 50 ms of main-looper time; 600 rounds cap
            // the wait at about 30 seconds.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The splash is reported once, the first time its container has a child.
            if (!splash && ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount() > 0) {
                splash = true;
                System.out.println("Screen: LauncherActivity shows the splash ad");
            }
            // The loop ends as soon as the launcher has started its next screen, whose intent then
            // builds main.
            next = shadowOf(launcher).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTab(i).getText());
        }
    }
}

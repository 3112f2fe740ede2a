/*
 * Drives the launcher under Robolectric with a fake HTTP layer and checks how the remote ad config
 * fills AppConfig and when the splash gives way to the main screen. An interceptor answers every
 * request locally, and the main looper's clock is moved by hand, so each test controls both the
 * reply and the elapsed time. Together the tests show that the config is fetched once, retried on
 * server errors, tolerated when broken, and skipped when the launcher is only brought to the
 * front.
 */
package com.ixridor.touxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixridor.touxiang.activty.LauncherActivity;
import com.ixridor.touxiang.ad.AppConfig;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 every time.
     */
    private int requests;

    @Before
    public void setUp() {
        // Work sent to the IO scheduler runs at once on the calling thread, so the config request
        // needs no background thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // These static fields outlive a single test and the launcher writes them, so each test
        // resets them to the same starting values.
        AppConfig.reviewMode = false;
        AppConfig.videoCount = 0;
        AppConfig.dialogCount = 0;
        AppConfig.splashEnabled = true;
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Answers every request with the given status and body. */
    private void answer(int code, String body) {
        // The interceptor never calls proceed, so no request leaves the process; every call gets
        // the same status and body.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            requests++;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("answer")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build());
    }

    /** Starts the splash screen from the launcher intent and lets it run for the given time. */
    private LauncherActivity launch(Intent intent, int seconds) {
        // setup takes the activity through create, start and resume; idleFor then runs every
        // main-thread task due within the given seconds.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return activity;
    }

    private LauncherActivity launch(int seconds) {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixridor.touxiang"), seconds);
    }

    /**
     * Checks that the launcher started main and is finishing, and returns main's intent so a test
     * can build the next screen from it.
     */
    private static Intent assertOpensMain(LauncherActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void appStartsThroughConfigAndSplashIntoMainWithTwoTabs() {
        // The expected 3 and 4 come from the entry keyed OFFICIAL, not from the entry keyed other,
        // the one with no key, or the official entry that follows it.
        answer(200, "{\"data\":[{\"key\":\"other\",\"official\":\"2.0\",\"videoCount\":7},"
                + "{\"official\":\"2.0\",\"videoCount\":8},"
                + "{\"key\":\"OFFICIAL\",\"official\":\"2.0\",\"videoCount\":3,\"dialogCount\":4},"
                + "{\"key\":\"official\",\"official\":\"2.0\",\"videoCount\":9}]}");
        LauncherActivity activity = launch(2);
        assertEquals(3, AppConfig.videoCount);
        assertEquals(4, AppConfig.dialogCount);
        // official 2.0 leaves review mode off, while the review test shows that 1.0 turns it on.
        assertFalse(AppConfig.reviewMode);
        View splash = ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildAt(0);
        // Two seconds in, the splash is up and nothing has started yet; three more seconds end it
        // with a single request.
        assertTrue(splash.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = assertOpensMain(activity);
        assertEquals(1, requests);
        QMUITabSegment tabs = Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", tabs.getTab(0).getText().toString());
        assertEquals("我的", tabs.getTab(1).getText().toString());
    }

    @Test
    public void tappingTheSplashSkipsIt() {
        answer(200, "{\"data\":[]}");
        LauncherActivity activity = launch(2);
        ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        assertOpensMain(activity);
    }

    @Test
    public void reviewModeForcesItsCounts() {
        // In review mode the config's own counts are overridden, so the 3 and 4 in the reply
        // become 5 and 10.
        answer(200, "{\"data\":[{\"key\":\"official\",\"official\":\"1.0\",\"videoCount\":3,\"dialogCount\":4}]}");
        launch(2);
        assertTrue(AppConfig.reviewMode);
        assertEquals(5, AppConfig.videoCount);
        assertEquals(10, AppConfig.dialogCount);
    }

    @Test
    public void malformedConfigStillOpensMain() {
        // A reply that cannot be parsed is not retried: one request is made, and main still opens
        // within five seconds.
        answer(200, "{\"data\": not json");
        assertOpensMain(launch(5));
        assertEquals(1, requests);
    }

    @Test
    public void fourFailedRequestsThenMain() {
        // Server errors are retried: within five seconds the launcher makes four requests in total
        // and then moves on to main.
        answer(500, "");
        LauncherActivity activity = launch(5);
        assertEquals(4, requests);
        assertOpensMain(activity);
    }

    @Test
    public void withoutSplashMainOpensAfterTheConfig() {
        // With the splash off, main opens within one second and nothing is added to the splash
        // container.
        AppConfig.splashEnabled = false;
        answer(200, "{\"data\":[]}");
        LauncherActivity activity = launch(1);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.splash_container)).getChildCount());
        assertOpensMain(activity);
    }

    @Test
    public void broughtToFrontOnlyFinishes() {
        answer(200, "{\"data\":[]}");
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT the launcher only finishes, with no config request
        // and no next screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity activity = launch(intent, 5);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, requests);
    }
}

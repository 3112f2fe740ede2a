/*
 * Checks the screens reached from the second tab of the main screen: which activity and type extra
 * each entry starts, and what the feedback, about and privacy screens show and do. One helper
 * reads a screen's title from its top bar, and another presses its back button, which must finish
 * the activity.
 */
package com.ixridor.touxiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixridor.touxiang.activty.AboutActivity;
import com.ixridor.touxiang.activty.FeedBackActivity;
import com.ixridor.touxiang.activty.PrivacyActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    private static void idle() {
        // One second on the main looper lets clicks and page changes settle before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    private static void back(Activity activity) {
        activity.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mineTabOpensItsFourScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // Fragment 1 of the main screen is the page that the second tab shows.
        View page = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("我的", ((TextView) page.findViewById(R.id.topbar_right_btn)).getText().toString());
        // Each row holds the entry's view id, the activity it must start and the expected type
        // extra; -1 is the default read back when no type is sent.
        Object[][] entries = {{R.id.feedback, FeedBackActivity.class, -1}, {R.id.about, AboutActivity.class, -1},
                {R.id.privacy, PrivacyActivity.class, 0}, {R.id.userrule, PrivacyActivity.class, 1}};
        // Drops the activities the main screen started during setup, so each
        // getNextStartedActivity below sees only the entry just clicked.
        shadowOf(main).clearNextStartedActivities();
        for (Object[] entry : entries) {
            page.findViewById((Integer) entry[0]).performClick();
            idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(entry[2], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void feedbackThanksAndCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("问题反馈", title(activity));
        // Submitting thanks the user with a toast and closes at once, so the back button is
        // checked on a new instance.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        back(Robolectric.buildActivity(FeedBackActivity.class).setup().get());
    }

    @Test
    public void aboutShowsTheVersionOnly() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(activity));
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // The about screen shows only the version; the two other text views are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvKefu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvDesc).getVisibility());
        back(activity);
    }

    @Test
    public void privacyTypesLoadTheirPagesAndNames() {
        // The row index equals the type extra, and each row gives the expected title and asset
        // page name.
        String[][] pages = {{"隐私政策", "privacy_policy"}, {"用户协议", "user_agreement"}, {"购买须知", "vip"}};
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(pages[type][0], title(activity));
            WebView webView = activity.findViewById(R.id.webView);
            ShadowWebView shadow = shadowOf(webView);
            assertEquals("file:///android_asset/" + pages[type][1] + ".html", shadow.getLastLoadedUrl());
            // Finishing the page by hand triggers the screen's client, which passes the company
            // name into the page through setCompany.
            shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
            assertEquals("setCompany('Ixridor')", shadow.getLastEvaluatedJavascript());
        }
    }
}

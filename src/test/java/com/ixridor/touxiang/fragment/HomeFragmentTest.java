/*
 * Exercises the home page of the main screen end to end. Menu buttons open panels hosted by the
 * activity, panel cells and sliders change the fragment's head views, and the gallery, save
 * button, banner and permission prompts are driven through Robolectric. setUp builds the activity,
 * takes the first fragment as the home page and denies the permission prompt raised at start, so
 * every test begins with an empty list of started activities. Helpers advance the main looper
 * after each click so debouncing and panel animations finish before anything is checked.
 */
package com.ixridor.touxiang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.Permission;
import com.ixridor.touxiang.MainActivity;
import com.ixridor.touxiang.R;
import com.ixridor.touxiang.ad.AppConfig;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        // Outside review mode the activity asks for the ad permission at start, and the last line
        // of setUp answers that prompt.
        AppConfig.reviewMode = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        answerPermissionDialog(PackageManager.PERMISSION_DENIED);
    }

    /** Answers the permission dialog that the activity opened last, as a person would. */
    private void answerPermissionDialog(int result) {
        // Robolectric records the permission prompt as an activity started for result; the reply
        // gives every requested name the same result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Clearing here means later checks of started activities see only what the test itself
        // causes.
        shadowOf(activity).clearNextStartedActivities();
        idle();
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks, then lets the click debouncing and the panel animations finish. */
    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private View menu(int id) {
        return home.getView().findViewById(id);
    }

    /** A grid cell of a panel page; pages are shown by selecting them in the panel's pager. */
    private static View cell(ViewGroup panel, int page, int position) {
        ViewPager pager = panel.findViewById(R.id.viewpager);
        // Keeping two neighbours alive leaves the other pages' views attached, so a cell on a page
        // selected earlier can still be checked.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(page, false);
        idle();
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.list);
        // Cells are found through their view holders, so the list must already have laid out the
        // position; the idle above gives it time to.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colorOf(Bitmap bitmap) {
        // The centre pixel is compared to tell a shown badge apart from other images.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void backgroundCellSetsTheHeadBackground() {
        click(menu(R.id.changeBg));
        assertEquals(View.VISIBLE, activity.changeBg.getVisibility());
        // Page 1, cell 0 is selected before any choice; choosing page 0, cell 4 moves the single
        // selection across pages.
        assertTrue(cell(activity.changeBg, 1, 0).isSelected());
        click(cell(activity.changeBg, 0, 4));
        assertEquals(R.mipmap.kwenli05, shadowOf(home.headBg.getBackground()).getCreatedFromResId());
        assertTrue(cell(activity.changeBg, 0, 4).isSelected());
        assertFalse(cell(activity.changeBg, 1, 0).isSelected());
    }

    @Test
    public void badgePanelMovesShowsAndHidesTheBadge() {
        click(menu(R.id.changeArrow));
        click(cell(activity.changeArrow, 0, 1));
        // Position cell 1 puts the badge at the top right, and cell 0 on the same page loses its
        // selection.
        int[] rules = ((RelativeLayout.LayoutParams) home.headArrow.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(cell(activity.changeArrow, 0, 1).isSelected());
        assertFalse(cell(activity.changeArrow, 0, 0).isSelected());

        // On the image page, cell 2 shows kjiaobiao03 and cell 0 hides the badge.
        click(cell(activity.changeArrow, 1, 2));
        assertEquals(View.VISIBLE, home.headArrow.getVisibility());
        Bitmap badge = ((RoundedDrawable) home.headArrow.getDrawable()).getSourceBitmap();
        assertEquals(colorOf(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.kjiaobiao03)), colorOf(badge));
        click(cell(activity.changeArrow, 1, 0));
        assertEquals(View.GONE, home.headArrow.getVisibility());
    }

    @Test
    public void slidersResizeTheHeadAndItsCorners() {
        click(menu(R.id.resize));
        assertEquals(View.VISIBLE, activity.resizeView.getVisibility());
        ((SeekBar) activity.resizeView.findViewById(R.id.headSize)).setProgress(50);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) home.headImg.getLayoutParams();
        // setProgress alone counts as a change; head size 50 makes the head half as wide as the
        // background and keeps it centred.
        assertEquals(home.headBg.getMeasuredWidth() / 2, params.width);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        idle();
        ((SeekBar) activity.resizeView.findViewById(R.id.cornerRadius)).setProgress(40);
        // Corner 40 gives a radius of 40 percent of half the head height, so a 200 px head gets 40
        // px.
        assertEquals((int) (0.4 * home.headImg.getMeasuredHeight() / 2), (int) home.headImg.getCornerRadius());
    }

    /** Writes a 40x30 picture, as the gallery would hand it back. */
    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The sides differ so later checks can read the width on the head and the height on
            // the badge.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the file in the gallery that the last click opened. */
    private void pick(File file) {
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the real path is set, so the app's path choice falls through the compressed,
        // cropped and Android Q paths to this one.
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // Calls the selector's result listener directly, as the gallery would when a choice is
        // confirmed.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    @Test
    public void pickedPhotoGoesToTheHeadOrTheBadge() throws Exception {
        // Granting storage first skips the permission prompt, so the click opens the gallery
        // directly.
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        File file = picture();
        click(menu(R.id.changePhoto));
        pick(file);
        // A picked head photo is kept in selectedImagePath, and a picked badge leaves the cleared
        // value below untouched.
        assertEquals(file.getPath(), home.selectedImagePath);
        assertEquals(40, ((RoundedDrawable) home.headImg.getDrawable()).getSourceBitmap().getWidth());

        home.selectedImagePath = null;
        click(menu(R.id.changeArrow));
        Thread.sleep(800); // the gallery opens at most once in 800 ms of wall time
        // Page 2, cell 1 of the badge panel opens the gallery for a custom badge.
        click(cell(activity.changeArrow, 2, 1));
        pick(file);
        assertNull(home.selectedImagePath);
        assertEquals(30, ((RoundedDrawable) home.headArrow.getDrawable()).getSourceBitmap().getHeight());
    }

    @Test
    public void refusedStorageShowsAMessage() {
        click(menu(R.id.changePhoto));
        // This answers the prompt the click raised, not the one from setUp; denying it shows a
        // toast and opens no gallery.
        answerPermissionDialog(PackageManager.PERMISSION_DENIED);
        assertEquals("无法访问本地相册！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesTheHeadAsAPicture() {
        click(home.getView().findViewById(R.id.topbar_right_btn));
        // Saving writes exactly one picture, and its width matches the head background view.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertEquals(home.headBg.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    @Test
    public void panelsCloseOnBackOnATapAndOnAMenuButton() {
        click(menu(R.id.changeBg));
        // Back is consumed while a panel is open, and the panel stays visible until its closing
        // animation ends.
        assertTrue(back());
        assertEquals(View.VISIBLE, activity.changeBg.getVisibility());
        assertNotNull(activity.changeBg.getAnimation());
        idle();
        assertEquals(View.GONE, activity.changeBg.getVisibility());

        click(menu(R.id.changeArrow));
        click(menu(R.id.resize));
        // A menu button pressed while another panel is open only closes that panel, so neither
        // panel is visible afterwards.
        assertEquals(View.GONE, activity.changeArrow.getVisibility());
        assertEquals(View.GONE, activity.resizeView.getVisibility());

        click(menu(R.id.resize));
        long now = SystemClock.uptimeMillis();
        // A touch anywhere on the home page closes the open panel.
        assertTrue(home.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        idle();
        assertEquals(View.GONE, activity.resizeView.getVisibility());

        // With no panel open, Back goes on to the activity, which closes.
        assertTrue(back());
        // The up event carries FLAG_TRACKING so the activity treats it as a completed Back press.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsUntilDestroyed() {
        ViewGroup banner = activity.findViewById(R.id.bannerView);
        // The banner was loaded and attached during setup, and destroying the activity empties its
        // container.
        assertEquals(1, banner.getChildCount());
        controller.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void adPermissionsAreAskedOutsideReviewModeOnly() {
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        AppConfig.reviewMode = true;
        // A new screen built in review mode asks for no permission at all.
        MainActivity review = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(review).getLastRequestedPermission());
    }
}

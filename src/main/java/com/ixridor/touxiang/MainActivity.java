/*
 * Main screen with two pages, home and mine, in a ViewPager under a QMUI tab bar, plus a banner ad
 * and three overlay panels for resize, background and arrow choices. initViews builds the tabs,
 * then the pager, then the panel listeners, then adapts the screen and sets up ads. The resize
 * panel forwards size and corner percentages to the home fragment. Each panel's close callback and
 * the back key run hideView, which plays one shared slide-out animation. Banner ads are loaded and
 * shown in the banner frame, and the banner singleton is released in onDestroy.
 */
package com.ixridor.touxiang;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixridor.touxiang.ad.AdManager;
import com.ixridor.touxiang.ad.AppConfig;
import com.ixridor.touxiang.ad.BannerAdManager;
import com.ixridor.touxiang.base.BaseActivity;
import com.ixridor.touxiang.base.BaseFragment;
import com.ixridor.touxiang.fragment.HomeFragment;
import com.ixridor.touxiang.fragment.MineFragment;
import com.ixridor.touxiang.view.ArrowSelectorView;
import com.ixridor.touxiang.view.BgSelectorView;
import com.ixridor.touxiang.view.ResizeView;
import com.ixridor.touxiang.view.ScreenHelper;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.resizeView)
    public ResizeView resizeView;
    @BindView(R.id.changeArrow)
    public ArrowSelectorView changeArrow;
    @BindView(R.id.changeBg)
    public BgSelectorView changeBg;
    /**
     * Created lazily on first use and reused for every panel, so one listener serves all three.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Kept apart from the list so resize callbacks can reach it directly; it is assigned in
     * setupPager.
     */
    private HomeFragment homeFragment;

    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() { return R.layout.activity_main; }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
    }

    /**
     * List order fixes page order: index 0 is home and index 1 is mine, matching the order in
     * which setupTabs adds tabs.
     */
    private void setupPager() {
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new MineFragment());

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Passing false means tab text is not taken from adapter titles, so the tabs built in
        // setupTabs stay and pair with pages by position.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void setupListeners() {
        // These callbacks use homeFragment, which setupPager assigns; initViews runs setupPager
        // before this method.
        this.resizeView.setResizeListener(new ResizeView.ResizeListener() {
            @Override
            public void onHeadSizeChanged(int percent) {
                homeFragment.setHeadSizePercent(percent);
            }

            @Override
            public void onCornerRadiusChanged(int percent) {
                homeFragment.updateCornerRadius(percent);
            }

            @Override
            public void close() {
                hideView(resizeView);
            }
        });

        this.changeBg.setBgListener(new BgSelectorView.OnBgListener() {
            @Override
            public void close() {
                hideView(changeBg);
            }
        });

        this.changeArrow.setArrowListener(new ArrowSelectorView.OnArrowListener() {
            @Override
            public void close() {
                hideView(changeArrow);
            }
        });
    }

    private void setupTabs() {
        // One builder is reused, so the typeface, text size and icon scale set here carry into the
        // second tab, while drawables and text are replaced before each build.
        final QMUITabBuilder tabBuilder = this.tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0f);
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tabHome = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tabMine = tabBuilder.build(this);

        this.tabSegment.addTab(tabHome);
        this.tabSegment.addTab(tabMine);

        this.tabSegment.notifyDataChanged();
    }

    @Override
    protected void initViews() {
        // Replaces the transition into this screen with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        setupPager();
        setupListeners();
        ScreenHelper.adapt(this);
        // The permission request happens only outside review mode, which LauncherActivity sets
        // from remote config before it starts this activity.
        if (!AppConfig.reviewMode) {
            AdManager.getInstance().requestPermissionIfNecessary(this);
        }
        {
            // Both blocks use the same singleton: the first loads an ad and the second shows it
            // inside bannerView.
            final BannerAdManager adManager = BannerAdManager.getInstance();
            adManager.init(this);
            adManager.load();
        }
        {
            final BannerAdManager adManager = BannerAdManager.getInstance();
            adManager.init(this);
            adManager.show(this.bannerView);
        }
    }

    /**
     * Checks the panels in a fixed order (resize, background, arrow) and hides only the first
     * visible one; true means the back key was consumed. A panel stays VISIBLE until its hide
     * animation ends, so a second press during the animation starts the hide again on the same
     * panel.
     */
    public boolean handleBackPressed() {
        if (this.resizeView.getVisibility() == View.VISIBLE) {
            hideView(resizeView);
            return true;
        } else if (this.changeBg.getVisibility() == View.VISIBLE) {
            hideView(changeBg);
            return true;
        } else if (this.changeArrow.getVisibility() == View.VISIBLE) {
            hideView(changeArrow);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared banner singleton when this screen goes away.
        BannerAdManager.getInstance().destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open panel; with none open it goes on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the view visible before starting the animation so the slide-in has something to draw;
     * the listener does nothing.
     */
    public void showView(final View view) {
        if (this.showAnimation == null) {
            this.showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.maker_view_in);
            this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(this.showAnimation);
    }

    /**
     * Starts the slide-out but leaves visibility unchanged until the animation ends.
     */
    public void hideView(final View view) {
        if (this.hideAnimation == null) {
            this.hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.maker_view_out);
            this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the animation ends, all three panels are set GONE, not only the
                    // animated one, because one listener is shared by every call.
                    resizeView.setVisibility(View.GONE);
                    changeBg.setVisibility(View.GONE);
                    changeArrow.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        }
        view.startAnimation(this.hideAnimation);
    }

    /**
     * Pager adapter over the fixed fragment list; it holds a reference to the list, and getItem
     * returns the same instances each time.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() { return this.fragments.size(); }

        @Override
        public Fragment getItem(int i) { return this.fragments.get(i); }
    }
}

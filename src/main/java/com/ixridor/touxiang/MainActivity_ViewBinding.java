/*
 * Binds MainActivity's six view fields from the given root view by ID, checking each view's type.
 */
package com.ixridor.touxiang;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixridor.touxiang.view.ArrowSelectorView;
import com.ixridor.touxiang.view.BgSelectorView;
import com.ixridor.touxiang.view.ResizeView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // findRequiredViewAsType throws an exception naming the field when the ID is missing or the
    // view has another type, so a layout change shows up here when the screen opens.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.resizeView = Utils.findRequiredViewAsType(source, R.id.resizeView, "field 'resizeView'", ResizeView.class);
    target.changeArrow = Utils.findRequiredViewAsType(source, R.id.changeArrow, "field 'changeArrow'", ArrowSelectorView.class);
    target.changeBg = Utils.findRequiredViewAsType(source, R.id.changeBg, "field 'changeBg'", BgSelectorView.class);
  }

  /**
   * Empty, so every field keeps its view after unbinding.
   */
  @Override
  public void unbind() {
  }
}

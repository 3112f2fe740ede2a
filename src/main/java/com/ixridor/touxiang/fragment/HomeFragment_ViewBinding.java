/*
 * Connects HomeFragment to its inflated view. The constructor looks up six required views by id
 * and stores them in the fragment's fields. It then puts debounced click listeners on four
 * buttons, each forwarding to HomeFragment.onClick, which tells them apart by id. unbind undoes
 * both steps, so it must be called only once, after the constructor has finished.
 */
package com.ixridor.touxiang.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixridor.touxiang.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View source;

  /**
   * Butterknife's findRequired helpers fail at binding time if an id is absent or of the wrong
   * type. The debouncing listeners ignore repeat taps until the next frame.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;
    this.source = source;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.headBg = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'headBg'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", RoundedImageView.class);
    target.headArrow = Utils.findRequiredViewAsType(source, R.id.headArrow, "field 'headArrow'", RoundedImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.changeBg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.resize, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeArrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the bound fields and the four click listeners, so the destroyed view no longer holds the
   * fragment.
   */
  @Override
  public void unbind() {
    target.topBar = null;
    target.headBg = null;
    target.headImg = null;
    target.headArrow = null;
    target.root = null;
    target.menu = null;
    // These ids must match the four given click listeners in the constructor; each view is looked
    // up again from source.
    for (int id : new int[] {R.id.changeBg, R.id.changePhoto, R.id.resize, R.id.changeArrow}) {
      source.findViewById(id).setOnClickListener(null);
    }
    // Cleared after the loop, because the loop still needs source.
    target = null;
    source = null;
  }
}

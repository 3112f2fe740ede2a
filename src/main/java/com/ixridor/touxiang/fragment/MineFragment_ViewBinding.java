/*
 * Connects MineFragment to its inflated view. The constructor stores the top bar in the fragment
 * and gives the about, feedback, privacy and user-rule rows debounced click listeners that all
 * call MineFragment.onClick. unbind clears the field and the listeners and then drops both
 * references, so it can run only once.
 */
package com.ixridor.touxiang.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixridor.touxiang.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View source;

  /**
   * Binding fails at once if any of these ids is missing from the layout. A tap that follows
   * another within the same frame is dropped.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    this.source = source;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.userrule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears topBar and the four click listeners, so the destroyed view no longer holds the fragment.
   */
  @Override
  public void unbind() {
    target.topBar = null;
    // This id list must match the four views given listeners in the constructor.
    for (int id : new int[] {R.id.about, R.id.feedback, R.id.privacy, R.id.userrule}) {
      source.findViewById(id).setOnClickListener(null);
    }
    target = null;
    source = null;
  }
}

/*
 * Shows the profile tab. initViews puts a custom title view on the left of the top bar. onClick,
 * which MineFragment_ViewBinding binds to four rows, opens the feedback or about screen directly.
 * The privacy and user-rule rows both open PrivacyActivity and pass a different number. topBar is
 * the only bound state.
 */
package com.ixridor.touxiang.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixridor.touxiang.R;
import com.ixridor.touxiang.activty.AboutActivity;
import com.ixridor.touxiang.activty.FeedBackActivity;
import com.ixridor.touxiang.activty.PrivacyActivity;
import com.ixridor.touxiang.base.BaseFragment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MineFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_ui;
    }

    @Override
    protected void initViews() {
        // The title is full height and as wide as its content, with a 20-unit left margin applied
        // through QMUIDisplayHelper.dp2px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = QMUIDisplayHelper.dp2px(getActivity(), 20);
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_title_view, null);
        // R.id.topbar_right_btn is the id HomeFragment uses for its save button; this fragment has
        // no such button.
        topBar.addLeftView(titleView, R.id.topbar_right_btn, params);
    }

    @OnClick({R.id.feedback, R.id.about, R.id.privacy, R.id.userrule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.privacy:
                // One activity shows both documents; the second argument is 0 here and 1 for the
                // user rules.
                PrivacyActivity.start(getActivity(), 0);
                break;
            case R.id.userrule:
                PrivacyActivity.start(getActivity(), 1);
                break;
        }
    }
}

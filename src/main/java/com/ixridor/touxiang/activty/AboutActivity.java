/*
 * About screen that sets the top bar title and a back button that finishes the activity, shows a
 * fixed version text, and hides the tvKefu and tvDesc views.
 */
package com.ixridor.touxiang.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixridor.touxiang.R;
import com.ixridor.touxiang.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @Override
    protected int getLayoutId() { return R.layout.about_ui; }

    /**
     * Target of the method reference used for the top bar's back button.
     */
    private void onBackClicked(final View view) { finish(); }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        tvVersion.setText("V1.0");
        tvKefu.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
    }
}

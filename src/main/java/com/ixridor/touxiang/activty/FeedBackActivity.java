/*
 * Feedback screen with a back button in the top bar; a click on submit, wired by the binding
 * class, shows a thank-you toast and closes the screen.
 */
package com.ixridor.touxiang.activty;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixridor.touxiang.R;
import com.ixridor.touxiang.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() { return R.layout.feedback; }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish(); }
        });
    }

    /**
     * The annotation lists no IDs; FeedBackActivity_ViewBinding attaches this handler to the
     * submit view.
     */
    @OnClick
    public void onClick(View view) {
        Toast.makeText(this, "谢谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}

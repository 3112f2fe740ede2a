/*
 * Shows one bundled HTML page, chosen by the type extra, in a WebView with JavaScript enabled.
 * After loading, it calls page functions to insert the app name and company name.
 */
package com.ixridor.touxiang.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixridor.touxiang.R;
import com.ixridor.touxiang.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Type 0 opens the privacy policy, 2 the purchase notes, and any other value the user
     * agreement.
     */
    public static void start(final Context context, final int type) {
        final Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    private void onBackClicked(final View view) {
        finish();
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, the privacy policy.
        final int type = getIntent().getIntExtra("type", 0);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page functions can be called only after loading finishes, so all calls happen in
        // onPageFinished, and their results are ignored.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The VIP text and contact number calls are made only for type 2, the page loaded
                // from vip.html.
                if (type == 2) {
                    webView.evaluateJavascript("setVipContent('优选办公模版，实用教学视频，函数公式大全，纯净无广告')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {}
                    });
                    webView.evaluateJavascript("setqq('123456789')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {}
                    });
                }
                // These two calls run for every type, and each resource string is placed inside a
                // single-quoted JavaScript literal.
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {}
                });
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {}
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }
}

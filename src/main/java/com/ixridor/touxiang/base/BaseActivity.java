/*
 * Fixes the start-up order of every screen built on it, so subclasses only supply a layout and
 * fill their views.
 */
package com.ixridor.touxiang.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getLayoutId, binds its views, then runs initViews and onAfterInit.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Binding follows setContentView because it looks the fields up in the content just set,
        // and initViews runs after it so those fields are already filled.
        ButterKnife.bind(this);
        initViews();
        onAfterInit();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void onAfterInit() {
    }
}

/*
 * Turns two sliders into listener calls. Each progress change is passed on as a percent, and the
 * finish button asks the listener to close the panel. Until setResizeListener is called, every
 * change and tap is ignored.
 */
package com.ixridor.touxiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ixridor.touxiang.R;

/**
 * Panel with two sliders from 0 to 100: the head size and the corner radius, each in percent. The
 * finish button reports closing through ResizeListener.
 */
public class ResizeView extends LinearLayout {
    private ResizeListener listener;

    public ResizeView(Context context) {
        super(context);
        initView();
    }

    public ResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackground(getResources().getDrawable(R.drawable.pop_bg));
        // The layout is inflated straight into this view, which becomes its parent.
        LayoutInflater.from(getContext()).inflate(R.layout.maker_resize_ui, this);
        findViewById(R.id.finish).setOnClickListener(v -> {
            if (listener != null) {
                listener.close();
            }
        });
        // Swallows taps so they do not reach the page below.
        setOnClickListener(v -> { });
        ((SeekBar) findViewById(R.id.headSize)).setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so progress set from code also reaches the listener.
                if (listener != null) {
                    listener.onHeadSizeChanged(progress);
                }
            }
        });
        ((SeekBar) findViewById(R.id.cornerRadius)).setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onCornerRadiusChanged(progress);
                }
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setResizeListener(ResizeListener listener) {
        this.listener = listener;
    }

    public interface ResizeListener {
        void onHeadSizeChanged(int percent);

        void onCornerRadiusChanged(int percent);

        void close();
    }

    /**
     * Supplies empty touch start and stop callbacks, so each slider only has to write
     * onProgressChanged.
     */
    private abstract static class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}

/*
 * Builds a popup panel that picks a background image, with three tabs of EditorSourcePage grids of
 * types 0, 1 and 2 over a ViewPager. initView inflates the layout, builds the pages and titles as
 * parallel lists, attaches the pager adapter, adds one tab per title and links the tab bar to the
 * pager. Callers supply an OnBgListener for the finish button and one EditorSourceListener shared
 * by every page. Unlike the arrow panel, selectItem applies an index to whichever tab is currently
 * selected and sends -1 to the other pages.
 */
package com.ixridor.touxiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixridor.touxiang.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class BgSelectorView extends LinearLayout {
    private QMUITabSegment tabSegment;
    private ViewPager viewPager;
    /**
     * Fixed at three pages for the view's lifetime; position i matches tab i, pager page i and the
     * loop bound in selectItem.
     */
    private List<EditorSourcePage> editorSourcePages;
    private List<String> titles;
    private OnBgListener listener;

    public BgSelectorView(Context context) {
        super(context);
        initView();
    }

    public BgSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackground(getResources().getDrawable(R.drawable.pop_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.maker_changebg_ui, this);
        tabSegment = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);
        // Pressing finish only notifies the listener, so hiding the panel is up to the implementer
        // of close.
        findViewById(R.id.finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.close();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //将以下交互留空以免被点击穿透
            }
        });
        // Types 0, 1 and 2 each load a 32-image grid in EditorSourcePage, and the order here
        // decides which tab shows which set.
        editorSourcePages = new ArrayList<>(3);
        editorSourcePages.add(new EditorSourcePage(getContext(), 0));
        editorSourcePages.add(new EditorSourcePage(getContext(), 1));
        editorSourcePages.add(new EditorSourcePage(getContext(), 2));
        titles = new ArrayList<>(3);
        titles.add("纹理");
        titles.add("颜色");
        titles.add("渐变");
        viewPager.setAdapter(new BgPagerAdapter());
        viewPager.setCurrentItem(0, false);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // The loop is bounded by the three titles, and the shared builder is reset each pass
        // before build creates the tab.
        for (int i = 0; i < 3; i++) {
            String title = titles.get(i);
            builder.setText(title);
            // Converted from sp to pixels, 14 for the normal state and 16 for the selected state.
            // The colors pair black with colorPrimary in the same way.
            builder.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 14), QMUIDisplayHelper.sp2px(getContext(), 16));
            builder.setColor(ContextCompat.getColor(getContext(), R.color.black), ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tabSegment.addTab(builder.build(getContext()));
        }
        tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false, true));
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Comes after addTab so the tab bar and the pager both begin on page 0. The false argument
        // keeps the hand-built tabs rather than adapter titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * Reads the selected tab on every pass. For example, with tab 1 selected and index 5, page 1
     * receives 5 and pages 0 and 2 receive -1. Only the visible grid is handed the caller's index.
     * The fixed bound 3 must match the page list size.
     */
    public void selectItem(int index) {
        for (int i = 0; i < 3; i++) {
            if (i == tabSegment.getSelectedIndex()) {
                editorSourcePages.get(i).selectItem(index);
            } else {
                editorSourcePages.get(i).selectItem(-1);
            }
        }
    }

    public void setBgListener(OnBgListener listener) {
        this.listener = listener;
    }

    /**
     * One listener object is handed to every page, so its callbacks cannot tell the pages apart
     * except by what each one reports.
     */
    public void setEditorSourceListener(EditorSourcePage.EditorSourceListener listener) {
        if (editorSourcePages != null) {
            for (EditorSourcePage editorSourcePage : editorSourcePages) {
                editorSourcePage.setEditorSourceListener(listener);
            }
        }
    }

    public interface OnBgListener {
        void close();
    }

    /**
     * Reuses the three prebuilt pages: instantiateItem attaches the existing view and returns it,
     * destroyItem detaches it, and isViewFromObject compares by identity.
     */
    private class BgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return editorSourcePages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(editorSourcePages.get(position));
            return editorSourcePages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(editorSourcePages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

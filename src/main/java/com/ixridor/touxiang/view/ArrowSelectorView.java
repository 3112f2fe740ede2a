/*
 * Builds a popup panel with three tabs over a ViewPager and passes the panel's events on to
 * callers. Each tab shows an EditorSourcePage grid, of type 3, 4 or 5. initView inflates the
 * layout and creates the pages and titles as parallel lists. It then attaches the pager adapter,
 * adds one tab per title and links the tab bar to the pager. Callers set an OnArrowListener for
 * the finish button and one EditorSourceListener, which all three pages share, and can mark a grid
 * item with selectItem.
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

public class ArrowSelectorView extends LinearLayout {
    private QMUITabSegment tabSegment;
    private ViewPager viewPager;
    /**
     * Created once in initView and kept for the life of the view; entry i here is tab i and pager
     * page i.
     */
    private List<EditorSourcePage> editorSourcePages;
    private List<String> titles;
    private OnArrowListener listener;

    public ArrowSelectorView(Context context) {
        super(context);
        initView();
    }

    public ArrowSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackground(getResources().getDrawable(R.drawable.pop_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.maker_changearrow_ui, this);
        tabSegment = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);
        // The finish button only notifies the listener, so the implementer of close must hide or
        // remove the panel.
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
        // The type numbers 3, 4 and 5 choose each page's grid contents and click handling in
        // EditorSourcePage, so their order here fixes which tab shows which grid.
        editorSourcePages = new ArrayList<>(3);
        editorSourcePages.add(new EditorSourcePage(getContext(), 3));
        editorSourcePages.add(new EditorSourcePage(getContext(), 4));
        editorSourcePages.add(new EditorSourcePage(getContext(), 5));
        titles = new ArrayList<>(3);
        titles.add("角标位置");
        titles.add("推荐角标");
        titles.add("自定义角标");
        viewPager.setAdapter(new ArrowPagerAdapter());
        viewPager.setCurrentItem(0, false);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // The bound 3 matches the title list; a fourth title would get no tab unless this bound is
        // raised. The same builder is reused, so each pass sets the text, sizes and colors again
        // before build.
        for (int i = 0; i < 3; i++) {
            String title = titles.get(i);
            builder.setText(title);
            // Sizes are given in sp and converted to pixels: 14 for the normal state and 16 for
            // the selected state. The colors below pair black with colorPrimary in the same way.
            builder.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 14), QMUIDisplayHelper.sp2px(getContext(), 16));
            builder.setColor(ContextCompat.getColor(getContext(), R.color.black), ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tabSegment.addTab(builder.build(getContext()));
        }
        tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2),
                false, true));
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Runs after the tabs are added, so the pager and the tab bar start together on page 0.
        // The false argument keeps the tabs built above instead of taking titles from the adapter,
        // which defines none.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * tabIndex picks the page, from 0 to 2; any other value makes the list throw
     * IndexOutOfBoundsException. index goes to that page's adapter, and the pages on the other
     * tabs keep their current selection.
     */
    public void selectItem(int tabIndex, int index) {
        editorSourcePages.get(tabIndex).selectItem(index);
    }

    public void setArrowListener(OnArrowListener listener) {
        this.listener = listener;
    }

    public void setEditorSourceListener(EditorSourcePage.EditorSourceListener listener) {
        if (editorSourcePages != null) {
            for (EditorSourcePage editorSourcePage : editorSourcePages) {
                editorSourcePage.setEditorSourceListener(listener);
            }
        }
    }

    public interface OnArrowListener {
        void close();
    }

    /**
     * Serves the prebuilt pages instead of creating new views, so a page keeps its state while the
     * pager removes and re-adds it. instantiateItem returns the view itself, which is why
     * isViewFromObject can compare by identity.
     */
    private class ArrowPagerAdapter extends PagerAdapter {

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

/*
 * Shows one grid of image resources for the editor panels, with a type number that decides what
 * the grid shows and how clicks are reported. The constructor stores the type before initView,
 * which sets the column count and spacing from it. initView then fills an ImageGridAdapter from
 * getSources and installs a click handler that turns a grid position into a callback on
 * EditorSourceListener. For most types the grid position is mapped to a numbered mipmap looked up
 * by name. selectItem lets the parent panels move the adapter's highlighted cell from outside.
 */
package com.ixridor.touxiang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.touxiang.R;
import com.ixridor.touxiang.adapter.ImageGridAdapter;
import com.ixridor.touxiang.decoration.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class EditorSourcePage extends LinearLayout {
    private RecyclerView recyclerView;
    private ImageGridAdapter adapter;
    // 0-2: background pages, 3: arrow position, 4: recommended tags, 5: custom tag
    private int type;
    /**
     * May be null until set from outside; every click branch checks it before calling.
     */
    private EditorSourceListener listener;

    public EditorSourcePage(Context context, int type) {
        super(context);
        this.type = type;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.editor_source_fragment, this);
        recyclerView = findViewById(R.id.list);
        // Type 5 uses 3 columns, so its three cells fill exactly one row with the add icon in the
        // middle; every other type uses 4.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                type == 5 ? 3 : 4));
        // The span count here must match the layout manager's column count for the spacing to line
        // up. Both spacings are dp converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                type == 5 ? 3 : 4,
                QMUIDisplayHelper.dp2px(getContext(), 17),
                QMUIDisplayHelper.dp2px(getContext(), 15)
        ));
        adapter = new ImageGridAdapter(getSources());
        // Types 1 and 3 start with the first cell marked. For type 3 that cell is editor_arrow_br,
        // the first entry in getSources.
        if (type == 1 || type == 3) {
            adapter.setSelectedPosition(0);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // For type 5 only position 1, the add icon, triggers a callback; the empty cells
                // at positions 0 and 2 do nothing.
                if (type == 5) {
                    if (position == 1) {
                        if (listener != null) {
                            listener.onAddClicked();
                        }
                    }
                } else if (type == 3) {
                    if (listener != null) {
                        listener.onArrowSelected(position);
                    }
                } else if (type == 4) {
                    if (listener != null) {
                        // Grid positions start at 0, while resource names are numbered from 1 and
                        // padded to two digits. For example, position 0 becomes "kjiaobiao01" and
                        // position 11 becomes "kjiaobiao12". The variable then holds the resource
                        // id, which getIdentifier returns as 0 if no such mipmap exists. Both the
                        // id and the position go to onTagSelected.
                        int index = position + 1;
                        index = index < 10 ? getContext().getResources().getIdentifier("kjiaobiao0" + index, "mipmap",
                                getContext().getPackageName()) :
                                getContext().getResources().getIdentifier("kjiaobiao" + index, "mipmap",
                                        getContext().getPackageName());
                        listener.onTagSelected(index, position);
                    }
                } else if (type == 0) {
                    if (listener != null) {
                        int index = position + 1;
                        index = index < 10 ? getContext().getResources().getIdentifier("kwenli0" + index, "mipmap",
                                getContext().getPackageName()) :
                                getContext().getResources().getIdentifier("kwenli" + index, "mipmap",
                                        getContext().getPackageName());
                        // Types 0, 1 and 2 all report through onPatternSelected, so the listener
                        // sees only the resource id and position, not which tab sent them.
                        listener.onPatternSelected(index, position);
                    }
                } else if (type == 1) {
                    if (listener != null) {
                        int index = position + 1;
                        index = index < 10 ? getContext().getResources().getIdentifier("kyanse0" + index, "mipmap",
                                getContext().getPackageName()) :
                                getContext().getResources().getIdentifier("kyanse" + index, "mipmap",
                                        getContext().getPackageName());
                        listener.onPatternSelected(index, position);
                    }
                } else if (type == 2) {
                    if (listener != null) {
                        int index = position + 1;
                        index = index < 10 ? getContext().getResources().getIdentifier("kjianbian0" + index, "mipmap",
                                getContext().getPackageName()) :
                                getContext().getResources().getIdentifier("kjianbian" + index, "mipmap",
                                        getContext().getPackageName());
                        listener.onPatternSelected(index, position);
                    }
                }
            }
        });
    }

    /**
     * Passes the index straight to the adapter. BgSelectorView calls this with -1 for pages that
     * are not on the selected tab.
     */
    public void selectItem(int targetIndex) {
        adapter.setSelectedPosition(targetIndex);
    }

    /**
     * Returns resource ids in grid order, so the index of each entry is the position later
     * reported on click. Types 0, 1, 2 and 4 give 32 ids each, type 3 gives four, type 5 gives
     * three, and any other type gives an empty list.
     */
    public List<Integer> getSources() {
        List<Integer> sources = new ArrayList<>();
        if (type == 0) {
            // Uses the same numbering as the click handler: i = 7 gives "swenli07" and i = 32
            // gives "swenli32". A click at position p looks up "kwenli" with p + 1, so both name
            // sets must keep matching numbers.
            for (int i = 1; i <= 32; i++) {
                if (i < 10)
                    sources.add(getContext().getResources().getIdentifier("swenli0" + i, "mipmap",
                            getContext().getPackageName()));
                else
                    sources.add(getContext().getResources().getIdentifier("swenli" + i, "mipmap",
                            getContext().getPackageName()));
            }
        } else if (type == 1) {
            for (int i = 1; i <= 32; i++) {
                if (i < 10)
                    sources.add(getContext().getResources().getIdentifier("syanse0" + i, "mipmap",
                            getContext().getPackageName()));
                else
                    sources.add(getContext().getResources().getIdentifier("syanse" + i, "mipmap",
                            getContext().getPackageName()));
            }
        } else if (type == 2) {
            for (int i = 1; i <= 32; i++) {
                if (i < 10)
                    sources.add(getContext().getResources().getIdentifier("sjianbian0" + i, "mipmap",
                            getContext().getPackageName()));
                else
                    sources.add(getContext().getResources().getIdentifier("sjianbian" + i, "mipmap",
                            getContext().getPackageName()));
            }
        } else if (type == 3) {
            // This order sets the positions passed to onArrowSelected: 0 for br, 1 for tr, 2 for
            // tl and 3 for bl.
            sources.add(R.mipmap.editor_arrow_br);
            sources.add(R.mipmap.editor_arrow_tr);
            sources.add(R.mipmap.editor_arrow_tl);
            sources.add(R.mipmap.editor_arrow_bl);
        } else if (type == 4) {
            for (int i = 1; i <= 32; i++) {
                if (i < 10)
                    sources.add(getContext().getResources().getIdentifier("sjiaobiao0" + i, "mipmap",
                            getContext().getPackageName()));
                else
                    sources.add(getContext().getResources().getIdentifier("sjiaobiao" + i, "mipmap",
                            getContext().getPackageName()));
            }
        } else if (type == 5) {
            // The add icon sits at position 1 between two empty cells, and that is the only
            // position the type 5 click branch reacts to.
            sources.add(R.drawable.empty_item);
            sources.add(R.mipmap.editor_add_ion);
            sources.add(R.drawable.empty_item);
        }
        return sources;
    }

    public void setEditorSourceListener(EditorSourceListener listener) {
        this.listener = listener;
    }

    /**
     * The page type decides which callback fires: 4 calls onTagSelected, 3 calls onArrowSelected,
     * 0 to 2 call onPatternSelected, and 5 calls onAddClicked.
     */
    public interface EditorSourceListener {
        void onTagSelected(int tagResId, int position);

        void onArrowSelected(int position);

        void onPatternSelected(int patternResId, int position);

        void onAddClicked();
    }
}

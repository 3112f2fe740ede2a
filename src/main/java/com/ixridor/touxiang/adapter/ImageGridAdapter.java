/*
 * Binds each image resource id to a grid cell and marks at most one cell as selected by setting
 * the cell view's selected state, which its layout can style.
 */
package com.ixridor.touxiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixridor.touxiang.R;

import java.util.List;

/**
 * Grid of image resources. The cell at the selected position shows its selected state; -1 selects
 * none.
 */
public class ImageGridAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition = -1;

    public ImageGridAdapter(List<Integer> data) {
        super(R.layout.item_image_grid, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound, since both the old and the new selected cell need their state
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set after the base binding on every bind; a position outside the list, such as -1,
        // leaves every cell unselected.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.image, item);
    }
}

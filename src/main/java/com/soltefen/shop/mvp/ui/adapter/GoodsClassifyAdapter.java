/*
 * Lists category names and marks one row, chosen by position, as selected through the view's
 * selected state.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GoodsClassify;

import java.util.List;

public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsClassify, BaseViewHolder> {

    /**
     * Defaults to the first row.
     */
    private int selectedPosition=0;

    public GoodsClassifyAdapter(@Nullable List<GoodsClassify> data) {
        super(R.layout.item_goods_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsClassify item) {
        int adapterPosition = holder.getAdapterPosition();

        TextView txtName = holder.getView(R.id.tv_name);
        txtName.setText(item.getTitle());
        txtName.setSelected(adapterPosition == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh makes both the old and the new selected rows redraw.
        notifyDataSetChanged();
    }
}

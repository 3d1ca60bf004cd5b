/*
 * Renders goods cards with image, title and price in a layout chosen by the caller, and adds a
 * sales count when that layout has a view for it.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.Goods;

import java.text.DecimalFormat;
import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        ImageView imageView = holder.getView(R.id.imageView);
        ImageLoader.loadImage(mContext, item.getImageUrl(), imageView);
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "¥" + new DecimalFormat("###.####").format(item.getMarketPrice()));

        TextView tv_sales_qty = holder.getView(R.id.tv_sales_qty);
        // The caller's layout may lack this view, so the sales line is filled only when the view
        // exists.
        if (tv_sales_qty != null) {
            tv_sales_qty.setText(String.format("销量 %d", item.getSalesQty()));
        }
    }
}

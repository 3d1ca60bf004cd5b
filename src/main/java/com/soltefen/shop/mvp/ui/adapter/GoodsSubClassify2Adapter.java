/*
 * Renders one subcategory cell with its image and title. GoodsSubClassifyAdapter uses it as its
 * inner grid adapter and handles its clicks.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GoodsSubClassify;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

public class GoodsSubClassify2Adapter extends BaseQuickAdapter<GoodsSubClassify, BaseViewHolder> {

    public GoodsSubClassify2Adapter(@Nullable List<GoodsSubClassify> data) {
        super(R.layout.item_goods_sub_classify2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsSubClassify item) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext, item.getImageUrl(), imageView);

        TextView txtTitle=holder.getView(R.id.tv_title);
        txtTitle.setText(item.getTitle());
    }

}

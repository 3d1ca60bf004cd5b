/*
 * Renders group-buy categories as an icon and a name.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GroupBuyClassify;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

public class GroupBuyClassifydapter extends BaseQuickAdapter<GroupBuyClassify, BaseViewHolder> {

    public GroupBuyClassifydapter(@Nullable List<GroupBuyClassify> data) {
        super(R.layout.item_group_buy_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyClassify item) {
        ImageView imageView=holder.getView(R.id.iv_icon);
        // The icon goes through ImageLoader's loadDefaultImage rather than the loadImage call the
        // other adapters here use.
        ImageLoader.loadDefaultImage(mContext, item.getImageUrl(), imageView);
        holder.setText(R.id.tv_name,item.getName());
    }

}

/*
 * Renders group-buy goods with the original price struck through, the group price, the group size
 * and a join button. Taps on the join button go to the item-child click listener.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.Goods;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

public class GroupBuyGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GroupBuyGoodsAdapter(@Nullable List<Goods> data) {
        super(R.layout.item_group_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        ImageView imageView=holder.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext, item.getImageUrl(), imageView);

        TextView tv_original_price=holder.getView(R.id.tv_original_price);
        // OR-ing adds the strike-through flag and keeps the paint's other flags; on a recycled row
        // it is already set and stays set.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_original_price.setText(String.format("￥%s",PriceFormatter.format(item.getProductPrice())));

        // A group size of 3 reads "@3人团"; both prices are formatted by PriceFormatter and prefixed
        // with "￥".
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_group_num,String.format("@%d人团",item.getGroupNum()))
                .setText(R.id.tv_market_price,String.format("￥%s",PriceFormatter.format(item.getMarketPrice())))
                .addOnClickListener(R.id.btn_go_group_buy);
    }

}

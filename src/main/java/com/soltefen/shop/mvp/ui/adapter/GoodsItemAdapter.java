/*
 * Renders an order's goods lines with image, title, option, price and quantity. The price can
 * combine money and points.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GoodsItemBean;

import java.text.DecimalFormat;
import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

public class GoodsItemAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

    public GoodsItemAdapter(@Nullable List<GoodsItemBean> data) {
        super(R.layout.item_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsItemBean item) {
        ImageView imageView=holder.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext, item.getImageUrl(), imageView);

        StringBuilder price=new StringBuilder();
        price.append("¥");
        // "###.####" drops trailing zeros and keeps at most four decimals, so 12.50 becomes
        // "12.5".
        price.append(new DecimalFormat("###.####").format(item.getMarketPrice()));

        // Points are appended only when positive: a price of 10 with 200 points gives "¥10+200积分".
        if (item.getDeductioIntegral() > 0){
            price.append("+");
            price.append(new DecimalFormat("###.####").format(item.getDeductioIntegral()));
            price.append("积分");
        }

        // An empty or null option title falls back to a fixed default label.
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_specs, TextUtils.isEmpty(item.getOptionTitle())?"默认":item.getOptionTitle())
                .setText(R.id.tv_price,price.toString())
                .setText(R.id.tv_count,String.format("x%d",item.getTotal()));
    }
}

/*
 * Binds each CartItem to an item_shop_cart row with its image, title, spec, price text, selection
 * radio and quantity. The delete, check, add and subtract buttons are registered as child click
 * targets for the host's child click listener to handle.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.CartItem;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车适配器
 */
public class ShopCartAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {

    public ShopCartAdapter(@Nullable List<CartItem> data) {
        super(R.layout.item_shop_cart, data);
    }

    /**
     * A selected value of 1 shows the radio on and any other value shows it off. An empty or null
     * option title is shown as 默认.
     */
    @Override
    protected void convert(BaseViewHolder helper, CartItem item) {
        // 加载商品图片
        ImageView iv = helper.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext, item.getImageUrl(), iv);
        // 商品价格显示
        StringBuilder builder = new StringBuilder();
        // Both numbers use ###.####, which keeps up to four decimals and drops trailing zeros. A
        // price of 9.90 with a deduct of 50 gives ¥9.9+50积分, and a deduct of zero or less leaves
        // just ¥9.9.
        builder.append("¥").append(new DecimalFormat("###.####").format(item.getPrice()));
        if(item.getDeduct() > 0){
            builder.append("+").append(new DecimalFormat("###.####").format(item.getDeduct())).append("积分");
        }
        // 添加基本信息
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_specs, TextUtils.isEmpty(item.getOptionTitle()) ? "默认" : item.getOptionTitle())
                .setText(R.id.tv_price, builder.toString())
                .setImageResource(R.id.ibtn_check, item.getSelected() == 1 ? R.mipmap.ic_radio_on : R.mipmap.ic_radio_off)
                .setText(R.id.tv_purchase_quantity, String.valueOf(item.getTotal()))
                .addOnClickListener(R.id.ibtn_del_goods)
                .addOnClickListener(R.id.ibtn_check)
                .addOnClickListener(R.id.ibtn_add_goods)
                .addOnClickListener(R.id.ibtn_subtract_goods);
    }
}

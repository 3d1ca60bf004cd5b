/*
 * Renders Goods into rows of a layout chosen by the caller. Each bind loads the image through
 * ImageLoader, styles the market price with SpanUtils, and fills in the title and sales count, so
 * the layout must contain the imageView, tv_price, tv_title and tv_sales_qty ids.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.Goods;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 积分商品列表适配器
 */
public class IntegralGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    /**
     * Only the layout id varies between instances, so one binding can serve several item designs
     * that share the same view ids.
     */
    public IntegralGoodsAdapter(int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageView iv = helper.getView(R.id.imageView);
        ImageLoader.loadImage(mContext, item.getImageUrl(), iv);

        // The pattern ###.#### keeps up to four decimals and drops trailing zeros, so 12.50 shows
        // as ¥12.5 and 12.0 as ¥12. setFontSize(18, true) styles only the last appended span, the
        // number, at 18sp, while the ¥ keeps the view's own size.
        SpanUtils.with((TextView) helper.getView(R.id.tv_price))
                .append("¥")
                .append(new DecimalFormat("###.####").format(item.getMarketPrice()))
                .setFontSize(18, true)
                .create();

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sales_qty, String.format("销售:  %d", item.getSalesQty()));
    }
}

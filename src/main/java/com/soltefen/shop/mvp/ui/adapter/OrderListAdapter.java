/*
 * Binds each OrderBean to an item_order row. Every bind first hides all six action buttons, then
 * reveals the ones the order status allows, fills a nested non-scrolling goods list, and writes a
 * summary such as 共3件商品，实付款￥59.90, followed by +…积分 only when deductCredit is above zero. It ends
 * with the status label and creation time. The buttons are registered as child click targets, so
 * the host reacts to them through the adapter's child click listener.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GoodsItemBean;
import com.soltefen.shop.mvp.model.entity.OrderBean;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderListAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        updateOrderView(helper, item);
    }

    private void updateOrderView(BaseViewHolder helper, OrderBean order){
        // Rows are recycled, so every button is reset to gone before the status decides which to
        // show; without this a row could keep buttons from the order it showed earlier.
        helper.setGone(R.id.btn_cancel_order, false)
                .setGone(R.id.btn_payment, false)
                .setGone(R.id.btn_logistics_detail, false)
                .setGone(R.id.btn_confirm_receive, false)
                .setGone(R.id.btn_evaluate, false)
                .setGone(R.id.btn_order_detail, false)
                .addOnClickListener(R.id.btn_cancel_order)
                .addOnClickListener(R.id.btn_payment)
                .addOnClickListener(R.id.btn_logistics_detail)
                .addOnClickListener(R.id.btn_confirm_receive)
                .addOnClickListener(R.id.btn_evaluate)
                .addOnClickListener(R.id.btn_order_detail);

        // A null order leaves the row with every button hidden and its texts and goods list as
        // they were.
        if(null == order){ return;}

        String status = "未知"; //0.待付款 1.待发货 2.待收货 3.待评价
        // Status codes 0 to 3 each reveal their own buttons, for example 2 shows
        // btn_logistics_detail and btn_confirm_receive with the label 待收货. Any other code matches
        // no case, keeps the label 未知 and leaves all buttons hidden.
        switch (order.getStatus()){
            case 0:
                status = "待付款";
                helper.setGone(R.id.btn_payment, true);
                helper.setGone(R.id.btn_cancel_order, true);
                break;
            case 1:
                status = "待发货";
                helper.setGone(R.id.btn_order_detail, true);
                break;
            case 2:
                status = "待收货";
                helper.setGone(R.id.btn_logistics_detail, true);
                helper.setGone(R.id.btn_confirm_receive, true);
                break;
            case 3:
                // In status 3, commentStatus 0 means no review yet: the button gets a red border
                // and red text reading 立即评价, and the label is 待评价. Any other value gives a black
                // border, common text color, and 已评价 padded with spaces.
                helper.setVisible(R.id.btn_evaluate, true);
                helper.setGone(R.id.btn_order_detail, true);

                TextView tv = helper.getView(R.id.btn_evaluate);
                tv.setBackgroundResource(order.getCommentStatus() == 0 ? R.drawable.public_shape_red_border_radius30 : R.drawable.public_shape_black_border_radius30);
                tv.setTextColor(ContextCompat.getColor(mContext, order.getCommentStatus() == 0 ? R.color.public_red : R.color.public_common_text));
                tv.setText(order.getCommentStatus() == 0 ? "立即评价": " 已评价 ");

                status = order.getCommentStatus() == 0 ? "待评价": " 已评价 ";
                break;
        }
        // 更新商品数据
        List<GoodsItemBean> list = order.getGoodsItemList();
        RecyclerView rv = helper.getView(R.id.rv_goods);
        // The layout manager is created only once per RecyclerView and kept across rebinds. It
        // refuses vertical scrolling, so the goods list lays out all its rows inside the outer
        // list instead of scrolling on its own.
        if(rv.getLayoutManager() == null){
            rv.setLayoutManager(new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The cast holds because only this method ever sets an adapter on rv_goods. A recycled row
        // reuses its GoodsItemAdapter through setNewData, while a fresh row gets a new adapter
        // built around the list.
        GoodsItemAdapter adapter = (GoodsItemAdapter) rv.getAdapter();
        if(rv.getAdapter() == null){
            rv.setAdapter(new GoodsItemAdapter(list));
        }else {
            adapter.setNewData(list);
        }

        //更新付款信息
        SpanUtils.with((TextView) helper.getView(R.id.tv_price))
                .append(String.format("共%d件商品，实付款", order.getTotla()))
                .append(String.format("￥%.2f", order.getPrice()))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.public_text_theme))
                .append(order.getDeductCredit() > 0 ? String.format("+%s积分", PriceFormatter.format(order.getDeductCredit())):"")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.public_text_theme))
                .create();

        // 添加状态
        helper.setText(R.id.tv_status, status)
                .setText(R.id.tv_create_time, order.getCreateTime()); // 创建时间
    }
}

/*
 * Renders a user's group-buy records, choosing the status badge colour and the visible action
 * buttons from the record's status. Each bind first resets visibility, then opens up what the
 * status allows. Status -1 shows the detail and cancel buttons. Status 1 shows pick-up, plus the
 * consignment button when the delivery type is 1. Status 2 hides the order number and shows no
 * buttons. Status 3 gets a red badge with no buttons. The time line depends on the timeMode set on
 * the adapter.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecord;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

public class GroupBuyRecordAdapter extends BaseQuickAdapter<GroupBuyRecord, BaseViewHolder> {

    public GroupBuyRecordAdapter(@Nullable List<GroupBuyRecord> data) {
        super(R.layout.item_group_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyRecord item) {
        // Every button is hidden and the order number shown first, so a recycled row keeps nothing
        // from its previous status.
        holder.setGone(R.id.tv_order_sn, true)
                .setGone(R.id.btn_cancel_group_buy, false)
                .setGone(R.id.btn_select_packup, false)
                .setGone(R.id.btn_detail, false)
                .setGone(R.id.btn_conversion_consignment, false);

        ImageView imageView=holder.getView(R.id.iv_icon);
        ImageLoader.loadImage(mContext, item.getImageUrl(), imageView);

        holder.setText(R.id.tv_status,item.getStatusText());
        int status = item.getStatus();
        // Any other status value keeps the reset state, and the badge keeps whatever background it
        // already had.
        if (status == -1) {
            holder.setBackgroundRes(R.id.tv_status, R.drawable.public_shape_radius5_yellow)
                    .setGone(R.id.btn_detail, true)
                    .setGone(R.id.btn_cancel_group_buy, true);
        } else if (status == 1) {
            holder.setGone(R.id.btn_select_packup, true);

            // Only delivery type 1 offers conversion to consignment.
            if (item.getDeliverType() == 1) {
                holder.setGone(R.id.btn_conversion_consignment, true);
            }
            holder.setBackgroundRes(R.id.tv_status, R.drawable.public_shape_radius5_green);
        } else if (status == 2) {
            // In this holder's setGone, false means gone, so status 2 rows hide the order number
            // that the reset made visible.
            holder.setGone(R.id.tv_order_sn, false);
            holder.setBackgroundRes(R.id.tv_status, R.drawable.public_shape_radius5_green);
        } else if (status == 3) {
            holder.setBackgroundRes(R.id.tv_status, R.drawable.public_shape_radius5_red);
        }

        // timeMode 2 shows the consignment time from getGementTime; any other value shows the
        // matched time from getStartTime.
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_bingo_time, timeMode == 2 ? String.format("寄售时间: %s", item.getGementTime()) : String.format("拼中时间: %s", item.getStartTime()))
                .setText(R.id.tv_order_sn, String.format("订单:%s", item.getOrderSn()))
                .setText(R.id.tv_price,String.format("￥%s",PriceFormatter.format(item.getMarketPrice())))
                .addOnClickListener(R.id.btn_detail)
                .addOnClickListener(R.id.btn_cancel_group_buy)
                .addOnClickListener(R.id.btn_select_packup)
                .addOnClickListener(R.id.btn_conversion_consignment);
    }

    /**
     * Defaults to 0, so rows show the matched-time label until setTimeMode(2) is called.
     */
    private int timeMode;

    //2: 寄售列表, 显示寄售时间
    public void setTimeMode(int timeMode) {
        // Affects only rows bound after the call, because no refresh is triggered here.
        this.timeMode = timeMode;
    }

}

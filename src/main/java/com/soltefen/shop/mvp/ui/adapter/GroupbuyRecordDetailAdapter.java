/*
 * Binds each GroupbuyRecord to one item_groupbuy_record_detail row, showing its title, creation
 * time, and money amount formatted by PriceFormatter with a 元 suffix.
 */
package com.soltefen.shop.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GroupbuyRecord;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

import java.util.List;

/**
 * 团购记录明细列表适配器
 */
public class GroupbuyRecordDetailAdapter extends BaseQuickAdapter<GroupbuyRecord, BaseViewHolder> {

    public GroupbuyRecordDetailAdapter(@Nullable List<GroupbuyRecord> data) {
        super(R.layout.item_groupbuy_record_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupbuyRecord item) {
        // All three texts are set on every bind, so a recycled row never keeps values from the
        // record it showed before; the price reads as PriceFormatter's output followed directly by
        // 元.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_price, PriceFormatter.format(item.getMoney()) + "元");
    }
}

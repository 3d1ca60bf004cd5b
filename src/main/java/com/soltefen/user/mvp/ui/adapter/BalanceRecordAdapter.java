/*
 * Fills each item_balance_record row with the record's title, money and time text. The values are
 * shown as given, with no formatting or sign handling in this adapter.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.BalanceRecordEntity;

import java.util.List;

/**
 * 余额/佣金/积分明细
 */
public class BalanceRecordAdapter extends BaseQuickAdapter<BalanceRecordEntity, BaseViewHolder> {

    public BalanceRecordAdapter(List<BalanceRecordEntity> data) {
        super(R.layout.item_balance_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordEntity item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_time, item.getTime());
    }
}

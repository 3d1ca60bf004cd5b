/*
 * Lists payout accounts with the holder's name and the account number. It registers the edit and
 * delete buttons as child click targets, so the host's item-child click listener receives those
 * taps.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.CardBean;

import java.util.List;

/**
 * 银行卡 / 支付宝账号列表
 */
public class CardListAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    public CardListAdapter(List<CardBean> data) {
        super(R.layout.item_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        helper.setText(R.id.tv_real_name, item.getRealName())
                .setText(R.id.tv_card_number, item.getCardNumber())
                .setGone(R.id.tv_default, item.getIsDefault() == 1)
                .addOnClickListener(R.id.tv_editor)
                .addOnClickListener(R.id.tv_del);
    }
}

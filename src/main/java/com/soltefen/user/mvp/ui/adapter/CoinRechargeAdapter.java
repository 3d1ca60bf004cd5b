/*
 * Lists recharge amounts held as Floats and registers each row's buy button as a child click
 * target for the host to handle.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

/**
 * 充值套餐, 点击 "充值" 购买
 */
public class CoinRechargeAdapter extends BaseQuickAdapter<Float, BaseViewHolder> {

    public CoinRechargeAdapter(List<Float> data) {
        super(R.layout.item_coin_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Float item) {
        // The %.0f format rounds half up and drops the decimals; for example, 9.99 shows as 10 and
        // 6.5 as 7.
        helper.setText(R.id.tv_amount, String.format("%.0f", item))
                .addOnClickListener(R.id.btn_buy);
    }
}

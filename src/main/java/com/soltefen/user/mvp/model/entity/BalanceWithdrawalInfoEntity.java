/*
 * Withdrawal screen data from getWithdrawalInfo: the balance and commission that can be withdrawn,
 * two fee values kept as strings, and the bound cards.
 */
package com.soltefen.user.mvp.model.entity;

import java.util.List;

/**
 * 提现信息: 可提现余额/佣金, 手续费, 税率, 已绑定的卡
 */
public class BalanceWithdrawalInfoEntity {
    private String withdrawalBalance;
    private String withdrawalCommission;
    private String withdrawFee;
    private String withdrawlCharge;
    /**
     * Each entry is a CardBean, so getPickerViewText can label it when it is shown in a picker.
     */
    private List<CardBean> cardList;

    public String getWithdrawalBalance() {
        return withdrawalBalance;
    }

    public String getWithdrawalCommission() {
        return withdrawalCommission;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public String getWithdrawlCharge() {
        return withdrawlCharge;
    }

    public List<CardBean> getCardList() {
        return cardList;
    }
}

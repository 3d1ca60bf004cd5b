/*
 * Recharge screen config from getRechargeInfo. MyWalletPresenter shows it on the view and passes
 * packages, the preset amounts, to the recharge list adapter.
 */
package com.soltefen.user.mvp.model.entity;

import java.util.List;

/**
 * 充值配置: 余额, 开放的支付方式, 充值套餐
 */
public class RechargeInfo {
    private float balance;
    private int openAlipay;
    private int openWechat;
    private List<Float> packages;

    public float getBalance() {
        return balance;
    }

    public int getOpenAlipay() {
        return openAlipay;
    }

    public int getOpenWechat() {
        return openWechat;
    }

    public List<Float> getPackages() {
        return packages;
    }
}

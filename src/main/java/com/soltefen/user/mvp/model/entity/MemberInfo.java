/*
 * Member profile for the My screen. It extends UserInfo with the level name, balance, commission,
 * points and per-status order counts, so MyPresenter can both show it and store it as the
 * logged-in user.
 */
package com.soltefen.user.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 我的: 会员信息 (等级, 余额, 佣金, 积分, 订单数量)
 */
public class MemberInfo extends UserInfo {
    private String levelName;
    private float balance;
    private float commission;
    /**
     * Gson reads the JSON key credit into integral. Without this annotation, Gson would look for a
     * key named integral.
     */
    @SerializedName("credit")
    private float integral;
    private OrderQty orderQty;

    public String getLevelName() {
        return levelName;
    }

    public float getBalance() {
        return balance;
    }

    public float getCommission() {
        return commission;
    }

    public float getIntegral() {
        return integral;
    }

    public OrderQty getOrderQty() {
        return orderQty;
    }

    //各状态订单数量
    public static class OrderQty implements java.io.Serializable {
        private int waitPaymentQty;
        private int waitDeliveryQty;
        private int waitReceiveQty;
        /**
         * Each count stays 0 when its key is missing from the JSON.
         */
        private int waitEvaluatioQty;

        public int getWaitPaymentQty() {
            return waitPaymentQty;
        }

        public int getWaitDeliveryQty() {
            return waitDeliveryQty;
        }

        public int getWaitReceiveQty() {
            return waitReceiveQty;
        }

        public int getWaitEvaluatioQty() {
            return waitEvaluatioQty;
        }
    }
}

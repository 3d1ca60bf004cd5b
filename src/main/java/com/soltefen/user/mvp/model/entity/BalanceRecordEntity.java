/*
 * One row of a balance, commission or points log, with a title, an amount and a time. All three
 * are strings, so the amount appears exactly as the server formats it.
 */
package com.soltefen.user.mvp.model.entity;

/**
 * 余额/佣金/积分明细
 */
public class BalanceRecordEntity {
    private String title;
    private String money;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

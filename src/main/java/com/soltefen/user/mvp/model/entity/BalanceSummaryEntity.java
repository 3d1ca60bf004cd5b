/*
 * Read-only commission totals from getBalanceSummary. Every value, including time, is kept as a
 * server-formatted string and is exposed only through getters.
 */
package com.soltefen.user.mvp.model.entity;

/**
 * 佣金汇总: 未拼中广告补贴, 销售业绩提成, 分红
 */
public class BalanceSummaryEntity {
    private String notMoney;
    private String teamMoney;
    private String poolRate;
    private String time;

    public String getNotMoney() {
        return notMoney;
    }

    public String getTeamMoney() {
        return teamMoney;
    }

    public String getPoolRate() {
        return poolRate;
    }

    public String getTime() {
        return time;
    }
}

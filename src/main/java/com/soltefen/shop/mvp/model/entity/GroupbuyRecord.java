/*
 * One line of group-buy money details: a title, a creation time as a raw string and a float
 * amount. It is distinct from GroupBuyRecord, whose name differs only in letter case.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 拼团记录明细的一条: 款项名称, 时间, 金额
 */
public class GroupbuyRecord {
    private String title;
    private String createTime;
    private float money;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getMoney() {
        return money;
    }
}

/*
 * Holds one page of group-buy records together with the win count, the non-win count and the auto
 * group-buy switch, which is kept as an int rather than a boolean.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 拼团记录一页: 拼中与未拼中次数, 自动拼团开关, 记录列表
 */
public class GroupBuyRecordStats {
    private int bingoNum;
    private int noBingoNum;
    private int autoStatus;
    private List<GroupBuyRecord> recordList;

    public int getBingoNum() {
        return bingoNum;
    }

    public int getNoBingoNum() {
        return noBingoNum;
    }

    public int getAutoStatus() {
        return autoStatus;
    }

    public List<GroupBuyRecord> getRecordList() {
        return recordList;
    }
}

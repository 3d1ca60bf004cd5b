/*
 * Callbacks shared by the group-buy record list and the consignment list, which differ only in the
 * status GroupBuyModel.getRecordList sends: stats, the auto switch state, paging ends and the
 * empty view.
 */
package com.soltefen.shop.mvp.contract.grouprecord;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecordStats;

/**
 * 拼团记录 / 我的寄售
 */
public interface GroupBuyRecordView extends IView {

    void showRecordStats(GroupBuyRecordStats stats);

    //自动拼团开关, 1 开 0 关
    void updateAutoStatus(int autoStatus);

    void finishRefresh();

    void finishLoadMore();

    void showEmptyView();

    /**
     * Hands the presenter the host Activity.
     */
    Activity getActivity();
}

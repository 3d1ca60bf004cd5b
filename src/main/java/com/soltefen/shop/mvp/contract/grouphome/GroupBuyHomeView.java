/*
 * Callbacks for the group-buy home screen: show GroupBuyHomeData, then end the refresh or the
 * load-more.
 */
package com.soltefen.shop.mvp.contract.grouphome;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.GroupBuyHomeData;

/**
 * 拼团首页
 */
public interface GroupBuyHomeView extends IView {

    void showHomeData(GroupBuyHomeData homeData);

    void finishRefresh();

    void finishLoadMore();
}

/*
 * Callbacks for the joint-purchase home screen: render one HomeData result and end
 * pull-to-refresh.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.HomeData;

/**
 * 联购首页
 */
public interface GroupBuyZoneContract {

    interface ZoneView extends IView {
        void showHomeData(HomeData data);

        void finishRefresh();
    }
}

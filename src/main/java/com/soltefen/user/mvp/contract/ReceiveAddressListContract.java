/*
 * View contract for the delivery address list, ending refresh and load more.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 收货地址列表
 */
public interface ReceiveAddressListContract {
    interface ReceiveAddressListView extends IView {
        void finishRefresh();

        void finishLoadMore();
    }
}

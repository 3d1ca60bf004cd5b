/*
 * View contract for the address editor: a region picker and a save callback.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;

/**
 * 新增/修改收货地址
 */
public interface AddReceiveAddressContract {
    interface AddReceiveAddressView extends IView {
        /**
         * The city and area lists nest one and two levels deeper than the province list.
         */
        void showAreaPicker(ArrayList<ProvinceEntity> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);

        void onSaveSuccess();
    }
}

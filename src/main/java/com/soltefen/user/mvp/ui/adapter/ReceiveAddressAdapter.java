/*
 * Lists delivery addresses with name, phone and a full address, and registers the edit and delete
 * buttons as child click targets. The full address joins province, city, area and detail with no
 * separators.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

/**
 * 收货地址列表
 */
public class ReceiveAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public ReceiveAddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_receive_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_phone, item.getPhoneNumber())
                .setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getDetailAddress())
                .setGone(R.id.tv_default, item.getIsDefault() == 1)
                .addOnClickListener(R.id.tv_editor)
                .addOnClickListener(R.id.tv_del);
    }
}

/*
 * Shows each invite code in an item_invite_code row and registers its copy button as a child click
 * target. The copying itself is done by whatever handles that click.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.InviteCodeEntity;

import java.util.List;

/**
 * 邀请码, 点复制按钮复制
 */
public class InviteCodeAdapter extends BaseQuickAdapter<InviteCodeEntity, BaseViewHolder> {

    public InviteCodeAdapter(List<InviteCodeEntity> data) {
        super(R.layout.item_invite_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteCodeEntity item) {
        helper.setText(R.id.tv_code, item.getCode())
                .addOnClickListener(R.id.btn_copy);
    }
}

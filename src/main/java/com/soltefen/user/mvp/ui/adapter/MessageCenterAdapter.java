/*
 * Fills each item_notice row with a notice's title and time text. No child click targets are
 * registered here.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.NoticeEntity;

import java.util.List;

/**
 * 系统公告列表
 */
public class MessageCenterAdapter extends BaseQuickAdapter<NoticeEntity, BaseViewHolder> {

    public MessageCenterAdapter(List<NoticeEntity> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime());
    }
}

/*
 * Binds each team member to an item_team_member row with nickname and creation time.
 * PromotionStatisticsPresenter fills it, replacing the data on refresh and appending on load-more.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 团队成员
 */
public class TeamMemberAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public TeamMemberAdapter(List<UserInfo> data) {
        super(R.layout.item_team_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, item.getCreateTime());
    }
}

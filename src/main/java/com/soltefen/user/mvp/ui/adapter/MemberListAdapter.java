/*
 * Renders users for several relationship lists with one row layout. The userType set by the host
 * decides the action button's visibility and label. Both the row and that button are child click
 * targets, so the host handles both taps.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 会员列表 (好友、关注、粉丝、搜索结果)
 */
public class MemberListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * Defaults to 0, which keeps the button hidden until setUserType is called. The setter does
     * not notify the adapter, so a change shows only on rows bound afterwards.
     */
    private int userType;//用户关系类型：1好友 2关注 3粉丝, 0 搜索结果

    public MemberListAdapter(List<UserInfo> data) {
        super(R.layout.item_member_list, data);
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageLoader.loadAvatar(mContext, item.getAvatarUrl(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname())
                .addOnClickListener(R.id.rl_member, R.id.btn_cancel_follow);
        // 搜索结果没有关系可删
        helper.getView(R.id.btn_cancel_follow).setVisibility(userType == 0 ? View.GONE : View.VISIBLE);
        // Label by type: 1 gives 删除, 2 gives 取消关注, and 3 or any other value gives 移除. For 0 the
        // label is still set, but the button is hidden.
        helper.setText(R.id.btn_cancel_follow, userType == 1 ? "删除" : userType == 2 ? "取消关注" : "移除");
    }
}

/*
 * Binds each user to a grid cell showing the avatar, nickname and age, and switches the age badge
 * background by the user's sex.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 首页会员宫格: 头像, 昵称, 年龄
 */
public class MemberGridsAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public MemberGridsAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_member_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageLoader.loadAvatar(helper.itemView.getContext(), item.getAvatarUrl(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_age, String.valueOf(item.getAge()))
                .setBackgroundRes(R.id.tv_age, item.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
    }
}

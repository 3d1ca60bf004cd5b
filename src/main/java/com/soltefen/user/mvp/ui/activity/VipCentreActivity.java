/*
 * Shows the signed-in user's membership level name. It reads the user from LoginUtils directly
 * instead of going through a presenter, so the component setup is empty. The level text is filled
 * only when that user is a MemberInfo; otherwise the text keeps its layout value.
 */
package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.MemberInfo;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

/**
 * 会员中心: 当前会员等级
 */
public class VipCentreActivity extends BaseActivity<IPresenter> {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_vip_centre;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.user_vip_centre);
        UserInfo userInfo = LoginUtils.getInstance().getUserInfo();
        // The instanceof check also skips a null user, because instanceof is false for null.
        if (userInfo instanceof MemberInfo) {
            ((TextView) findViewById(R.id.tv_vip_level)).setText(((MemberInfo) userInfo).getLevelName());
        }
    }
}

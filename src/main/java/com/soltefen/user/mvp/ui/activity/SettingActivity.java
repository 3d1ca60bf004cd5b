/*
 * Shows three settings entries (privacy policy, user agreement, about us) and forwards each tap to
 * the presenter. The activity is the single click listener for all three, and onClick picks the
 * presenter call by view id. The screen is reachable through the router path in its Route
 * annotation.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.di.component.DaggerSettingComponent;
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.presenter.SettingPresenter;

/**
 * 设置: 隐私政策, 用户协议, 关于我们
 */
@Route(path = "/user/SettingActivity")
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.SettingView, View.OnClickListener {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSettingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.user_setting);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in initData reach this chain; any other id falls through
        // and does nothing.
        if (view.getId() == R.id.tv_privacy) {
            mPresenter.showPrivacyPolicy();
        } else if (view.getId() == R.id.tv_agreement) {
            mPresenter.showUserAgreement();
        } else if (view.getId() == R.id.tv_about_us) {
            mPresenter.showAboutUs();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}

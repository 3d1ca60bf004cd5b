/*
 * Shows a static screen with a title and one text line that joins the app name and version name
 * with a space. It has no presenter, so the component setup is left empty.
 */
package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.soltefen.user.R;

/**
 * 关于我们: 应用名称与版本
 */
public class AboutUsActivity extends BaseActivity<IPresenter> {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The version text is built once here and is not refreshed later.
        setTitle(R.string.user_about_us);
        ((TextView) findViewById(R.id.tv_version)).setText(AppUtils.getAppName() + " " + AppUtils.getAppVersionName());
    }
}

package com.soltefen.user.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.di.component.DaggerShareQRCodeComponent;
import com.soltefen.user.mvp.contract.ShareQRCodeContract;
import com.soltefen.user.mvp.model.entity.QRCodeInfo;
import com.soltefen.user.mvp.presenter.ShareQRCodePresenter;

/**
 * 分享二维码: 邀请码与邀请链接
 */
public class ShareQRCodeActivity extends BaseActivity<ShareQRCodePresenter> implements ShareQRCodeContract.ShareQRCodeView {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerShareQRCodeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_qrcode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.user_share_qrcode);
    }

    @Override
    public void showQRCode(QRCodeInfo qrCodeInfo) {
        ((TextView) findViewById(R.id.tv_invite_code)).setText(qrCodeInfo.getInviteCode());
        ((TextView) findViewById(R.id.tv_url)).setText(qrCodeInfo.getUrl());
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

/*
 * Displays the invite QR code, the invite code and the invite link once the presenter delivers a
 * QRCodeInfo through showQRCode. initData sets only the title; the content arrives later.
 * encodeQRCode uses ZXing to turn the link into a 400 by 400 black-and-white bitmap.
 */
package com.soltefen.user.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.di.component.DaggerShareQRCodeComponent;
import com.soltefen.user.mvp.contract.ShareQRCodeContract;
import com.soltefen.user.mvp.model.entity.QRCodeInfo;
import com.soltefen.user.mvp.presenter.ShareQRCodePresenter;

/**
 * 分享二维码: 邀请链接的二维码, 邀请码与邀请链接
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
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(encodeQRCode(qrCodeInfo.getUrl(), 400));
        ((TextView) findViewById(R.id.tv_invite_code)).setText(qrCodeInfo.getInviteCode());
        ((TextView) findViewById(R.id.tv_url)).setText(qrCodeInfo.getUrl());
    }

    /**
     * 把邀请链接编成 size x size 的二维码图片
     */
    private static Bitmap encodeQRCode(String content, int size) {
        BitMatrix matrix;
        try {
            // Requests a size-by-size matrix, and ZXing fits the code into that area.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            // An encoding failure returns null instead of throwing, so callers must accept a
            // missing bitmap.
            return null;
        }
        // Pixels are stored row by row at index y * size + x. For example, with size 400 the pixel
        // at x 3, y 2 sits at index 803.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set modules become black and all others white, which gives a fully opaque image.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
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

/*
 * View contract for the share screen, showing the QR code info.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.QRCodeInfo;

/**
 * 分享二维码
 */
public interface ShareQRCodeContract {

    interface ShareQRCodeView extends IView {
        void showQRCode(QRCodeInfo qrCodeInfo);
    }
}

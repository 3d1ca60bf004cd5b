/*
 * Read-only pair of the invite code and the link that the share QR code encodes.
 */
package com.soltefen.user.mvp.model.entity;

/**
 * 分享二维码: 邀请码与邀请链接 (二维码的内容)
 */
public class QRCodeInfo {
    private String inviteCode;
    private String url;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * View contract shared by two member info screens; only onSaveSuccess must be implemented, every
 * other callback defaults to doing nothing, so a screen overrides just what it uses.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 编辑/修改会员信息 (EditMemberInfoActivity 与 ModifyMemberInfoActivity 共用)
 */
public interface ModifyMemberInfoContract {

    interface EditMemberInfoView extends IView {
        //头像上传成功
        default void onAvatarUploaded(String avatarUrl) {
        }

        //保存成功
        void onSaveSuccess();

        //验证码已发送
        default void onVerifyCodeSent() {
        }

        //验证码发送失败
        default void onVerifyCodeFailed() {
        }

        //用户信息已刷新
        default void refreshUserInfo() {
        }

        /**
         * Load start and end hooks, empty unless overridden.
         */
        default void onLoadStart() {
        }

        default void onLoadEnd() {
        }

        default void onEvent(String msg) {
        }
    }
}

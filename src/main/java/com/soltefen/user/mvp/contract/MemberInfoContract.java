/*
 * View contract for a member's card page, covering profile display, gift picking, paid voice or
 * video chat confirmation, low balance and starting a chat by IM id.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 用户名片
 */
public interface MemberInfoContract {
    interface MemberView extends IView {
        /** 显示名片资料 */
        void showMemberInfo(UserInfo memberInfo);

        /** 显示礼物选择框 */
        void showGiftDialog(List<GiftBean> gifts);

        /** 语音/视频聊天收费确认 */
        void showChatConfirmDialog(int type, float price, String content);

        /** 余额不足 */
        void showNoBalanceDialog();

        /** 进入聊天 */
        void startChat(String imId);
    }
}

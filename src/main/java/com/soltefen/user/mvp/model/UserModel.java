package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.ProfileApi;
import com.soltefen.user.mvp.model.entity.MemberInfo;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 用户
 */
public class UserModel extends BaseModel {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // ---- 个人资料 (home and my) ----

    //我的信息
    public Observable<HttpResult<MemberInfo>> getMyInfo() {
        return mRepositoryManager.obtainRetrofitService(ProfileApi.class).getMyInfo();
    }

    //保存昵称与头像
    public Observable<HttpResult> updateUserInfo(UserInfo userInfo) {
        return mRepositoryManager.obtainRetrofitService(ProfileApi.class)
                .updateUserInfo(userInfo.getNickname(), userInfo.getAvatarUrl());
    }

    //修改登录密码 (旧密码, 新密码)
    public Observable<HttpResult> updateNickname(String oldPassword, String newPassword) {
        return mRepositoryManager.obtainRetrofitService(ProfileApi.class).updateLoginPassword(oldPassword, newPassword);
    }

    //换绑手机号 (新手机号, 验证码)
    public Observable<HttpResult> updatePhoneNumber(String phoneNumber, String verifyCode) {
        return mRepositoryManager.obtainRetrofitService(ProfileApi.class).updatePhoneNumber(phoneNumber, verifyCode);
    }

    //设置支付密码 (手机号, 验证码, 支付密码)
    public Observable<HttpResult> updateMemberInfo(String phoneNumber, String verifyCode, String password) {
        return mRepositoryManager.obtainRetrofitService(ProfileApi.class).updatePaymentPassword(phoneNumber, verifyCode, password);
    }

    //实名认证, 证件照可为空
    public Observable<HttpResult> submitRealName(String name, String idNumber, String frontUrl, String backUrl) {
        return mRepositoryManager.obtainRetrofitService(ProfileApi.class).submitRealName(name, idNumber, frontUrl, backUrl);
    }
}

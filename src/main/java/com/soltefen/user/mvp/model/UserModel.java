/*
 * Data access for user-related requests, grouped by backing Retrofit interface: addresses, cards,
 * balance records, album, phrases and team go through WalletApi; member cards, relations, search,
 * remarks, gift records and invite codes go through MemberApi; own profile, passwords, phone and
 * real-name checks go through ProfileApi. Three private helpers each look up their interface from
 * the repository manager, and every public method calls one helper, forwards its arguments and
 * returns the Observable without subscribing. The class declares no fields of its own, and the
 * Dagger modules provide it once per activity.
 */
package com.soltefen.user.mvp.model;

import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.WalletApi;
import com.soltefen.user.mvp.model.entity.AlbumEntity;
import com.soltefen.user.mvp.model.entity.BalanceRecordEntity;
import com.soltefen.user.mvp.model.entity.BalanceSummaryEntity;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.model.entity.TeamInfo;

import com.soltefen.user.mvp.model.api.MemberApi;
import com.soltefen.user.mvp.model.api.ProfileApi;
import com.soltefen.user.mvp.model.entity.MemberInfo;
import com.soltefen.user.mvp.model.entity.InviteCodeEntity;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;

import me.jessyan.armscomponent.commonsdk.entity.GiftRecordBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 用户相关的数据
 */
public class UserModel extends BaseModel {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /* ---------------------------- 收货地址, 银行卡, 明细, 相册, 常用语, 推广 ---------------------------- */

    private WalletApi walletApi() {
        // Looked up again on every call rather than stored in a field.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class);
    }

    public Observable<HttpResult<JsonObject>> fetchAddresses(int page) {
        return walletApi().fetchAddresses(page);
    }

    public Observable<HttpResult> deleteAddress(long id) {
        return walletApi().deleteAddress(id);
    }

    /**
     * id 为空时新增
     */
    public Observable<HttpResult> saveAddress(AddressEntity entity) {
        // entity must not be null; its fields are unpacked positionally: id, name, phone,
        // province, city, area, detail address, default flag.
        return walletApi().saveAddress(entity.getId(), entity.getNickName(), entity.getPhoneNumber(), entity.getProvince(),
                entity.getCity(), entity.getArea(), entity.getDetailAddress(), entity.getIsDefault());
    }

    public Observable<PageResponse<CardBean>> getCards(int cardType, int page) {
        return walletApi().getCards(cardType, page);
    }

    public Observable<HttpResult> removeCard(long id) {
        return walletApi().removeCard(id);
    }

    /**
     * id 为 0 时新增
     */
    public Observable<HttpResult> saveCard(CardBean card) {
        // card must not be null; only id, type, real name and card number are read from it.
        return walletApi().saveCard(card.getId(), card.getType(), card.getRealName(), card.getCardNumber());
    }

    public Observable<HttpResult<BalanceSummaryEntity>> getBalanceSummary() {
        return walletApi().getBalanceSummary();
    }

    public Observable<PageResponse<BalanceRecordEntity>> getBalanceRecords(int type, int page) {
        return walletApi().getBalanceRecords(type, page);
    }

    public Observable<HttpResult<List<AlbumEntity>>> getAlbumList(long albumId, int page) {
        return walletApi().getAlbumList(albumId, page);
    }

    /**
     * id 为 0 时新增, 返回常用语的 id
     */
    public Observable<HttpResult<Long>> savePhrase(long id, String content) {
        // The id comes back as a Long inside HttpResult, so the caller reads the new or existing
        // id from the response.
        return walletApi().savePhrase(id, content);
    }

    public Observable<HttpResult<TeamInfo>> getTeamMembers(int page) {
        return walletApi().getTeamMembers(page);
    }

    /* ---------------------------- 名片, 好友, 搜索, 备注, 礼物记录, 邀请码 ---------------------------- */

    private MemberApi memberApi() {
        // Looked up per call, like walletApi.
        return mRepositoryManager.obtainRetrofitService(MemberApi.class);
    }

    /**
     * imId 可为空, 按 userId 查
     */
    public Observable<HttpResult<UserInfo>> getMemberInfo(long userId, String imId) {
        // Retrofit leaves null form fields out, so a null imId sends only the id field.
        return memberApi().getMemberInfo(userId, imId);
    }

    /**
     * category: 1好友 2关注 3粉丝
     */
    public Observable<HttpResult<List<UserInfo>>> getMemberList(int category, String keyword, int page) {
        // category is sent as MemberApi's type field, with keyword and page alongside.
        return memberApi().getMemberList(category, keyword, page);
    }

    public Observable<HttpResult> deleteMember(long userId) {
        return memberApi().deleteMember(userId);
    }

    public Observable<HttpResult<List<UserInfo>>> searchMembers(String keyword) {
        return memberApi().searchMembers(keyword);
    }

    public Observable<HttpResult> updateRemarkName(String imId, String remarkName) {
        return memberApi().updateRemarkName(imId, remarkName);
    }

    /**
     * 该用户收到的礼物
     */
    public Observable<HttpResult<List<GiftRecordBean>>> fetchGiftRecords(long userId, int page) {
        // Overloaded by arity: fetchGiftRecords(userId, page) reads received gifts and
        // fetchGiftRecords(page) reads sent ones; for example, fetchGiftRecords(2) asks for page 2
        // of sent gifts.
        return memberApi().getReceivedGifts(userId, page);
    }

    /**
     * 自己赠送(购买)的礼物
     */
    public Observable<HttpResult<List<GiftRecordBean>>> fetchGiftRecords(int page) {
        return memberApi().getSentGifts(page);
    }

    public Observable<HttpResult<List<InviteCodeEntity>>> getInviteCodes(int status, int page) {
        // status 0 lists unused codes and 1 lists used ones, following MemberApi.
        return memberApi().getInviteCodes(status, page);

    }

    /* ---------------------------- 个人资料, 登录密码, 支付密码, 手机号, 实名认证 ---------------------------- */

    private ProfileApi profileApi() {
        // Looked up per call, like the other two helpers.
        return mRepositoryManager.obtainRetrofitService(ProfileApi.class);
    }

    //我的信息
    public Observable<HttpResult<MemberInfo>> getMyInfo() {
        return profileApi().getMyInfo();
    }

    //保存昵称与头像
    public Observable<HttpResult> updateUserInfo(UserInfo userInfo) {
        // userInfo must not be null; only nickname and avatar URL are sent, so other edits in the
        // object are not saved by this call.
        return profileApi().updateUserInfo(userInfo.getNickname(), userInfo.getAvatarUrl());
    }

    //修改登录密码 (旧密码, 新密码)
    public Observable<HttpResult> updateLoginPassword(String oldPassword, String newPassword) {
        return profileApi().updateLoginPassword(oldPassword, newPassword);
    }

    //换绑手机号 (新手机号, 验证码)
    public Observable<HttpResult> updatePhoneNumber(String phoneNumber, String verifyCode) {
        return profileApi().updatePhoneNumber(phoneNumber, verifyCode);
    }

    //设置支付密码 (手机号, 验证码, 支付密码)
    public Observable<HttpResult> updatePaymentPassword(String phoneNumber, String verifyCode, String password) {
        // Unlike RechargeModel.setPaymentPassword, which sends an ID card number, this path
        // verifies by phone and code.
        return profileApi().updatePaymentPassword(phoneNumber, verifyCode, password);
    }

    //实名认证, 证件照可为空
    public Observable<HttpResult> submitRealName(String name, String idNumber, String frontUrl, String backUrl) {
        // Null photo URLs are left out of the form by Retrofit.
        return profileApi().submitRealName(name, idNumber, frontUrl, backUrl);
    }
}

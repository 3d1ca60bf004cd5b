package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.MemberApi;
import com.soltefen.user.mvp.model.entity.InviteCodeEntity;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecordBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 用户相关的数据
 */
public class UserModel extends BaseModel {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /* ---------------------------- 名片, 好友, 搜索, 备注, 礼物记录, 邀请码 ---------------------------- */

    private MemberApi memberApi() {
        return mRepositoryManager.obtainRetrofitService(MemberApi.class);
    }

    /**
     * imId 可为空, 按 userId 查
     */
    public Observable<HttpResult<UserInfo>> getMemberInfo(long userId, String imId) {
        return memberApi().getMemberInfo(userId, imId);
    }

    /**
     * category: 1好友 2关注 3粉丝
     */
    public Observable<HttpResult<List<UserInfo>>> getMemberList(int category, String keyword, int page) {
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
        return memberApi().getReceivedGifts(userId, page);
    }

    /**
     * 自己赠送(购买)的礼物
     */
    public Observable<HttpResult<List<GiftRecordBean>>> fetchGiftRecords(int page) {
        return memberApi().getSentGifts(page);
    }

    public Observable<HttpResult<List<InviteCodeEntity>>> getInviteCodes(int status, int page) {
        return memberApi().getInviteCodes(status, page);
    }
}

/*
 * Notice data access: a paged notice list and one notice's detail, both requested through
 * WalletApi and returned as unsubscribed Observables.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.WalletApi;
import com.soltefen.user.mvp.model.entity.NoticeEntity;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;

/**
 * 系统公告
 */
public class MessageModel extends BaseModel {

    public MessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Returns PageResponse, the paged wrapper, while the detail call below returns HttpResult.
     */
    public Observable<PageResponse<NoticeEntity>> getMessageList(int page) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getMessageList(page);
    }

    public Observable<HttpResult<NoticeEntity>> getNoticeDetail(long id) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getNoticeDetail(id);
    }
}

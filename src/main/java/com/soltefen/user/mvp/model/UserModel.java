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

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;

/**
 * 用户相关的数据
 */
public class UserModel extends BaseModel {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /* ---------------------------- 收货地址, 银行卡, 明细, 相册, 常用语, 推广 ---------------------------- */

    private WalletApi walletApi() {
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
        return walletApi().savePhrase(id, content);
    }

    public Observable<HttpResult<TeamInfo>> getTeamMembers(int page) {
        return walletApi().getTeamMembers(page);
    }
}

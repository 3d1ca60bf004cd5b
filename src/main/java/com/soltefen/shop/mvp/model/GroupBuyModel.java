/*
 * Wraps the group-buy endpoints for presenters. Each method gets a GroupBuyApi handle through
 * api() and returns the Observable untouched, so the work happens only on subscription. The record
 * list feeds two screens: GroupBuyRecordView shows both the all-records list and the consignment
 * list, chosen by status. The actions confirm, cancel, pickup and toggle return a bare HttpResult
 * that carries no typed data.
 */
package com.soltefen.shop.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.shop.mvp.model.api.GroupBuyApi;
import com.soltefen.shop.mvp.model.entity.GroupBuyHomeData;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecordStats;
import com.soltefen.shop.mvp.model.entity.GroupbuyRecord;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;

/**
 * 拼团数据
 */
public class GroupBuyModel extends BaseModel {

    @Inject
    public GroupBuyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is fetched on every call and nothing is cached here.
     */
    private GroupBuyApi api() {
        return mRepositoryManager.obtainRetrofitService(GroupBuyApi.class);
    }

    //拼团首页: 轮播图与分类
    public Observable<HttpResult<GroupBuyHomeData>> getHomeData() {
        return api().getHomeData();
    }

    /**
     * 拼团记录, status 0 为全部, 2 为我的寄售
     */
    public Observable<HttpResult<GroupBuyRecordStats>> getRecordList(int status, int page) {
        return api().getRecordList(status, page);
    }

    /**
     * 一条拼团记录的款项明细; 页面传来的是记录 id 与商品 id
     */
    public Observable<PageResponse<GroupbuyRecord>> getRecordDetailList(long recordId, long goodsId, int page) {
        // Both ids are needed because the endpoint takes the record id and the goods id as
        // separate form fields, id and goodsid.
        return api().getRecordDetailList(recordId, goodsId, page);
    }

    //寄售协议 (HTML)
    public Observable<HttpResult<String>> getAgreement() {
        return api().getAgreement();
    }

    //确认寄售
    public Observable<HttpResult> confirmRecord(long recordId) {
        // This action and the two after it take only the record id (plus an address id for pickup)
        // and return an untyped HttpResult, so callers check success rather than read data.
        return api().confirmRecord(recordId);
    }

    //取消拼团
    public Observable<HttpResult> cancelRecord(long recordId) {
        return api().cancelRecord(recordId);
    }

    //选择提货地址
    public Observable<HttpResult> updateRecord(long recordId, long addressId) {
        return api().updateRecord(recordId, addressId);
    }

    //自动拼团开关, 1 开 0 关
    public Observable<HttpResult> toggleStatus(int status) {
        // The int is sent as it is; the code does not check it, so any value other than 1 or 0
        // reaches the server unchanged.
        return api().toggleStatus(status);
    }
}

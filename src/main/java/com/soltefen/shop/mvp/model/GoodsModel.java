/*
 * Wraps the goods endpoints for presenters. Each public method gets a GoodsApi handle through
 * api() and returns its Observable unchanged, so no request is sent until someone subscribes, and
 * parsing, threading and error handling all happen downstream. Arguments pass straight through,
 * except in the one-argument comment overload, which fills in a fixed tag and page.
 */
package com.soltefen.shop.mvp.model;

import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.shop.mvp.model.api.GoodsApi;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GoodsClassify;
import com.soltefen.shop.mvp.model.entity.GoodsComments;
import com.soltefen.shop.mvp.model.entity.GoodsDetail;
import com.soltefen.shop.mvp.model.entity.HomeData;
import com.soltefen.shop.mvp.model.entity.IntegralShopData;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;

/**
 * 商品数据: 首页、分类、列表、详情、评价
 */
public class GoodsModel extends BaseModel {

    /**
     * javax.inject builds the model through this constructor; BaseModel keeps the repository
     * manager as the inherited mRepositoryManager that api() reads.
     */
    @Inject
    public GoodsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is looked up again on every call rather than kept in a field, so this class
     * holds no state of its own.
     */
    private GoodsApi api() {
        return mRepositoryManager.obtainRetrofitService(GoodsApi.class);
    }

    //联购首页
    public Observable<HttpResult<HomeData>> getHomeData() {
        return api().getHomeData();
    }

    //积分商城
    public Observable<HttpResult<IntegralShopData>> getIntegralShopData() {
        return api().getIntegralShopData();
    }

    //商品分类
    public Observable<HttpResult<List<GoodsClassify>>> getClassifyList() {
        return api().getClassifyList();
    }

    /**
     * 商品列表: classifyId 子分类 (0 为全部), order 排序字段, keyword 关键字, sortOrder 排序方向
     */
    public Observable<PageResponse<Goods>> getGoodsList(long classifyId, String order, String keyword, String sortOrder, int page) {
        return api().getGoodsList(classifyId, order, keyword, sortOrder, page);
    }

    /**
     * 商品信息, kind 为 "goods" (普通) 或 "groups" (拼团)
     */
    public Observable<HttpResult<JsonObject>> getGoodsInfo(long goodsId, String kind) {
        // Unlike the typed calls, this one returns a raw JsonObject, so callers read its fields by
        // key; kind goes out as the type form field.
        return api().getGoodsInfo(goodsId, kind);
    }

    //商品规格
    public Observable<HttpResult<GoodsDetail>> getGoodsDetail(long goodsId) {
        return api().getGoodsDetail(goodsId);
    }

    //拼团商品规格
    public Observable<HttpResult<GoodsDetail>> getGroupGoodsDetail(long gid) {
        // This posts to a different route from getGoodsDetail and sends the id as gid, the same
        // name Goods uses for its group-buy id, but both calls yield GoodsDetail, so a single
        // picker can read either one.
        return api().getGroupGoodsDetail(gid);
    }

    //评价数量与第一页评价
    public Observable<HttpResult<GoodsComments>> getGoodsComments(long goodsId) {
        // This sends the same request as getGoodsComments(goodsId, "", 1): an empty tag and page
        // 1, which gives the counts and the first page that showCommentInfo needs.
        return api().getGoodsComments(goodsId, "", 1);
    }

    /**
     * 按类型分页的评价, tag 为 ""、"good"、"normal" 或 "bad"
     */
    public Observable<HttpResult<GoodsComments>> getGoodsComments(long goodsId, String tag, int page) {
        return api().getGoodsComments(goodsId, tag, page);
    }

    //某个拼团分类的拼团商品
    public Observable<PageResponse<Goods>> getGroupBuyGoodsList(long categoryId, int page) {
        // categoryId is sent as the category form field, with the page number alongside it.
        return api().getGroupBuyGoodsList(categoryId, page);
    }
}

/*
 * Retrofit description of the goods endpoints. Every method is a POST to the same index.php path,
 * and the query strings differ only in the r value. Arguments go out as form fields whose names
 * often differ from the Java names: keyword goes as keywords and sortOrder as by. Methods with
 * @Field must also carry @FormUrlEncoded or Retrofit refuses them, and the methods that take no
 * arguments send no form body.
 */
package com.soltefen.shop.mvp.model.api;

import com.google.gson.JsonObject;
import com.soltefen.shop.mvp.model.entity.Goods;
import com.soltefen.shop.mvp.model.entity.GoodsClassify;
import com.soltefen.shop.mvp.model.entity.GoodsComments;
import com.soltefen.shop.mvp.model.entity.GoodsDetail;
import com.soltefen.shop.mvp.model.entity.HomeData;
import com.soltefen.shop.mvp.model.entity.IntegralShopData;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品接口: 首页、积分商城、分类、商品列表、详情与评价
 */
public interface GoodsApi {

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=shop.zone_home")
    Observable<HttpResult<HomeData>> getHomeData();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=shop.integral_home")
    Observable<HttpResult<IntegralShopData>> getIntegralShopData();

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=shop.category")
    Observable<HttpResult<List<GoodsClassify>>> getClassifyList();

    /**
     * For example, getGoodsList(0, order, keyword, sortOrder, 2) encodes cate=0 and page=2 along
     * with the three strings; Retrofit drops a null string field instead of sending it empty.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods.get_list")
    @FormUrlEncoded
    Observable<PageResponse<Goods>> getGoodsList(@Field("cate") long classifyId, @Field("order") String order,
                                                 @Field("keywords") String keyword, @Field("by") String sortOrder,
                                                 @Field("page") int page);

    /**
     * kind is sent under the name type.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods.get_info")
    @FormUrlEncoded
    Observable<HttpResult<JsonObject>> getGoodsInfo(@Field("id") long goodsId, @Field("type") String kind);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods.get_picker")
    @FormUrlEncoded
    Observable<HttpResult<GoodsDetail>> getGoodsDetail(@Field("id") long goodsId);

    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.goods.get_picker")
    @FormUrlEncoded
    Observable<HttpResult<GoodsDetail>> getGroupGoodsDetail(@Field("gid") long gid);

    /**
     * tag is sent under the name level, and page as page.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods.comment.get_list")
    @FormUrlEncoded
    Observable<HttpResult<GoodsComments>> getGoodsComments(@Field("id") long goodsId, @Field("level") String tag,
                                                           @Field("page") int page);

    /**
     * This uses a different route from getGoodsList and takes only category and page, so keywords
     * and sorting are not available for group-buy goods.
     */
    @POST("index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=groups.goods.get_list")
    @FormUrlEncoded
    Observable<PageResponse<Goods>> getGroupBuyGoodsList(@Field("category") long categoryId, @Field("page") int page);
}

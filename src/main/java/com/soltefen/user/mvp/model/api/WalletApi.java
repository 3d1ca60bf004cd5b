/*
 * Retrofit interface for wallet, address, card, notice, feedback, phrase, album and team calls.
 * Every endpoint is the shared PATH followed by a route name. Each read is a GET with @Query
 * parameters, and each write is a form-encoded POST with @Field parameters. Paged lists come back
 * as PageResponse and the other calls as HttpResult.
 */
package com.soltefen.user.mvp.model.api;

import com.google.gson.JsonObject;
import com.soltefen.user.mvp.model.entity.AlbumEntity;
import com.soltefen.user.mvp.model.entity.BalanceRecordEntity;
import com.soltefen.user.mvp.model.entity.BalanceSummaryEntity;
import com.soltefen.user.mvp.model.entity.BalanceWithdrawalInfoEntity;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.model.entity.NoticeEntity;
import com.soltefen.user.mvp.model.entity.RechargeInfo;
import com.soltefen.user.mvp.model.entity.TeamInfo;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 钱包, 收货地址, 银行卡, 公告, 反馈, 常用语, 相册, 推广的接口
 */
public interface WalletApi {
    String PATH = "index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=";

    /**
     * The body is left as a raw JsonObject, so the caller reads the address fields itself.
     */
    @GET(PATH + "member.address.list")
    Observable<HttpResult<JsonObject>> fetchAddresses(@Query("page") int page);

    @FormUrlEncoded
    @POST(PATH + "member.address.delete")
    Observable<HttpResult> deleteAddress(@Field("id") long id);

    @FormUrlEncoded
    @POST(PATH + "member.address.submit")
    Observable<HttpResult> saveAddress(@Field("id") Long id, @Field("nickName") String nickName, @Field("phoneNumber") String phoneNumber,
                                       @Field("province") String province, @Field("city") String city, @Field("area") String area,
                                       @Field("detailAddress") String detailAddress, @Field("isDefault") int isDefault);

    @GET(PATH + "member.card.list")
    Observable<PageResponse<CardBean>> getCards(@Query("type") int cardType, @Query("page") int page);

    @FormUrlEncoded
    @POST(PATH + "member.card.delete")
    Observable<HttpResult> removeCard(@Field("id") long id);

    @FormUrlEncoded
    @POST(PATH + "member.card.submit")
    Observable<HttpResult> saveCard(@Field("id") long id, @Field("type") int type, @Field("realName") String realName,
                                    @Field("cardNumber") String cardNumber);

    @GET(PATH + "member.log.summary")
    Observable<HttpResult<BalanceSummaryEntity>> getBalanceSummary();

    @GET(PATH + "member.log.list")
    Observable<PageResponse<BalanceRecordEntity>> getBalanceRecords(@Query("type") int type, @Query("page") int page);

    @GET(PATH + "member.album.list")
    Observable<HttpResult<List<AlbumEntity>>> getAlbumList(@Query("albumId") long albumId, @Query("page") int page);

    /**
     * The typed Long result is the phrase id, which AddPhrasePresenter passes back to its view
     * along with the content.
     */
    @FormUrlEncoded
    @POST(PATH + "member.phrase.submit")
    Observable<HttpResult<Long>> savePhrase(@Field("id") long id, @Field("content") String content);

    @GET(PATH + "member.team.list")
    Observable<HttpResult<TeamInfo>> getTeamMembers(@Query("page") int page);

    @GET(PATH + "member.withdraw.info")
    Observable<HttpResult<BalanceWithdrawalInfoEntity>> getWithdrawalInfo(@Query("type") int type);

    /**
     * money is a float sent in its string form, e.g. 12.5f goes out as "12.5".
     */
    @FormUrlEncoded
    @POST(PATH + "member.withdraw.submit")
    Observable<HttpResult> withdraw(@Field("payType") int payType, @Field("sourceType") int sourceType,
                                    @Field("cardId") long cardId, @Field("money") float money);

    @GET(PATH + "member.recharge.info")
    Observable<HttpResult<RechargeInfo>> getRechargeInfo();

    /**
     * The String result is the payment payload, which MyWalletPresenter passes on unchanged for
     * Alipay or parses as JSON for WeChat Pay.
     */
    @FormUrlEncoded
    @POST(PATH + "member.recharge.submit")
    Observable<HttpResult<String>> submitRecharge(@Field("payType") int payType, @Field("money") float money);

    @FormUrlEncoded
    @POST(PATH + "member.paypwd.submit")
    Observable<HttpResult> setPaymentPassword(@Field("idcard") String idCard, @Field("password") String password);

    @GET(PATH + "member.notice.list")
    Observable<PageResponse<NoticeEntity>> getMessageList(@Query("page") int page);

    @GET(PATH + "member.notice.detail")
    Observable<HttpResult<NoticeEntity>> getNoticeDetail(@Query("id") long id);

    @GET(PATH + "member.feedback.hint")
    Observable<HttpResult<String>> getFeedbackHint();

    /**
     * images is one string field, so several images have to be joined into one value before the
     * call.
     */
    @FormUrlEncoded
    @POST(PATH + "member.feedback.submit")
    Observable<HttpResult> submitFeedback(@Field("content") String content, @Field("images") String images);
}

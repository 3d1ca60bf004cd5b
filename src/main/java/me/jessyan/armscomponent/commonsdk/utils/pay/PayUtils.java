/*
 * Starts a payment using the parameters returned by an order request. payByAlipay runs the
 * blocking payV2 call on the io scheduler and posts the returned resultStatus as a PayEvent
 * through EventBus on the main thread. payByWechat builds a PayReq from a JSON object and hands it
 * to the installed app, whose result comes back later by another path.
 */
package me.jessyan.armscomponent.commonsdk.utils.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.IView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 用下单返回的支付参数调起支付宝或微信
 */
public final class PayUtils {

    private PayUtils() {
    }

    //支付宝收银台须在子线程调起, 结果码 (9000 成功, 6001 取消, 6002 网络错误) 以 PayEvent 发给页面
    public static void payByAlipay(Activity activity, IView view, RxErrorHandler errorHandler, String orderInfo) {
        // payV2 blocks until the cashier closes; the lifecycle binding in applySchedulers drops
        // the result if the page is destroyed first.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<Map<String, String>>(errorHandler) {
                    @Override
                    public void onNext(Map<String, String> payResult) {
                        EventBus.getDefault().post(new PayEvent(payResult.get("resultStatus")));
                    }
                });
    }

    //微信支付的结果经 wxapi.WXPayEntryActivity 以 WechatAuthEvent 回到页面; 返回是否已调起
    public static boolean payByWechat(Activity activity, JsonObject params) {
        PayReq req = new PayReq();
        // Every listed key must be present with a value convertible to a string; the PayReq fields
        // take the lowercase keys of the order response.
        req.appId = params.get("appid").getAsString();
        req.partnerId = params.get("partnerid").getAsString();
        req.prepayId = params.get("prepayid").getAsString();
        req.packageValue = params.get("package").getAsString();
        req.nonceStr = params.get("noncestr").getAsString();
        req.timeStamp = params.get("timestamp").getAsString();
        req.sign = params.get("sign").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        // The app id is registered before sending, so the request is made under that id.
        api.registerApp(req.appId);
        // A true result only means the request was handed over to the app, not that the payment
        // succeeded.
        return api.sendReq(req);
    }
}

/*
 * IM 模块的替身 (IM 模块不在本程序内): IMService 的实现, ARouter 在 /im/service/IMService 找到它
 * (路由表 ARouter$$Group$$im); 消息经应用的 Retrofit (带 token) 发到后端替身, 由它保存并计数
 */
package com.soltefen.im.service;

import android.content.Context;
import android.util.Log;

import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * Sends each call to ImApi through the Retrofit service held by the app component, which it
 * reaches through the context saved in init, so init must run before any call.
 */
public class IMServiceImpl implements IMService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private ImApi api() {
        return ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(ImApi.class);
    }

    @Override
    public Observable<HttpResult<Integer>> getUnreadCount(String toId) {
        return api().getUnreadCount(toId);
    }

    @Override
    public Observable<HttpResult> sendMessage(String toId, String message) {
        return api().sendMessage(toId, message);
    }

    @Override
    public Observable<HttpResult> sendGift(String toId, GiftBean gift, int giftCount) {
        return api().sendGift(toId, gift.getId(), giftCount);
    }

    /** 发出即可, 不回结果 (如语音/视频聊天请求, message 为聊天凭证) */
    @Override
    public void sendCustomMessage(String targetId, int messageType, String message) {
        api().sendCustomMessage(targetId, messageType, message)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        Log.w("IMService", "custom message refused: " + result.getMessage());
                    }
                }, error -> Log.w("IMService", "custom message failed", error));
    }
}

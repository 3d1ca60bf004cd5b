/*
 * Contract for a messaging service that other modules look up through ARouter as an IProvider, so
 * callers depend on this interface and not on its implementation.
 */
package me.jessyan.armscomponent.commonsdk.component.im.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

public interface IMService extends IProvider {
    Observable<HttpResult<Integer>> getUnreadCount(String toId);

    Observable<HttpResult> sendMessage(String toId, String message);

    Observable<HttpResult> sendGift(String toId, GiftBean gift, int giftCount);

    /**
     * Unlike the other methods it returns nothing, so callers get no result or error back.
     */
    void sendCustomMessage(String targetId, int messageType, String message);
}

/*
 * Retrofit-backed access to the gift endpoints: one call fetches the gift catalogue and the other
 * sends a number of one gift to a user by `imId`. Both return cold Observables.
 */
package me.jessyan.armscomponent.commonsdk.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.api.GiftApi;
import me.jessyan.armscomponent.commonsdk.entity.GiftBean;

public class GiftModel extends BaseModel {

    public GiftModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<HttpResult<List<GiftBean>>> getGiftList(){
        return mRepositoryManager.obtainRetrofitService(GiftApi.class)
                .getGiftList();
    }

    /**
     * The response has no typed payload, so callers can only inspect the HttpResult status and
     * message.
     */
    public Observable<HttpResult> sendGift(String imId, long giftId, int num){
        return mRepositoryManager.obtainRetrofitService(GiftApi.class)
                .sendGift(imId, giftId, num);
    }

}

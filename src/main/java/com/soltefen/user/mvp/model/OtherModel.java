package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.OtherApi;
import com.soltefen.user.mvp.model.entity.QRCodeInfo;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 其他: 分享二维码
 */
public class OtherModel extends BaseModel {

    public OtherModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<HttpResult<QRCodeInfo>> getQRCode() {
        return mRepositoryManager.obtainRetrofitService(OtherApi.class).getQRCode();
    }
}

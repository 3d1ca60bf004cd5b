/*
 * Settings data access for three text pages, privacy policy, user agreement and about us, each
 * fetched by a no-argument SettingApi call whose payload is a single String.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.SettingApi;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 设置: 隐私政策, 用户协议, 关于我们
 */
public class SettingModel extends BaseModel {

    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * All three look up SettingApi through the repository manager on each call and return the
     * Observable unsubscribed.
     */
    public Observable<HttpResult<String>> getPrivacyPolicy() {
        return mRepositoryManager.obtainRetrofitService(SettingApi.class).getPrivacyPolicy();
    }

    public Observable<HttpResult<String>> getUserAgreement() {
        return mRepositoryManager.obtainRetrofitService(SettingApi.class).getUserAgreement();
    }

    public Observable<HttpResult<String>> getAboutUs() {
        return mRepositoryManager.obtainRetrofitService(SettingApi.class).getAboutUs();
    }
}

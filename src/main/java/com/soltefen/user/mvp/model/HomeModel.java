/*
 * Home page data access: loads the filtered member list and the pin to top options, and submits a
 * coin amount to pin. Each method looks up HomeApi through the repository manager and returns the
 * Retrofit Observable untouched, so threading, subscription and error handling belong to the
 * caller.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.HomeApi;
import com.soltefen.user.mvp.model.entity.OptionEntity;

import java.util.List;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 首页: 会员宫格与置顶
 */
public class HomeModel extends BaseModel {

    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Arguments are forwarded in the same order, and each becomes a form field, so priceMin and
     * priceMax go out as price_min and price_max.
     */
    public Observable<HttpResult<List<UserInfo>>> getMembers(int type, String keyword, int sex, int age, long appearance,
                                                             String keyword2, double priceMin, double priceMax, int page) {
        return mRepositoryManager.obtainRetrofitService(HomeApi.class)
                .getMembers(type, keyword, sex, age, appearance, keyword2, priceMin, priceMax, page);
    }

    public Observable<HttpResult<OptionEntity>> getOptions() {
        return mRepositoryManager.obtainRetrofitService(HomeApi.class).getOptions();
    }

    public Observable<HttpResult> submitAmount(float amount) {
        return mRepositoryManager.obtainRetrofitService(HomeApi.class).submitAmount(amount);
    }
}

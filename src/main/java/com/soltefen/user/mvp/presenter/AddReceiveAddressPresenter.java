/*
 * Loads the province, city and area tree once, turns it into the three parallel name lists an area
 * picker takes, and saves a receive address. loadProvinces caches the lists in fields, so later
 * calls reuse them without a request. The showloading flag both toggles the loading indicator and
 * decides whether the picker is shown, so a call with false only fills the cache. saveAddress
 * passes the server message to the view and signals success separately.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract.AddReceiveAddressView;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AddReceiveAddressPresenter extends BasePresenter<IModel, AddReceiveAddressView> {

    @Inject
    RxErrorHandler mErrorHandler ;
    @Inject
    Application mApplication ;
    @Inject
    ImageLoader mImageLoader ;
    @Inject
    AppManager mAppManager ;
    @Inject
    ToolModel toolModel;
    @Inject
    UserModel userModel;

    /**
     * Null until the first successful load; loadProvinces uses null as its test for not loaded
     * yet. The three lists are filled together so their indexes line up.
     */
    private ArrayList<ProvinceEntity> provinces;
    /**
     * cityNames.get(i) holds the city names of provinces.get(i), in the same order.
     */
    private ArrayList<ArrayList<String>> cityNames;
    /**
     * areaNames.get(i).get(j) holds the area names of city j in province i; every city has at
     * least one entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> areaNames;

    @Inject
    public AddReceiveAddressPresenter(AddReceiveAddressView view) {
        super(view) ;
    }

    public void loadProvinces(boolean showloading){
        if(provinces == null) {
            // The first subscribeOn keeps the request on the io scheduler, while the later
            // subscribeOn(mainThread) moves the doOnSubscribe that shows the loading view onto the
            // main thread.
            toolModel.loadProvinces().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                if (showloading) {
                    mRootView.showLoading();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                if (showloading) {
                    mRootView.hideLoading();
                }
            }).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult<List<ProvinceEntity>>>(mErrorHandler) {
                @Override
                public void onNext(HttpResult<List<ProvinceEntity>> response) {
                    // A failed or empty result leaves provinces null, so the next call requests
                    // again.
                    if(response.isSuccess() && response.getResult() != null){
                        // The cast requires the model to return an ArrayList; any other List type
                        // throws ClassCastException here.
                        provinces = (ArrayList<ProvinceEntity>) response.getResult();
                        cityNames = new ArrayList<>();
                        areaNames = new ArrayList<>();
                        for (int i = 0; i < provinces.size(); i++) {
                            ArrayList<String> city = new ArrayList<>();
                            ArrayList<ArrayList<String>> area = new ArrayList<>();
                            for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                                city.add(provinces.get(i).getCityList().get(j).getName());
                                ArrayList<String> area_item = new ArrayList<>();
                                // A city without areas gets a single empty string, so the picker
                                // still has one area row for it and the nested lists keep the same
                                // depth; for example a city whose area is null yields [""].
                                if (provinces.get(i).getCityList().get(j).getArea() == null
                                        || provinces.get(i).getCityList().get(j).getArea().size() == 0) {
                                    area_item.add("");
                                }else {
                                    area_item.addAll(provinces.get(i).getCityList().get(j).getArea());
                                }
                                area.add(area_item);
                            }
                            cityNames.add(city);
                            areaNames.add(area);
                            if(showloading) {
                                mRootView.showAreaPicker(provinces, cityNames, areaNames);
                            }
                        }
                    }else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            });
        }else {
            // Cached lists are reused without a network call; with showloading false nothing
            // happens.
            if (showloading) {
                mRootView.showAreaPicker(provinces, cityNames, areaNames);
            }
        }
    }

    /**
     * The server message is shown whether or not the save succeeded; onSaveSuccess runs only on
     * success.
     */
    public void saveAddress(AddressEntity entity){
        userModel.saveAddress(entity).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
            @Override
            public void onNext(HttpResult response) {
                mRootView.showMessage(response.getMessage());
                if(response.isSuccess()){
                    mRootView.onSaveSuccess();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references after the base teardown, so the destroyed presenter no
        // longer holds them.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}

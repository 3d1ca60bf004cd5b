/*
 * Runs a paged list of receiving addresses held in an injected adapter, plus deletion of single
 * addresses. loadAddresses fetches one page through userModel, parses its list member into
 * AddressEntity objects and either replaces or appends the adapter data, after which afterRequest
 * closes the header or footer. The page counter and loaded flag are shared state: a refresh resets
 * the counter to 1 and each success advances it, so the next load-more asks for the following
 * page. deleteAddress removes the entry locally only after the server reports success, then moves
 * the default address to the top.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.utils.GsonUtils;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ReceiveAddressListPresenter extends BasePresenter<IModel, ReceiveAddressListContract.ReceiveAddressListView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    UserModel userModel;
    @Inject
    ReceiveAddressAdapter addressAdapter;

    /**
     * Set only after a successful load, so initDatas skips the fetch once data has arrived.
     */
    private boolean loaded = false;
    /**
     * Next page to request. It starts at 0, but any refresh sets it to 1 first; after a successful
     * refresh it is 2, so a following load-more asks for page 2 and then leaves it at 3. A failed
     * request leaves it unchanged, so a retry asks for the same page again.
     */
    private int page = 0;

    @Inject
    public ReceiveAddressListPresenter(ReceiveAddressListContract.ReceiveAddressListView rootView) {
        super(rootView);
    }

    /**
     * Runs on ON_CREATE of the observed lifecycle and loads page 1 unless an earlier load has
     * already succeeded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        if (!this.loaded) {
            loadAddresses(true);
        }
    }

    public void loadAddresses(boolean refresh) {
        if (refresh) {
            this.page = 1;
        }

        // page is read here, when the request is built; it is advanced only later, in the success
        // branch of onNext.
        userModel.fetchAddresses(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<JsonObject>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        handleAddressList(result);
                    }

                    public void handleAddressList(HttpResult<JsonObject> result) {
                        if (result.isSuccess()) {
                            loaded = true;
                            page++;
                            // The result is a JSON object whose list member holds the entries; the
                            // TypeToken supplies the generic List<AddressEntity> type, which Gson
                            // can't learn from a plain class literal.
                            List<AddressEntity> addressEntities = GsonUtils.getGson().fromJson(result.getResult().get("list"),
                                    new TypeToken<List<AddressEntity>>() {}.getType());
                            // A refresh replaces the adapter contents with this page; a load-more
                            // appends it below the rows already shown.
                            if (refresh) {
                                addressAdapter.setNewData(addressEntities);
                            }
                            else {
                                addressAdapter.addData(addressEntities);
                            }
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Called from doFinally, so it runs after success, error or disposal alike; a refresh stops
     * the header, a load-more the footer.
     */
    private void afterRequest(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.finishRefresh();
        }
        else {
            mRootView.finishLoadMore();
        }
    }

    public void deleteAddress(long id) {
        userModel.deleteAddress(id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        handleDeleteResult(result);
                    }

                    public void handleDeleteResult(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            // Finds the deleted id by a linear scan of the adapter data; only the
                            // first match is removed, and if none matches nothing is removed but
                            // the reorder below still runs.
                            List<AddressEntity> data = addressAdapter.getData();
                            int foundIndex = -1;
                            for (int i = 0; i < data.size(); i++) {
                                AddressEntity addressEntity = data.get(i);
                                if (id == addressEntity.getId()) {
                                    foundIndex = i;
                                    break;
                                }
                            }
                            if (foundIndex != -1) {
                                addressAdapter.remove(foundIndex);
                            }

                            // 保证默认地址在第一条
                            setDefaultAddressFirst();
                        }
                    }
                });
    }

    /**
     * Moves the first entry whose isDefault is 1 to index 0 of the list from getData, then sets
     * isDefault to 1 on whatever entry is first. If the deleted address was the default, e.g. [A
     * default, B, C] with A removed, no entry matches and B, now first, is flagged as default;
     * only the local entry changes and no request is sent. An empty list skips both steps and only
     * notifies the adapter.
     */
    private void setDefaultAddressFirst() {
        List<AddressEntity> addressEntities = addressAdapter.getData();
        if (addressEntities.size() > 0) {
            for (int i = 0; i < addressEntities.size(); i++) {
                AddressEntity addressEntity = addressEntities.get(i);
                if (addressEntity.getIsDefault() == 1) {
                    addressEntities.remove(i);
                    addressEntities.add(0, addressEntity);
                    break;
                }
            }
            AddressEntity firstEntity = addressEntities.get(0);
            firstEntity.setIsDefault(1);
        }
        // Redraws every row, since the move and the flag change above were made directly on the
        // list rather than through adapter calls.
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Clears four injected references after the base teardown; userModel and addressAdapter keep
     * their values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

/*
 * Manages the user's group-buy records for one status filter: it loads a paged record list
 * together with a stats summary, and it sends record actions to the server. Confirm, cancel and
 * address update always show the server message and, on success, reload the list from page 1 so
 * the view matches the server. toggleStatus changes an auto setting and, on any failure, puts the
 * view's switch back the other way. loadAgreement fetches HTML text and opens it in a web view.
 */
package com.soltefen.shop.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.grouprecord.GroupBuyRecordView;
import com.soltefen.shop.mvp.model.GroupBuyModel;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecord;
import com.soltefen.shop.mvp.model.entity.GroupBuyRecordStats;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyRecordAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.ui.WebviewHtmlActivity;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GroupBuyRecordPresenter extends BasePresenter<IModel, GroupBuyRecordView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    GroupBuyModel groupBuyModel;

    @Inject
    GroupBuyRecordAdapter recordAdapter;

    /**
     * Status filter sent with every record request; setStatus changes it.
     */
    private int status;

    private int page;
    private boolean hasLoaded;

    @Inject
    public GroupBuyRecordPresenter(GroupBuyRecordView view) {
        super(view);
    }

    /**
     * The new filter is loaded automatically only before the first successful load; after that the
     * caller must call loadRecords(true) itself.
     */
    public void setStatus(int status) {
        this.status = status;
        if (!hasLoaded) {
            loadRecords(true);
        }
    }

    public void loadRecords(boolean refresh) {
        if (refresh) {
            this.page = 1;
        }

        // The result is an HttpResult wrapping a stats object, and the page of records is read
        // from inside it rather than from a PageResponse.
        groupBuyModel.getRecordList(status, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<GroupBuyRecordStats>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<GroupBuyRecordStats> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult<GroupBuyRecordStats> result) {
                        if (result.isSuccess()) {
                            hasLoaded = true;
                            page++;
                            GroupBuyRecordStats stats = result.getResult();
                            // The stats are pushed to the view on every successful page, load-more
                            // pages included.
                            mRootView.showRecordStats(stats);
                            List<GroupBuyRecord> recordList = stats.getRecordList();
                            if (refresh) {
                                recordAdapter.setNewData(recordList);
                                // The empty view appears only when a refresh returns null or no
                                // records.
                                if (recordList == null || recordList.size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                recordAdapter.addData(recordList);
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Closes the indicator that matches the refresh flag captured by loadRecords.
     */
    private void afterRequest(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    /**
     * On success the result string is passed to the web view as HTML content under a fixed title,
     * so this needs the view's activity to still exist.
     */
    public void loadAgreement() {
        groupBuyModel.getAgreement()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult<String> result) {
                        if (result.isSuccess()) {
                            WebviewHtmlActivity.start(mRootView.getActivity(), "寄售协议", result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * The message is shown before success is checked, so both outcomes display it; success then
     * reloads from page 1, which resets the page counter and replaces the list.
     */
    public void confirmRecord(long recordId) {
        groupBuyModel.confirmRecord(recordId)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            loadRecords(true);
                        }
                    }
                });
    }

    /**
     * Same flow as confirmRecord: the server message is always shown, and a full reload follows
     * only on success.
     */
    public void cancelRecord(long recordId) {
        groupBuyModel.cancelRecord(recordId)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            loadRecords(true);
                        }
                    }
                });
    }

    /**
     * Sends the chosen address id for the record; on success the reloaded list shows the change.
     */
    public void updateRecord(long recordId, long addressId) {
        groupBuyModel.updateRecord(recordId, addressId)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            loadRecords(true);
                        }
                    }
                });
    }

    /**
     * The status read inside the subscriber is this method's argument, not the list filter field.
     */
    public void toggleStatus(int status) {
        groupBuyModel.toggleStatus(status)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        handleResponse(result);
                    }

                    private void handleResponse(HttpResult result) {
                        mRootView.showMessage(result.getMessage());
                        // On failure the view is switched back to the opposite state
                        if (result.isSuccess()) {
                            mRootView.updateAutoStatus(status);
                        } else {
                            // Example: a failed request for 1 sets the switch to 0, and a failed
                            // request for any other value, such as 0, sets it to 1.
                            mRootView.updateAutoStatus(status == 1 ? 0 : 1);
                        }
                    }

                    // Covers network or parsing errors that never reach onNext: the error handler
                    // runs first, then the exception message is shown and the switch is reverted
                    // like a failed response.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showMessage(t.getMessage());
                        mRootView.updateAutoStatus(status == 1 ? 0 : 1);
                    }

                });
    }

    @Override
    public void onDestroy() {
        // Framework references are dropped after the base teardown, while groupBuyModel and
        // recordAdapter stay set.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

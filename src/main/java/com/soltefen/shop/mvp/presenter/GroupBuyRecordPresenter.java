package com.soltefen.shop.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.shop.mvp.contract.groupbuyrecord.GroupBuyRecordView;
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

/**
 * Presenter for the user's group-buy records filtered by status, along with agreement, confirm,
 * cancel, address and status-switch actions.
 */
@ActivityScope
public class GroupBuyRecordPresenter extends BasePresenter<com.jess.arms.mvp.a_2, GroupBuyRecordView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    com.jess.arms.http.imageloader.c_2 imageLoader;

    @Inject
    com.jess.arms.integration.d appManager;

    @Inject
    GroupBuyModel groupBuyModel;

    @Inject
    GroupBuyRecordAdapter recordAdapter;

    /**
     * The filter used by every load; setStatus changes it.
     */
    private int status;

    private int page;
    private boolean hasLoaded;

    @Inject
    public GroupBuyRecordPresenter(GroupBuyRecordView view) {
        super(view);
    }

    /**
     * Only the first call triggers a load; after that, a new status takes effect on the next
     * refresh.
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

        groupBuyModel.getRecordList(status, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> toggleLoading(refresh))
                .compose(com.jess.arms.a.g.a(d))
                .subscribe(new ErrorHandleSubscriber<HttpResult<GroupBuyRecordStats>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<GroupBuyRecordStats> obj) {
                        handleResponse(obj);
                    }

                    private void handleResponse(HttpResult<GroupBuyRecordStats> obj) {
                        if (obj.isSuccess()) {
                            hasLoaded = true;
                            page++;
                            GroupBuyRecordStats stats = obj.getResult();
                            // The stats are shown before the list, on every page, including
                            // appended ones.
                            d.showRecordStats(stats);
                            List<GroupBuyRecord> recordList = stats.getRecordList();
                            if (refresh) {
                                recordAdapter.setNewData(recordList);
                                if (recordList == null || recordList.size() == 0) {
                                    d.showEmpty();
                                }
                            } else {
                                recordAdapter.addData(recordList);
                            }
                        } else {
                            d.showMessage(obj.getMessage());
                        }
                    }
                });
    }

    /**
     * Does nothing until some load has succeeded, so a failed first load leaves both indicators
     * untouched.
     */
    private void toggleLoading(boolean refresh) throws Exception {
        if (!hasLoaded) {
            return;
        }

        if (refresh) {
            d.finishRefresh();
        } else {
            d.finishLoadMore();
        }
    }

    /**
     * Opens the agreement HTML from the response in a web page, using the fixed title shown.
     */
    public void loadAgreement() {
        groupBuyModel.getAgreement()
                .compose(RxUtils.applySchedulersWithLoading(d))
                .subscribe(new ErrorHandleSubscriber<HttpResult<String>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<String> obj) {
                        handleResponse(obj);
                    }

                    private void handleResponse(HttpResult<String> obj) {
                        if (obj.isSuccess()) {
                            WebviewHtmlActivity.start(d.getActivity(), "寄售协议", obj.getResult());
                        } else {
                            d.showMessage(obj.getMessage());
                        }
                    }
                });
    }

    /**
     * The server message is shown whether the call succeeds or fails; only a success reloads from
     * page 1.
     */
    public void confirmRecord(long recordId) {
        groupBuyModel.confirmRecord(recordId)
                .compose(RxUtils.applySchedulersWithLoading(d))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult obj) {
                        handleResponse(obj);
                    }

                    private void handleResponse(HttpResult obj) {
                        d.showMessage(obj.getMessage());
                        if (obj.isSuccess()) {
                            loadRecords(true);
                        }
                    }
                });
    }

    /**
     * Same flow as confirmRecord: the message is always shown, and only a success refreshes.
     */
    public void cancelRecord(long recordId) {
        groupBuyModel.cancelRecord(recordId)
                .compose(RxUtils.applySchedulersWithLoading(d))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult obj) {
                        handleResponse(obj);
                    }

                    private void handleResponse(HttpResult obj) {
                        d.showMessage(obj.getMessage());
                        if (obj.isSuccess()) {
                            loadRecords(true);
                        }
                    }
                });
    }

    /**
     * Sets the address for a record, then refreshes the list on success.
     */
    public void updateRecord(long recordId, long addressId) {
        groupBuyModel.updateRecord(recordId, addressId)
                .compose(RxUtils.applySchedulersWithLoading(d))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult obj) {
                        handleResponse(obj);
                    }

                    private void handleResponse(HttpResult obj) {
                        d.showMessage(obj.getMessage());
                        if (obj.isSuccess()) {
                            loadRecords(true);
                        }
                    }
                });
    }

    /**
     * The view flips before this call, so on failure it is moved back to the other state.
     */
    public void toggleStatus(int status) {
        groupBuyModel.toggleStatus(status)
                .compose(RxUtils.applySchedulersWithLoading(d))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult obj) {
                        handleResponse(obj);
                    }

                    private void handleResponse(HttpResult obj) {
                        d.showMessage(obj.getMessage());
                        // On failure the view is switched back to the opposite state
                        if (obj.isSuccess()) {
                            d.updateStatus(status);
                        } else {
                            // Assumes a two-state flag: 1 becomes 0, and any other value becomes
                            // 1.
                            d.updateStatus(status == 1 ? 0 : 1);
                        }
                    }

                    // Network or parse errors also put the toggle back, after the shared error
                    // handler has run.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        d.showMessage(t.getMessage());
                        d.updateStatus(status == 1 ? 0 : 1);
                    }

                });
    }

    /**
     * Drops the injected references on teardown; the models and adapter remain set.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

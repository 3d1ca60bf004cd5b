/*
 * Loads the paged entries of one group-buy record into the injected adapter, keyed by a record id
 * and a goods id. init stores both ids and starts only the first load; after that the view calls
 * loadRecords to refresh or to page further. The page counter starts at 1 on refresh and goes up
 * only after a successful response, and every request ends by stopping the matching refresh or
 * load-more indicator.
 */
package com.soltefen.shop.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.shop.mvp.contract.GroupBuyRecordDetailContract;
import com.soltefen.shop.mvp.model.GroupBuyModel;
import com.soltefen.shop.mvp.model.entity.GroupbuyRecord;
import com.soltefen.shop.mvp.ui.adapter.GroupbuyRecordDetailAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GroupBuyRecordDetailPresenter extends BasePresenter<IModel, GroupBuyRecordDetailContract.View> {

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
    GroupbuyRecordDetailAdapter recordDetailAdapter;

    /**
     * Both ids are sent with every page request and change only through init.
     */
    private long recordId;
    private long goodsId;

    /**
     * Next page number to request; it is meaningful only after a refresh has set it to 1.
     */
    private int page;
    /**
     * Set on the first successful page and never cleared, so it stops init from loading twice.
     */
    private boolean hasLoaded;

    @Inject
    public GroupBuyRecordDetailPresenter(GroupBuyRecordDetailContract.View view) {
        super(view);
    }

    public void init(long recordId, long goodsId) {
        this.recordId = recordId;
        this.goodsId = goodsId;
        // A failed first load leaves hasLoaded false, so a later init call tries again; after a
        // success, init only replaces the ids.
        if (!hasLoaded) {
            loadRecords(true);
        }
    }

    public void loadRecords(boolean refresh) {
        if (refresh) {
            this.page = 1;
        }

        // Paging follows the ids stored by init, so calling loadRecords before init sends zero
        // ids.
        groupBuyModel.getRecordDetailList(recordId, goodsId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResponse<GroupbuyRecord>>(errorHandler) {
                    @Override
                    public void onNext(PageResponse<GroupbuyRecord> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(PageResponse<GroupbuyRecord> result) {
                        if (result.isSuccess()) {
                            hasLoaded = true;
                            // Example: refresh sets page 1, success raises it to 2, and the next
                            // load-more requests page 2.
                            page++;
                            List<GroupbuyRecord> recordList = result.getResult().getListData();
                            if (refresh) {
                                recordDetailAdapter.setNewData(recordList);
                                // The empty view is shown only when a refresh returns null or no
                                // entries; load-more pages are appended without that check.
                                if (recordList == null || recordList.size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                recordDetailAdapter.addData(recordList);
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Which indicator to close depends only on the refresh flag captured when the request started.
     */
    private void afterRequest(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

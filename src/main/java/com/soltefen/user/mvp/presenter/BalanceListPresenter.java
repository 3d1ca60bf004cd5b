/*
 * Fills a balance list whose content depends on a type code. Type 1 shows a summary plus three
 * fixed rows built from it; any other type pages through balance records of that type. setType
 * stores the code and triggers the first refresh until one load has succeeded, and requestData is
 * also the refresh and load-more entry point. Both branches end the view's refresh or load-more
 * indicator however the request finishes, and failures show the server message.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.BalanceListContract.BalanceListView;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.BalanceRecordEntity;
import com.soltefen.user.mvp.model.entity.BalanceSummaryEntity;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class BalanceListPresenter extends BasePresenter<IModel, BalanceListView> {

    @Inject
    RxErrorHandler mErrorHandler ;
    @Inject
    Application mApplication ;
    @Inject
    ImageLoader mImageLoader ;
    @Inject
    AppManager mAppManager ;
    @Inject
    UserModel userModel;
    @Inject
    BalanceRecordAdapter adapter;

    /**
     * Becomes true after a successful response in either branch, after which setType no longer
     * loads on its own.
     */
    private boolean hasLoaded = false;
    private int type;
    /**
     * Record page to request next. Refresh resets it to 1 and each successful record response
     * advances it; the summary branch does not use it.
     */
    private int page = 0;

    @Inject
    public BalanceListPresenter(BalanceListView view) {
        super(view) ;
    }

    public void setType(int type){
        this.type = type;
        if(!hasLoaded){
            requestData(true);
        }
    }

    public void requestData(boolean refresh){
        if(refresh){
            page = 1;
        }
        // Type 1 ignores paging: every call, load more included, fetches the summary again and
        // replaces the adapter data.
        if(type == 1){
            userModel.getBalanceSummary().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                if (refresh) {
                    mRootView.finishRefresh();
                } else {
                    mRootView.finishLoadMore();
                }
            }).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult<BalanceSummaryEntity>>(mErrorHandler) {
                @Override
                public void onNext(HttpResult<BalanceSummaryEntity> response) {
                    handleSummary(response);
                }

                private void handleSummary(HttpResult<BalanceSummaryEntity> response) {
                    if(response.isSuccess()){
                        hasLoaded = true;
                        BalanceSummaryEntity summary = response.getResult();
                        // The summary object goes to the view and also supplies the three rows
                        // below, each with its own title and amount and the shared time.
                        mRootView.showBalanceSummary(summary);
                        BalanceRecordEntity entity1 = new BalanceRecordEntity();
                        entity1.setTitle("未拼中广告补贴");
                        entity1.setMoney(summary.getNotMoney());
                        entity1.setTime(summary.getTime());
                        BalanceRecordEntity entity2 = new BalanceRecordEntity();
                        entity2.setTitle("销售业绩提成");
                        entity2.setMoney(summary.getTeamMoney());
                        entity2.setTime(summary.getTime());
                        BalanceRecordEntity entity3 = new BalanceRecordEntity();
                        entity3.setTitle("分红");
                        entity3.setMoney(summary.getPoolRate());
                        entity3.setTime(summary.getTime());
                        List<BalanceRecordEntity> list = new ArrayList<>();
                        list.add(entity1);
                        list.add(entity2);
                        list.add(entity3);
                        // setNewData replaces the list, so the adapter holds exactly these three
                        // rows.
                        adapter.setNewData(list);
                    }else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            });
        }else {
            // The type is sent with the page, so each non-summary type pages its own record list.
            userModel.getBalanceRecords(type ,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                if (refresh) {
                    mRootView.finishRefresh();
                } else {
                    mRootView.finishLoadMore();
                }
            }).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<PageResponse<BalanceRecordEntity>>(mErrorHandler) {
                @Override
                public void onNext(PageResponse<BalanceRecordEntity> response) {
                    handleRecords(response);
                }

                private void handleRecords(PageResponse<BalanceRecordEntity> response) {
                    if(response.isSuccess()){
                        hasLoaded = true;
                        page ++;
                        // Only the list part of the page body reaches the adapter.
                        List<BalanceRecordEntity> records = response.getResult().getListData();
                        if(refresh){
                            adapter.setNewData(records);
                            // The empty state is shown only on refresh; an empty load-more page
                            // just appends nothing.
                            if(records == null || records.size() == 0){
                                mRootView.showEmpty();
                            }
                        }else {
                            adapter.addData(records);
                        }
                    }else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases injected references after the base teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}

/*
 * Loads a paged list of cards of one type into the injected CardListAdapter, deletes cards from
 * it, and keeps a default card at the head of the list. loadCardsByType stores the type and starts
 * a refresh. requestCards fetches page pageIndex on the IO thread and delivers it on the main
 * thread. It then replaces the adapter data on a refresh or appends it on a load-more, and
 * reorders the list. deleteCard removes the matching card locally only after the server reports
 * success. cardType and pageIndex carry over between calls, so requestCards(false) uses whatever
 * an earlier call left in them.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.CardManagementContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.ui.adapter.CardListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.http.PageResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CardManagementPresenter extends BasePresenter<IModel, CardManagementContract.CardManagementView> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    UserModel mUserModel;
    @Inject
    CardListAdapter mCardListAdapter;

    private int cardType;
    private boolean hasLoaded = false;
    /**
     * Next page to request. A refresh resets it to 1 and each successful page adds one, so after a
     * refresh loads page 1 a load-more asks for page 2.
     */
    private int pageIndex = 0;

    @Inject
    public CardManagementPresenter(CardManagementContract.CardManagementView view) {
        super(view);
    }

    public void loadCardsByType(int cardType) {
        this.cardType = cardType;
        requestCards(true);
    }

    public void requestCards(boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 1;
        }

        // doFinally runs on success, error or disposal, so the refresh header or load-more footer
        // is stopped even when the request fails. bindToLifecycle ties the request to the view's
        // lifecycle.
        mUserModel.getCards(cardType, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> afterRequest(pullToRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PageResponse<CardBean>>(mErrorHandler) {
                    @Override
                    public void onNext(PageResponse<CardBean> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(PageResponse<CardBean> response) {
                        if (response.isSuccess()) {
                            hasLoaded = true;
                            // The counter advances only on success, so a failed load-more asks for
                            // the same page again.
                            pageIndex += 1;

                            List<CardBean> cardList = response.getResult().getListData();
                            if (pullToRefresh) {
                                mCardListAdapter.setNewData(cardList);
                            } else {
                                mCardListAdapter.addData(cardList);
                            }

                            // Runs after both replace and append, so a default card that arrives
                            // on a later page is still moved to the front.
                            sortDefaultCardFirst();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Stops the header after a refresh and the footer after a load-more.
     */
    private void afterRequest(boolean pullToRefresh) throws Exception {
        if (pullToRefresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    public void deleteCard(long id) {
        mUserModel.removeCard(id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
                    @Override
                    public void onNext(HttpResult response) {
                        handleResponse(response);
                    }

                    public void handleResponse(HttpResult response) {
                        // The server message is shown on success and on failure, but the local
                        // list changes only on success.
                        mRootView.showMessage(response.getMessage());
                        if (!response.isSuccess()) {
                            return;
                        }

                        List<CardBean> list = mCardListAdapter.getData();
                        // Looks the card up by id rather than position. If it is no longer in the
                        // list nothing is removed, but the list is still reordered.
                        int position = -1;
                        for (int i = 0; i < list.size(); i++) {
                            CardBean userCard = list.get(i);
                            if (id == userCard.getId()) {
                                position = i;
                                break;
                            }
                        }

                        if (position != -1) {
                            mCardListAdapter.remove(position);
                        }

                        // If the deleted card was the only one flagged default, no flag remains,
                        // so the reorder marks the new first card as default.
                        sortDefaultCardFirst();
                    }
                });
    }

    /**
     * Moves the first card whose isDefault is 1 to index 0 by editing the list returned by
     * getData, then sets isDefault to 1 on whatever card is at index 0. Example: A, B(default), C
     * becomes B, A, C; with A, B, C and none flagged, A stays first and gets flagged.
     * notifyDataSetChanged is needed because the list was changed without the adapter's add or
     * remove calls.
     */
    private void sortDefaultCardFirst() {
        List<CardBean> list = mCardListAdapter.getData();
        // The size check keeps list.get(0) from failing on an empty list; the adapter is still
        // notified in that case.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CardBean entity = list.get(i);
                if (entity.getIsDefault() == 1) {
                    list.remove(i);
                    list.add(0, entity);
                    break;
                }
            }

            CardBean entity = list.get(0);
            entity.setIsDefault(1);
        }
        mCardListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}

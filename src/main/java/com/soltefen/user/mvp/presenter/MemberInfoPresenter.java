/*
 * Drives the member profile screen: it loads a member's info and, for anyone other than the
 * logged-in user, chains an IM query before showing it; it also loads and caches the gift list,
 * charges a gift and then sends it over IM, and checks whether starting a chat needs payment. Each
 * request runs through RxUtils.applySchedulers with the view, and failures show up either as a
 * server message or through the injected RxErrorHandler. memberInfo and giftList carry data from a
 * request to its later callbacks, and the router must fill imService in the constructor before any
 * IM call is made.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.ObservableSource;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.cache.UserCache;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.entity.SettingsBean;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MemberInfoPresenter extends BasePresenter<IModel, MemberInfoContract.MemberView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    CommonModel commonModel;
    @Inject
    UserModel userModel;
    @Inject
    GiftModel giftModel;

    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    /**
     * Kept after the first non-empty load so loadGifts can reopen the dialog without another
     * request.
     */
    private List<GiftBean> giftList;
    /**
     * Written by the own-profile callback and by fetchImService, then read by the other-member
     * callback, so the IM result is shown together with the profile loaded just before it.
     */
    private UserInfo memberInfo;

    @Inject
    public MemberInfoPresenter(MemberInfoContract.MemberView view) {
        super(view);
        // Fills imService by route name; it runs right after super(view) and must come before any
        // IM call, since fetchImService, sendGiftMessage and sendImMessage all dereference that
        // field.
        ARouter.getInstance().inject(this);
    }

    /**
     * Chooses the path by comparing userId with the logged-in user's id; both paths request the
     * same profile with the given IM id.
     */
    public void requestMemberInfo(long userId, String imId) {
        // Own profile: the result also refreshes the logged-in user's data
        if (userId == LoginUtils.getInstance().getUserId()) {
            userModel.getMemberInfo(userId, imId)
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new ErrorHandleSubscriber<HttpResult<UserInfo>>(errorHandler) {

                        @Override
                        public void onNext(HttpResult<UserInfo> value) {
                            handleMemberInfoResult(value);
                        }

                        // On success the profile replaces the logged-in user's info and the cache
                        // before the view shows it; otherwise only the server message is shown.
                        public void handleMemberInfoResult(HttpResult<UserInfo> result) {
                            if (result.isSuccess()) {
                                memberInfo = result.getResult();
                                LoginUtils.getInstance().setUserInfo(memberInfo);
                                UserCache.getInstance().saveUserInfo(memberInfo);
                                mRootView.showMemberInfo(memberInfo);
                            } else {
                                mRootView.showMessage(result.getMessage());
                            }
                        }
                    });
        } else {
            // Another member: load the profile first, then query the IM side with its IM id
            userModel.getMemberInfo(userId, imId)
                    .concatMap(r -> fetchImService(r))
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new ErrorHandleSubscriber<HttpResult<Integer>>(errorHandler) {

                        @Override
                        public void onNext(HttpResult<Integer> value) {
                            handleImResult(value);
                        }

                        // Reached only when both the profile and the IM request produced a result;
                        // the integer payload itself is never read, and its success flag alone
                        // decides whether memberInfo is cached and shown.
                        public void handleImResult(HttpResult<Integer> result) {
                            if (result.isSuccess()) {
                                if (userId == LoginUtils.getInstance().getUserId()) {
                                    LoginUtils.getInstance().setUserInfo(memberInfo);
                                }
                                UserCache.getInstance().saveUserInfo(memberInfo);
                                mRootView.showMemberInfo(memberInfo);
                            } else {
                                mRootView.showMessage(result.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Used inside concatMap: a successful profile is stored in memberInfo and the stream switches
     * to the IM query for that member's IM id; on failure the thrown exception ends the stream
     * with an error, so the subscriber's onNext never runs and the error goes to the subscriber's
     * error handling instead.
     */
    private ObservableSource<HttpResult<Integer>> fetchImService(HttpResult<UserInfo> result) throws Exception {
        if (result.isSuccess()) {
            memberInfo = result.getResult();
            return imService.getUnreadCount(memberInfo.getImId());
        } else {
            throw new Exception(result.getMessage());
        }
    }

    /**
     * Reuses giftList when it holds at least one gift; a null or empty list, for example after a
     * response with zero gifts, means a fresh request on every call.
     */
    public void loadGifts() {
        if (giftList != null && giftList.size() > 0) {
            mRootView.showGiftDialog(giftList);
            return;
        }
        giftModel.getGiftList()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<List<GiftBean>>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<List<GiftBean>> value) {
                        handleGiftListResult(value);
                    }

                    public void handleGiftListResult(HttpResult<List<GiftBean>> result) {
                        if (result.isSuccess()) {
                            giftList = result.getResult();
                            mRootView.showGiftDialog(giftList);
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Charges the gift on the server first and sends the IM gift message only after that succeeds,
     * so a failed charge never produces a chat message.
     */
    public void sendGift(final String to, final GiftBean gift, final int count) {
        giftModel.sendGift(to, gift.getId(), count)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handleSendGiftResult(value);
                    }

                    public void handleSendGiftResult(HttpResult result) {
                        if (result.isSuccess()) {
                            sendGiftMessage(to, gift, count);
                        } else if (result.getStatus() == -1){
                            mRootView.showNoBalanceDialog();
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * The chat with the recipient is opened only after the IM send reports success.
     */
    private void sendGiftMessage(String to, GiftBean gift, int count) {
        imService.sendGift(to, gift, count)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult value) {
                        handleSendGiftMessageResult(value);
                    }

                    public void handleSendGiftMessageResult(HttpResult result) {
                        if (result.isSuccess()) {
                            mRootView.startChat(to);
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server to prepare an order for this IM id and type; the returned amount decides
     * between a confirmation dialog and sending at once. Example: money 0.0 sends data straight
     * away, while money 5.0 opens the confirm dialog with type, 5.0 and data.
     */
    public void checkPayment(final String imId, final int type) {
        commonModel.prepareOrder(imId, type)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<SettingsBean>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<SettingsBean> value) {
                        handleCheckPaymentResult(value);
                    }

                    public void handleCheckPaymentResult(HttpResult<SettingsBean> result) {
                        if (result.isSuccess()) {
                            SettingsBean bean = result.getResult();
                            // A positive amount has to be paid before going on
                            if (bean.getMoney() > 0f) {
                                mRootView.showChatConfirmDialog(type, bean.getMoney(), bean.getData());
                            } else {
                                String data = bean.getData();
                                sendImMessage(imId, type, data);
                            }
                        } else if(result.getStatus() == 3) {
                            mRootView.showNoBalanceDialog();
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Forwards straight to the IM service; nothing here reports success or failure back to the
     * view.
     */
    public void sendImMessage(String imId, int type, String data) {
        imService.sendCustomMessage(imId, type, data);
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

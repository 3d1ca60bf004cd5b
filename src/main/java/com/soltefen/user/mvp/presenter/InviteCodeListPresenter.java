package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.invitecodelist.InviteCodeListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for the invite code list, holding the status filter and page position.
 */
@FragmentScope
public class InviteCodeListPresenter extends BasePresenter<IModel, InviteCodeListContract> {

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
    InviteCodeAdapter mInviteCodeAdapter;

    private int inviteStatus;
    private boolean hasLoaded = false;
    private int pageIndex = 0;

    @Inject
    public InviteCodeListPresenter(InviteCodeListContract view) {
        super(view);
    }

    public void loadInviteCodes(int status) {
        inviteStatus = status;
        // Only the first call requests; later calls just change the stored status.
        if (!hasLoaded) {
            requestInviteCodes(true);
        }
    }

    /**
     * Only resets the page position to 1 on a refresh; this method makes no request.
     */
    public void requestInviteCodes(boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 1;
        }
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

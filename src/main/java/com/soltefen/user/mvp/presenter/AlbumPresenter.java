/*
 * Pages through an album's entries and feeds them to the injected list adapter, replacing its data
 * on refresh and appending on load more. setAlbumId stores the id used by every request and
 * triggers the first refresh only until one load has succeeded.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.AlbumContract.AlbumView;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.AlbumEntity;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class AlbumPresenter extends BasePresenter<IModel, AlbumView> {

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
    AlibumListAdapter adapter;

    /**
     * Set only after a successful response, so setAlbumId keeps retrying the first load until one
     * succeeds.
     */
    private boolean hasLoaded = false;
    /**
     * Next page to request. A refresh resets it to 1 and each success advances it, so after a
     * successful refresh, load more asks for page 2.
     */
    private int page = 0;
    private long albumId;

    @Inject
    public AlbumPresenter(AlbumView view) {
        super(view) ;
    }

    public void setAlbumId(long albumId){
        this.albumId = albumId;
        if(!hasLoaded){
            requestAlbums(true);
        }
    }

    public void requestAlbums(boolean refresh){
        if(refresh){
            page = 1;
        }
        // doFinally ends the matching refresh or load-more indicator on success, error and
        // disposal alike.
        userModel.getAlbumList(albumId ,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            if (refresh) {
                mRootView.finishRefresh();
            } else {
                mRootView.finishLoadMore();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult<List<AlbumEntity>>>(mErrorHandler) {
            @Override
            public void onNext(HttpResult<List<AlbumEntity>> response) {
                handleAlbums(response);
            }

            private void handleAlbums(HttpResult<List<AlbumEntity>> response) {
                if(response.isSuccess()){
                    hasLoaded = true;
                    // The page advances only on success, so a failed load more asks for the same
                    // page again.
                    page++;
                    List<AlbumEntity> data = response.getResult();
                    if(refresh){
                        // setNewData replaces the list; addData appends after the existing items.
                        adapter.setNewData(data);
                    }else {
                        adapter.addData(data);
                    }
                }else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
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

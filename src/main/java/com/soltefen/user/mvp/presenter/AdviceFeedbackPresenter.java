/*
 * Loads a hint when the screen is created and submits feedback text with optional images. With
 * images, submitFeedback chains compression, one upload per compressed file and collection of the
 * returned strings, then passes that list to the feedback request. Without images it submits
 * directly with a null list. Every step runs inside one stream bound to the view's lifecycle, so a
 * failure at any step reaches the shared error handler and the submit is not sent.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.AdviceFeedbackContract.AdviceFeedbackView;
import com.soltefen.user.mvp.model.OtherModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AdviceFeedbackPresenter extends BasePresenter<IModel, AdviceFeedbackView> {

    @Inject
    RxErrorHandler mErrorHandler ;
    @Inject
    Application mApplication ;
    @Inject
    ImageLoader mImageLoader ;
    @Inject
    AppManager mAppManager ;
    @Inject
    CommonModel commonModel;
    @Inject
    ToolModel toolModel;
    @Inject
    OtherModel otherModel;

    @Inject
    public AdviceFeedbackPresenter(AdviceFeedbackView view) {
        super(view) ;
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so the hint loads once per creation
     * without the view calling it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas(){
        loadFeedbackHint();
    }

    public void loadFeedbackHint(){
        otherModel.getFeedbackHint().compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult<String>>(mErrorHandler) {
            @Override
            public void onNext(HttpResult<String> response) {
                if(response.isSuccess()){
                    // The hint result is passed to the view's showWechatNumber; on failure only
                    // the server message is shown.
                    mRootView.showWechatNumber(response.getResult());
                }else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    public void submitFeedback(String content, List<String> imagePaths){
        // Stays null when there are no images; that null decides which submit path is built below.
        Observable<List<String>> observable = null;
        if(imagePaths != null && imagePaths.size() > 0){
            // just emits the path list once, so compression runs a single time for the whole
            // batch.
            observable = Observable.just(imagePaths).concatMap(new Function<List<String>, ObservableSource<HttpResult<List<File>>>>() {
                @Override
                public ObservableSource<HttpResult<List<File>>> apply(List<String> strings) throws Exception {
                    // The lambda's argument is ignored; it compresses the captured imagePaths,
                    // which is the same list.
                    return toolModel.compressImages(imagePaths);
                }
            }).concatMap(new Function<HttpResult<List<File>>, ObservableSource<File>>() {
                @Override
                public ObservableSource<File> apply(HttpResult<List<File>> listHttpResult) throws Exception {
                    // A failed compression becomes an exception, which ends the chain in onError
                    // before any upload.
                    if(listHttpResult.isSuccess()) {
                        return Observable.fromIterable(listHttpResult.getResult());
                    }else {
                        throw new Exception(listHttpResult.getMessage());
                    }
                }
            }).concatMap(new Function<File, ObservableSource<HttpResult<String>>>() {
                @Override
                public ObservableSource<HttpResult<String>> apply(File file) throws Exception {
                    // concatMap uploads files one after another, so the collected results keep the
                    // order of imagePaths; for paths [a, b, c] the list holds the results for a, b
                    // and c in that order.
                    return commonModel.uploadAvatar(file);
                }
            }).collect(new Callable<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    return new ArrayList<>();
                }
            }, new BiConsumer<List<String>, HttpResult<String>>() {
                @Override
                public void accept(List<String> strings, HttpResult<String> stringHttpResult) throws Exception {
                    // Any failed upload throws, which discards results already collected and skips
                    // the feedback request.
                    if(stringHttpResult.isSuccess()){
                        strings.add(stringHttpResult.getResult());
                    }else {
                        throw new Exception(stringHttpResult.getMessage());
                    }
                }
            }).toObservable();
        }

        // collect emits exactly one list, so the feedback request is sent once, after all uploads
        // finish.
        Observable<HttpResult> submitObservable = observable != null ? observable.concatMap(new Function<List<String>, ObservableSource<HttpResult>>() {
            @Override
            public ObservableSource<HttpResult> apply(List<String> strings) throws Exception {
                return otherModel.submitFeedback(content, strings);
            }
        }) : otherModel.submitFeedback(content, null);
        submitObservable.compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<HttpResult>(mErrorHandler) {
            @Override
            public void onNext(HttpResult response) {
                // The message is shown on both success and failure; onSubmitSuccess runs only
                // on success.
                mRootView.showMessage(response.getMessage());
                if(response.isSuccess()){
                    mRootView.onSubmitSuccess();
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

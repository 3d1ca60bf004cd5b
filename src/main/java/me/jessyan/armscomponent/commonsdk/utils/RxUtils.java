/*
 * Transformers that request observables apply through compose. All three subscribe on the io
 * scheduler, deliver on the main thread and end the stream through the view's lifecycle binding.
 * The loading variant also shows the view's loading indicator on subscribe and hides it when the
 * stream ends.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求的线程切换和生命周期绑定
 */
public final class RxUtils {

    private RxUtils() {
    }

    /** 在 io 线程请求, 主线程回调, 页面销毁时结束 */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }

    /** 同上, 请求期间显示加载框 */
    public static <T> ObservableTransformer<T, T> applySchedulersWithLoading(final IView view) {
        // doFinally runs on completion, on error and on disposal, so the loading indicator is
        // hidden even when the page is destroyed mid-request.
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }

    /** 页面销毁时结束; 调用方不另切线程, 所以同样在 io 线程请求, 主线程回调 */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }
}

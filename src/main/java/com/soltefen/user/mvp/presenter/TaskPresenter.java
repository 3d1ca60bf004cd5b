/*
 * Loads the task summary and list for a fragment-scoped screen and deletes tasks. loadTasks
 * fetches TaskInfo on the io scheduler, hands it to the view and the injected adapter on the main
 * thread, and ends with hideLoading through doFinally. The loaded flag links the two entry points:
 * loadTasksIfNeeded, called on each resume, fetches only until one load succeeds, while deleteTask
 * reloads unconditionally after a successful delete.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.TaskContract;
import com.soltefen.user.mvp.model.TaskModel;
import com.soltefen.user.mvp.model.entity.TaskInfo;
import com.soltefen.user.mvp.ui.adapter.TaskListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class TaskPresenter extends BasePresenter<IModel, TaskContract.TaskView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    TaskListAdapter taskAdapter;
    @Inject
    TaskModel taskModel;

    /**
     * Set only in the success branch of loadTasks and never cleared, so after the first good load,
     * resumes no longer fetch.
     */
    private boolean loaded = false;

    @Inject
    public TaskPresenter(TaskContract.TaskView rootView) {
        super(rootView);
    }

    /**
     * Hooked to ON_RESUME, so each resume retries until a load has succeeded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        loadTasksIfNeeded();
    }

    /**
     * Public so the view can ask for a first load outside the resume hook; it does nothing once
     * loaded is true.
     */
    public void loadTasksIfNeeded() {
        if (!loaded) {
            loadTasks();
        }
    }

    /**
     * Ignores loaded and always issues a request; this is the path a delete takes to refresh the
     * list.
     */
    public void loadTasks() {
        taskModel.getTaskInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult<TaskInfo>>(errorHandler) {
                    @Override
                    public void onNext(HttpResult<TaskInfo> result) {
                        handleTaskList(result);
                    }

                    public void handleTaskList(HttpResult<TaskInfo> result) {
                        if (result.isSuccess()) {
                            loaded = true;
                            TaskInfo taskInfo = result.getResult();
                            // The view gets the whole TaskInfo first, then the adapter is given
                            // only its task list.
                            mRootView.showTaskInfo(taskInfo);
                            taskAdapter.setData(taskInfo.getTaskList());
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Runs after success, error or disposal, so the view's loading state is cleared in every case.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * A failure only shows the server message; a success shows none and reloads, so the removal
     * appears only after the new list returns.
     */
    public void deleteTask(String taskId) {
        taskModel.deleteTask(taskId)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResult>(errorHandler) {
                    @Override
                    public void onNext(HttpResult result) {
                        handleDeleteResult(result);
                    }

                    public void handleDeleteResult(HttpResult result) {
                        if (result.isSuccess()) {
                            // 成功后重新刷新数据
                            loadTasks();
                        }
                        else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Clears four injected references after the base teardown; taskAdapter, taskModel and loaded
     * keep their values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

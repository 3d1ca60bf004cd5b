/*
 * Task data access: loads the TaskInfo summary and deletes one task through TaskApi, returning
 * Observables for the caller to subscribe.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.TaskApi;
import com.soltefen.user.mvp.model.entity.TaskInfo;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

/**
 * 任务
 */
public class TaskModel extends BaseModel {

    public TaskModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<HttpResult<TaskInfo>> getTaskInfo() {
        return mRepositoryManager.obtainRetrofitService(TaskApi.class).getTaskInfo();
    }

    public Observable<HttpResult> deleteTask(String taskId) {
        // Task ids are Strings here, while cards and addresses use long ids.
        return mRepositoryManager.obtainRetrofitService(TaskApi.class).deleteTask(taskId);
    }
}

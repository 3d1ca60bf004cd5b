/*
 * Two POST calls for tasks: one fetches the TaskInfo list and the other deletes one task by its
 * string id.
 */
package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.TaskInfo;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 任务
 */
public interface TaskApi {

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.task")
    Observable<HttpResult<TaskInfo>> getTaskInfo();

    @POST("api.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.task.delete")
    @FormUrlEncoded
    Observable<HttpResult> deleteTask(@Field("id") String taskId);
}

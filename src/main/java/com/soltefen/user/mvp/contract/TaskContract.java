/*
 * View contract for tasks, showing the loaded TaskInfo.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.TaskInfo;

/**
 * 任务
 */
public interface TaskContract {

    interface TaskView extends IView {
        void showTaskInfo(TaskInfo taskInfo);
    }
}

/*
 * Task list payload from getTaskInfo, where each TaskEntity carries a title and a float reward.
 */
package com.soltefen.user.mvp.model.entity;

import java.util.List;

/**
 * 任务列表
 */
public class TaskInfo {
    private List<TaskEntity> taskList;

    public List<TaskEntity> getTaskList() {
        return taskList;
    }

    //任务
    public static class TaskEntity {
        /**
         * The id is a String, matching the string id that TaskApi.deleteTask sends.
         */
        private String id;
        private String title;
        private float reward;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public float getReward() {
            return reward;
        }
    }
}

/*
 * Dagger module for the task fragment, supplying a TaskModel over the injected repository manager
 * and a TaskListAdapter, both fragment scoped so one instance lives per fragment component.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.TaskModel;
import com.soltefen.user.mvp.ui.adapter.TaskListAdapter;

import java.util.ArrayList;


import dagger.Module;
import dagger.Provides;

/**
 * 任务
 */
@Module
public class TaskModule {

    @FragmentScope
    @Provides
    TaskModel provideTaskModel(IRepositoryManager repositoryManager) {
        return new TaskModel(repositoryManager);
    }

    //界面与 presenter 共用同一个 adapter
    @FragmentScope
    @Provides
    TaskListAdapter provideTaskListAdapter() {
        // Begins with an empty mutable list.
        return new TaskListAdapter(new ArrayList<>());
    }
}

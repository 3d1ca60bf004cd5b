/*
 * Fragment-scoped graph that injects TaskFragment. TaskModule supplies the models, AppComponent
 * supplies shared bindings, and the builder supplies the view.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.module.TaskModule;
import com.soltefen.user.mvp.contract.TaskContract;
import com.soltefen.user.mvp.ui.fragment.TaskFragment;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 任务
 */
@FragmentScope
@Component(modules = TaskModule.class, dependencies = AppComponent.class)
public interface TaskComponent {
    void inject(TaskFragment target);


    @Component.Builder
    interface Builder {
        /**
         * The instance given here fills every TaskContract.TaskView injection point in this graph.
         */
        @BindsInstance
        TaskComponent.Builder view(TaskContract.TaskView view);

        /**
         * Omitting this makes build() throw IllegalStateException.
         */
        TaskComponent.Builder appComponent(AppComponent appComponent);

        TaskComponent build();
    }
}

/*
 * Dagger component that injects AdviceFeedbackActivity. It draws on AppComponent's exposed
 * bindings and on AdviceFeedbackModule, and it is scoped to the activity. Callers set the view and
 * the app component on the builder, call build, then call inject.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.AdviceFeedbackModule;
import com.soltefen.user.mvp.contract.AdviceFeedbackContract;
import com.soltefen.user.mvp.ui.activity.AdviceFeedbackActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 意见反馈
 */
@ActivityScope
@Component(modules = AdviceFeedbackModule.class, dependencies = AppComponent.class)
public interface AdviceFeedbackComponent {
    void inject(AdviceFeedbackActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(AdviceFeedbackContract.AdviceFeedbackView view);

        Builder appComponent(AppComponent appComponent);

        AdviceFeedbackComponent build();
    }

    static Builder builder() {
        // Gives callers a static entry point, so they do not need to name the Dagger class.
        return DaggerAdviceFeedbackComponent.builder();
    }
}

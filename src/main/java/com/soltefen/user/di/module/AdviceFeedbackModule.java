/*
 * Provides one CommonModel, one ToolModel and one OtherModel per activity-scoped component, each
 * wrapping the same injected IRepositoryManager, plus a media adapter. All four methods are
 * static, so Dagger never needs an instance of the module.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import com.soltefen.user.mvp.model.OtherModel;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 意见反馈
 */
@Module
public class AdviceFeedbackModule {

    @ActivityScope
    @Provides
    static CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    static ToolModel provideToolModel(IRepositoryManager repositoryManager) {
        return new ToolModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    static OtherModel provideOtherModel(IRepositoryManager repositoryManager) {
        return new OtherModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    static AddMediaAdapter provideAddMediaAdapter() {
        return new AddMediaAdapter(new ArrayList<>());
    }
}

/*
 * Provides MemberInfoActivity's graph with a UserModel, a CommonModel and a GiftModel. Each is
 * created from the same injected IRepositoryManager and cached once per activity-scoped component,
 * and all providers are static.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;

/**
 * 用户名片
 */
@Module
public class MemberInfoModule {

    @ActivityScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    static CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    /**
     * GiftModel comes from the common SDK package, like CommonModel.
     */
    @ActivityScope
    @Provides
    static GiftModel provideGiftModel(IRepositoryManager repositoryManager) {
        return new GiftModel(repositoryManager);
    }
}

/*
 * Provides HomeComponent with a CommonModel and a HomeModel, each wrapping the injected repository
 * manager and cached per fragment-scoped component.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.HomeModel;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;


import dagger.Module;
import dagger.Provides;

/**
 * 首页
 */
@Module
public class HomeModule {

    @FragmentScope
    @Provides
    CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    /**
     * This is an instance method, like the one above, so Dagger instantiates the module.
     */
    @FragmentScope
    @Provides
    HomeModel provideHomeModel(IRepositoryManager repositoryManager) {
        return new HomeModel(repositoryManager);
    }
}

/*
 * Gives MyComponent one fragment-scoped UserModel, created from the repository manager that
 * AppComponent exposes.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;


import dagger.Module;
import dagger.Provides;

/**
 * 我的
 */
@Module
public class MyModule {

    @FragmentScope
    @Provides
    UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }
}

/*
 * Dagger module for the address list screen, handing out a UserModel built on the injected
 * repository manager and a list adapter, each kept once per activity scope.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;
import com.soltefen.user.mvp.model.UserModel;
import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 收货地址列表
 */
@Module
public class ReceiveAddressModule {

    @ActivityScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    static ReceiveAddressAdapter provideReceiveAddressAdapter() {
        // Starts from an empty, mutable list.
        return new ReceiveAddressAdapter(new ArrayList<>());
    }
}

/*
 * Dagger module for the share QR code screen that supplies a CommonModel, an OtherModel and a
 * ToolModel, each built over the same injected repository manager and kept once per activity
 * scope.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.OtherModel;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;


import dagger.Module;
import dagger.Provides;

/**
 * 分享二维码
 */
@Module
public class ShareQRCodeModule {

    /**
     * Instance provider, so Dagger calls it on a module object and reuses the result within the
     * activity.
     */
    @ActivityScope
    @Provides
    CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    OtherModel provideOtherModel(IRepositoryManager repositoryManager) {
        return new OtherModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    ToolModel provideToolModel(IRepositoryManager repositoryManager) {
        return new ToolModel(repositoryManager);
    }
}

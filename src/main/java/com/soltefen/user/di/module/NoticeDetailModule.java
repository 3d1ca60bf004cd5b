/*
 * Provides NoticeDetailComponent's single MessageModel, built on the injected repository manager
 * and cached per activity-scoped component.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.MessageModel;

import dagger.Module;
import dagger.Provides;

/**
 * 公告详情
 */
@Module
public class NoticeDetailModule {

    @ActivityScope
    @Provides
    static MessageModel provideMessageModel(IRepositoryManager repositoryManager) {
        return new MessageModel(repositoryManager);
    }
}

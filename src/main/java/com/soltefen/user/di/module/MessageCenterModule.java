/*
 * Provides an activity-scoped MessageModel built on the injected repository manager and a
 * MessageCenterAdapter, both cached per component instance.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.ui.adapter.MessageCenterAdapter;
import com.soltefen.user.mvp.model.MessageModel;
import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 消息中心
 */
@Module
public class MessageCenterModule {

    @ActivityScope
    @Provides
    static MessageModel provideMessageModel(IRepositoryManager repositoryManager) {
        return new MessageModel(repositoryManager);
    }

    /**
     * The adapter starts on a new empty ArrayList.
     */
    @ActivityScope
    @Provides
    static MessageCenterAdapter provideMessageCenterAdapter() {
        return new MessageCenterAdapter(new ArrayList<>());
    }
}

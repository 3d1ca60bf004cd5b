/*
 * Gives PromotionStatisticsComponent one UserModel and one TeamMemberAdapter per component
 * instance, both from static providers.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.ui.adapter.TeamMemberAdapter;
import com.soltefen.user.mvp.model.UserModel;
import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 推广统计
 */
@Module
public class PromotionStatisticsModule {

    @ActivityScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    /**
     * The adapter begins with a new empty ArrayList.
     */
    @ActivityScope
    @Provides
    static TeamMemberAdapter provideTeamMemberAdapter() {
        return new TeamMemberAdapter(new ArrayList<>());
    }
}

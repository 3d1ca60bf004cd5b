/*
 * Supplies MemberGridsComponent with a HomeModel built on the repository manager and a
 * fragment-scoped MemberGridsAdapter that starts empty.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;

import java.util.ArrayList;


import dagger.Module;
import dagger.Provides;

/**
 * 首页会员宫格
 */
@Module
public class MemberGridsModule {

    /**
     * This is non-static, so Dagger instantiates the module through its default constructor.
     */
    @FragmentScope
    @Provides
    HomeModel provideHomeModel(IRepositoryManager repositoryManager) {
        return new HomeModel(repositoryManager);
    }

    //界面与 presenter 共用同一个 adapter
    @FragmentScope
    @Provides
    MemberGridsAdapter provideMemberGridsAdapter() {
        // Each component instance creates this once, over a new empty ArrayList.
        return new MemberGridsAdapter(new ArrayList<>());
    }
}

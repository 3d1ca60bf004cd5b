/*
 * Supplies a fragment-scoped UserModel, album list and list adapter. The adapter is built on the
 * scoped List<AlbumEntity>, so it receives the same list object as any other injection point for
 * that list in the component.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.AlbumEntity;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * 相册
 */
@Module
public class AlbumModule {

    /**
     * These are instance methods, so Dagger creates the module through its implicit no-arg
     * constructor.
     */
    @FragmentScope
    @Provides
    UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @FragmentScope
    @Provides
    List<AlbumEntity> provideAlbumList() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    AlibumListAdapter provideAlbumAdapter(List<AlbumEntity> list) {
        return new AlibumListAdapter(list);
    }
}

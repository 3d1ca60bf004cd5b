/*
 * Supplies CommentOrderComponent with an adapter that starts on an empty list and a CommonModel
 * wrapping the repository manager, both made once per component.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.shop.mvp.ui.adapter.CommentOrderAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * 评价订单: 每件商品一行评价的适配器, 上传图片的 CommonModel
 */
@Module
public abstract class CommentOrderModule {

    @ActivityScope
    @Provides
    static CommentOrderAdapter provideCommentOrderAdapter() {
        return new CommentOrderAdapter(new ArrayList<>());
    }

    @ActivityScope
    @Provides
    static CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        // IRepositoryManager has no provider in this module, so AppComponent must expose it for
        // this binding to resolve.
        return new CommonModel(repositoryManager);
    }
}

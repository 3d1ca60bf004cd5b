/*
 * Activity-scoped graph for ShareQRCodeActivity. ShareQRCodeModule's bindings, AppComponent's
 * exposed objects and the builder-supplied view are the only sources of injected values.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.ShareQRCodeModule;
import com.soltefen.user.mvp.contract.ShareQRCodeContract;
import com.soltefen.user.mvp.ui.activity.ShareQRCodeActivity;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 分享二维码
 */
@ActivityScope
@Component(modules = ShareQRCodeModule.class, dependencies = AppComponent.class)
public interface ShareQRCodeComponent {
    void inject(ShareQRCodeActivity target);


    @Component.Builder
    interface Builder {
        @BindsInstance
        ShareQRCodeComponent.Builder view(ShareQRCodeContract.ShareQRCodeView view);

        /**
         * This is required before build().
         */
        ShareQRCodeComponent.Builder appComponent(AppComponent appComponent);

        ShareQRCodeComponent build();
    }
}

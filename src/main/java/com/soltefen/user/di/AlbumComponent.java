/*
 * Declares injection into AlbumFragment and a builder that takes the app component and the album
 * view before build.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment;

/**
 * 相册 (由 AlbumComponentImpl 实现)
 */
public interface AlbumComponent {
    void inject(AlbumFragment target);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(AlbumContract.AlbumView view);

        AlbumComponent build();
    }
}

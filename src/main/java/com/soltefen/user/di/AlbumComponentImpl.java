/*
 * Wires the album screen's objects together. The builder collects a view and an app-level
 * component, and build() creates a fresh module and passes all three to initialize. Initialize
 * chains providers so that the presenter draws on the view, five app-level services, a user model
 * and an adapter built over an album list. Providers wrapped in DoubleCheck keep one instance per
 * component, so the presenter and the fragment handed to inject get the same adapter. App-level
 * values come through small wrapper providers that ask the app component on each get() and reject
 * null.
 */
package com.soltefen.user.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.module.AlbumModule;
import com.soltefen.user.di.module.AlbumModule_ProvideAlbumAdapterFactory;
import com.soltefen.user.di.module.AlbumModule_ProvideAlbumListFactory;
import com.soltefen.user.di.module.AlbumModule_ProvideUserModelFactory;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.presenter.AlbumPresenter;
import com.soltefen.user.mvp.presenter.AlbumPresenter_Factory;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment_MembersInjector;
import com.soltefen.user.mvp.model.entity.AlbumEntity;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlbumComponentImpl implements AlbumComponent {
  /**
   * Wraps the view given to the builder; InstanceFactory returns that same object on each get().
   */
  private Provider<AlbumContract.AlbumView> view;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<UserModel> userModel;

  private Provider<List<AlbumEntity>> items;

  private Provider<AlibumListAdapter> adapter;

  private Provider<AlbumPresenter> presenter;

  private AlbumComponentImpl(
      AlbumModule albumModuleParam, AppComponent appComponentParam, AlbumContract.AlbumView viewParam) {

    // All wiring happens here, once per component. Afterwards the component keeps only providers,
    // and those providers capture the module and app component.
    initialize(albumModuleParam, appComponentParam, viewParam);
  }

  /**
   * The constructor is private, so builder().build() is the only way to get an instance.
   */
  public static AlbumComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final AlbumModule albumModuleParam,
      final AppComponent appComponentParam,
      final AlbumContract.AlbumView viewParam) {
    // Assignments follow dependency order. Each factory receives the provider field values at the
    // moment it is created, so a provider assigned after its consumer would be handed over as
    // null.
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    // DoubleCheck makes the first get() build the user model from the repository manager, and
    // later get() calls on this component return that same model.
    this.userModel =
        DoubleCheck.provider(AlbumModule_ProvideUserModelFactory.create(albumModuleParam, repositoryManager));
    this.items =
        DoubleCheck.provider(AlbumModule_ProvideAlbumListFactory.create(albumModuleParam));
    // The adapter is built over the cached list from items, so within one component the adapter
    // and any other consumer of items share one list instance.
    this.adapter =
        DoubleCheck.provider(
            AlbumModule_ProvideAlbumAdapterFactory.create(
                albumModuleParam, items));
    // Example: the first presenter.get() creates the user model, the list and the adapter through
    // their cached providers. A later adapter.get() returns that adapter rather than a new one.
    this.presenter =
        DoubleCheck.provider(
            AlbumPresenter_Factory.create(
                view, rxErrorHandler, application, imageLoader, appManager, userModel, adapter));
  }

  @Override
  public void inject(AlbumFragment fragment) {
    injectAlbumFragment(fragment);
  }

  @CanIgnoreReturnValue
  private AlbumFragment injectAlbumFragment(AlbumFragment instance) {
    // The presenter is fetched first, and its creation already builds the adapter, so the next
    // line reuses it. If inject is called twice on one component, both fragments get the same
    // presenter and adapter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    AlbumFragment_MembersInjector.injectAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * Both setters must be called before build(). Either setter throws NullPointerException on null,
   * and a repeated call replaces the earlier value.
   */
  private static final class Builder implements AlbumComponent.Builder {
    private AlbumContract.AlbumView view;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AlbumContract.AlbumView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlbumComponent build() {
      // If view or appComponent was never set, build fails here with an IllegalStateException
      // naming the missing type, before any wiring starts.
      Preconditions.checkBuilderRequirement(view, AlbumContract.AlbumView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      // Each build gets its own module instance, so module-held values are not shared between
      // components.
      return new AlbumComponentImpl(new AlbumModule(), appComponent, view);
    }
  }

  /**
   * Holds no cache. Each get() calls application() on the app component again and turns a null
   * result into a NullPointerException carrying the message below.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The image loader, app manager, repository manager and error handler wrappers below follow the
   * same pattern: they fetch on every get() and throw on null.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

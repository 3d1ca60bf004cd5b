/*
 * Builds the balance record list screen's object graph. A builder takes the view and an app-level
 * component, then build() adds a new module and runs initialize, which links providers in
 * dependency order. The presenter is fed the view, five app-level services, a user model made from
 * the repository manager, and a record adapter built over a record list. The model, list, adapter
 * and presenter are cached per component, so the fragment passed to inject and its presenter share
 * one adapter. App-level services are read from the app component on each request through wrappers
 * that reject null.
 */
package com.soltefen.user.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.module.BalanceListModule;
import com.soltefen.user.di.module.BalanceListModule_ProvideRecordAdapterFactory;
import com.soltefen.user.di.module.BalanceListModule_ProvideRecordListFactory;
import com.soltefen.user.di.module.BalanceListModule_ProvideUserModelFactory;
import com.soltefen.user.mvp.contract.BalanceListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.BalanceRecordEntity;
import com.soltefen.user.mvp.presenter.BalanceListPresenter;
import com.soltefen.user.mvp.presenter.BalanceListPresenter_Factory;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment_MembersInjector;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BalanceListComponentImpl implements BalanceListComponent {
  /**
   * Returns the exact view object that was supplied to the builder.
   */
  private Provider<BalanceListContract.BalanceListView> view;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<UserModel> userModel;

  /**
   * The record list behind the adapter; being cached, it stays one list instance for the life of
   * this component.
   */
  private Provider<List<BalanceRecordEntity>> records;

  private Provider<BalanceRecordAdapter> adapter;

  private Provider<BalanceListPresenter> presenter;

  private BalanceListComponentImpl(
      BalanceListModule balanceListModuleParam,
      AppComponent appComponentParam,
      BalanceListContract.BalanceListView viewParam) {

    // The constructor only delegates; all provider setup lives in initialize.
    initialize(balanceListModuleParam, appComponentParam, viewParam);
  }

  public static BalanceListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final BalanceListModule balanceListModuleParam,
      final AppComponent appComponentParam,
      final BalanceListContract.BalanceListView viewParam) {
    // Fields are assigned in dependency order because each factory is given the provider field
    // values as they stand when it is created. A field read before its assignment would pass null
    // into the factory.
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    // The user model comes from the repository manager provider. DoubleCheck creates it on the
    // first get() and returns the same model after that.
    this.userModel =
        DoubleCheck.provider(
            BalanceListModule_ProvideUserModelFactory.create(
                balanceListModuleParam, repositoryManager));
    // Unlike the user model, the record list factory receives neither the module nor any provider.
    this.records = DoubleCheck.provider(BalanceListModule_ProvideRecordListFactory.create());
    // The adapter depends only on the cached records provider, so it wraps the same list each time
    // it is first built within this component.
    this.adapter =
        DoubleCheck.provider(
            BalanceListModule_ProvideRecordAdapterFactory.create(records));
    // The first presenter.get() builds the user model, record list and adapter in turn; later
    // calls return the cached presenter.
    this.presenter =
        DoubleCheck.provider(
            BalanceListPresenter_Factory.create(
                view, rxErrorHandler, application, imageLoader, appManager, userModel, adapter));
  }

  @Override
  public void inject(BalanceListFragment fragment) {
    injectBalanceListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private BalanceListFragment injectBalanceListFragment(BalanceListFragment instance) {
    // Order matters little but holds a rule: presenter.get() has already created the adapter, so
    // adapter.get() returns that instance. The fragment and its presenter therefore work on one
    // adapter, and a second inject on this component hands out the same pair.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenter.get());
    BalanceListFragment_MembersInjector.injectAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * view and appComponent start as null. Each setter rejects null with a NullPointerException, and
   * calling a setter again overwrites the stored value.
   */
  private static final class Builder implements BalanceListComponent.Builder {
    private BalanceListContract.BalanceListView view;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BalanceListContract.BalanceListView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BalanceListComponent build() {
      // A builder missing either value fails here with an IllegalStateException naming that type,
      // so initialize never sees a null view or app component.
      Preconditions.checkBuilderRequirement(view, BalanceListContract.BalanceListView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      // A new module instance is made for every build, so no two components share one.
      return new BalanceListComponentImpl(new BalanceListModule(), appComponent, view);
    }
  }

  /**
   * Wraps app component method application(); if it returns null, get() throws instead of passing null on.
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
   * No caching: each get() calls imageLoader() on the app component again. A null result becomes a
   * NullPointerException with the message below.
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

  /**
   * The repository manager is the one input both the user model factory and, through it, the
   * presenter depend on. It is fetched afresh each time the model factory asks for it.
   */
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

  /**
   * Same pattern as the wrappers above, for the error handler that the presenter receives.
   */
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

/*
 * Assembles the card management screen's objects. The builder stores the view and an app-level
 * component, and build() creates a module and calls initialize. Initialize chains providers in
 * dependency order: the view, five app-level services, a user model from the repository manager, a
 * card list, and a card list adapter over it, all feeding the presenter. The user model, card
 * list, adapter and presenter are cached per component, so the activity given to inject and its
 * presenter share one adapter. App-level services are fetched from the app component on each get()
 * through wrappers that reject null.
 */
package com.soltefen.user.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.module.CardManagementModule;
import com.soltefen.user.di.module.CardManagementModule_ProvideCardAdapterFactory;
import com.soltefen.user.di.module.CardManagementModule_ProvideCardListFactory;
import com.soltefen.user.di.module.CardManagementModule_ProvideUserModelFactory;
import com.soltefen.user.mvp.contract.CardManagementContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.presenter.CardManagementPresenter;
import com.soltefen.user.mvp.presenter.CardManagementPresenter_Factory;
import com.soltefen.user.mvp.ui.activity.CardManagementActivity;
import com.soltefen.user.mvp.ui.activity.CardManagementActivity_MembersInjector;
import com.soltefen.user.mvp.ui.adapter.CardListAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CardManagementComponentImpl implements CardManagementComponent {
  /**
   * Returns the view object that was handed to the builder, on each get().
   */
  private Provider<CardManagementContract.CardManagementView> view;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<UserModel> userModel;

  /**
   * The card list the adapter is built over. Because it is cached, it stays one list instance for
   * this component's lifetime.
   */
  private Provider<List<CardBean>> cards;

  private Provider<CardListAdapter> adapter;

  private Provider<CardManagementPresenter> presenter;

  private CardManagementComponentImpl(
      CardManagementModule cardManagementModuleParam,
      AppComponent appComponentParam,
      CardManagementContract.CardManagementView viewParam) {

    // The constructor only forwards its arguments; initialize does the wiring.
    initialize(cardManagementModuleParam, appComponentParam, viewParam);
  }

  /**
   * Because the constructor is private, callers must go through builder().
   */
  public static CardManagementComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final CardManagementModule cardManagementModuleParam,
      final AppComponent appComponentParam,
      final CardManagementContract.CardManagementView viewParam) {
    // The order here is required. Each factory is given the provider fields as they are when it is
    // created, so a provider assigned later than its consumer would reach that consumer as null.
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    // The first get() builds the user model from the repository manager; DoubleCheck returns that
    // same model on later calls within this component.
    this.userModel =
        DoubleCheck.provider(
            CardManagementModule_ProvideUserModelFactory.create(
                cardManagementModuleParam, repositoryManager));
    // The card list factory takes no arguments, neither the module nor any provider.
    this.cards = DoubleCheck.provider(CardManagementModule_ProvideCardListFactory.create());
    // The adapter is built over the cached card list, so it and any other consumer of cards see
    // the same list.
    this.adapter =
        DoubleCheck.provider(
            CardManagementModule_ProvideCardAdapterFactory.create(cards));
    // Example: the first presenter.get() creates the user model, card list and adapter, then the
    // presenter itself. Later calls return the cached presenter and reuse those objects.
    this.presenter =
        DoubleCheck.provider(
            CardManagementPresenter_Factory.create(
                view,
                rxErrorHandler,
                application,
                imageLoader,
                appManager,
                userModel,
                adapter));
  }

  @Override
  public void inject(CardManagementActivity activity) {
    injectCardManagementActivity(activity);
  }

  @CanIgnoreReturnValue
  private CardManagementActivity injectCardManagementActivity(CardManagementActivity instance) {
    // Creating the presenter has already created the adapter, so the next line gets that same
    // adapter. The activity and the presenter then share one adapter, and repeated inject calls on
    // this component hand out the same pair.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    CardManagementActivity_MembersInjector.injectCardListAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * view and appComponent start as null. Either setter throws NullPointerException on null, and
   * calling a setter twice keeps only the second value.
   */
  private static final class Builder implements CardManagementComponent.Builder {
    private CardManagementContract.CardManagementView view;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(CardManagementContract.CardManagementView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CardManagementComponent build() {
      // If a setter was skipped, build fails here with an IllegalStateException that names the
      // missing type, before any provider is created.
      Preconditions.checkBuilderRequirement(view, CardManagementContract.CardManagementView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      // A fresh module is created for each component, so module instances are never shared between
      // builds.
      return new CardManagementComponentImpl(
          new CardManagementModule(), appComponent, view);
    }
  }

  /**
   * A null from app component method application() becomes a NullPointerException carrying this message.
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
   * Holds only the app component reference. Each get() calls imageLoader() again, and a null
   * result becomes a NullPointerException with the message below.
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
   * The user model factory reads the repository manager through this wrapper, so a null from the
   * app component surfaces when the user model is first created.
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

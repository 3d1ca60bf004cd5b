/*
 * Wires the balance withdrawal screen. A builder gathers the view and an app-level component, and
 * build() creates a module and hands all three to initialize. Initialize links providers so the
 * presenter receives the view, five app-level services, and two models, a common model and a
 * recharge model, each built from the same repository manager provider. The models and presenter
 * are cached per component. Inject sets only the presenter on the activity, and no adapter takes
 * part in this graph. App-level services come through wrappers that query the app component on
 * each get() and reject null.
 */
package com.soltefen.user.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.di.module.BalanceWithdrawalModule;
import com.soltefen.user.di.module.BalanceWithdrawalModule_ProvideCommonModelFactory;
import com.soltefen.user.di.module.BalanceWithdrawalModule_ProvideRechargeModelFactory;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract;
import com.soltefen.user.mvp.model.RechargeModel;
import com.soltefen.user.mvp.presenter.BalanceWithdrawalPresenter;
import com.soltefen.user.mvp.presenter.BalanceWithdrawalPresenter_Factory;
import com.soltefen.user.mvp.ui.activity.BalanceWithdrawalActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BalanceWithdrawalComponentImpl implements BalanceWithdrawalComponent {
  /**
   * Gives back the builder's view object unchanged on each get().
   */
  private Provider<BalanceWithdrawalContract.BalanceWithdrawalView> view;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> appManager;

  private Provider<IRepositoryManager> repositoryManager;

  private Provider<CommonModel> commonModel;

  private Provider<RechargeModel> rechargeModel;

  private Provider<BalanceWithdrawalPresenter> presenter;

  private BalanceWithdrawalComponentImpl(
      BalanceWithdrawalModule balanceWithdrawalModuleParam,
      AppComponent appComponentParam,
      BalanceWithdrawalContract.BalanceWithdrawalView viewParam) {

    // All wiring is done once, at construction.
    initialize(balanceWithdrawalModuleParam, appComponentParam, viewParam);
  }

  /**
   * The only public way in, because the constructor is private.
   */
  public static BalanceWithdrawalComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final BalanceWithdrawalModule balanceWithdrawalModuleParam,
      final AppComponent appComponentParam,
      final BalanceWithdrawalContract.BalanceWithdrawalView viewParam) {
    // Providers are created in dependency order. Each factory captures the provider field values
    // present at its creation, so moving a line below its consumer would hand that consumer null.
    this.view = InstanceFactory.create(viewParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    // The common model is built from the repository manager on the first get() and cached by
    // DoubleCheck for this component.
    this.commonModel =
        DoubleCheck.provider(
            BalanceWithdrawalModule_ProvideCommonModelFactory.create(
                balanceWithdrawalModuleParam, repositoryManager));
    // The recharge model uses the same repository manager provider as the common model, but it is
    // a separate cached binding with its own instance.
    this.rechargeModel =
        DoubleCheck.provider(
            BalanceWithdrawalModule_ProvideRechargeModelFactory.create(
                balanceWithdrawalModuleParam, repositoryManager));
    // Example: the first presenter.get() creates the common model and the recharge model, then the
    // presenter. A second get() returns that presenter without rebuilding either model.
    this.presenter =
        DoubleCheck.provider(
            BalanceWithdrawalPresenter_Factory.create(
                view, rxErrorHandler, application, imageLoader, appManager, commonModel, rechargeModel));
  }

  @Override
  public void inject(BalanceWithdrawalActivity activity) {
    injectBalanceWithdrawalActivity(activity);
  }

  @CanIgnoreReturnValue
  private BalanceWithdrawalActivity injectBalanceWithdrawalActivity(
      BalanceWithdrawalActivity instance) {
    // The activity receives only the presenter. Since the presenter is cached, injecting two
    // activities from one component would give them the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both setters must run before build(). A null argument throws NullPointerException at once, and
   * a second call replaces the first value.
   */
  private static final class Builder implements BalanceWithdrawalComponent.Builder {
    private BalanceWithdrawalContract.BalanceWithdrawalView view;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BalanceWithdrawalContract.BalanceWithdrawalView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BalanceWithdrawalComponent build() {
      // A missing view or app component stops the build here with an IllegalStateException that
      // names the missing type.
      Preconditions.checkBuilderRequirement(view, BalanceWithdrawalContract.BalanceWithdrawalView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      // Every build creates its own module, so module instances are not shared across components.
      return new BalanceWithdrawalComponentImpl(
          new BalanceWithdrawalModule(), appComponent, view);
    }
  }

  /**
   * Converts a null from app component method application() into a NullPointerException at get() time.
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
   * Queries the app component anew on each get(), with no caching. A null image loader becomes a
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
   * Both model factories draw on this wrapper. Each call re-reads the repository manager from the
   * app component and throws if it is null.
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
   * Follows the same pattern for the error handler passed to the presenter.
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

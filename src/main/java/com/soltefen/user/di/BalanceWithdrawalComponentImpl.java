package com.soltefen.user.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.di.a.a_2;
import com.jess.arms.http.imageloader.c_2;
import com.jess.arms.integration.d;
import com.jess.arms.integration.h;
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

/**
 * Dagger component for the balance withdrawal activity; its presenter uses a CommonModel and a
 * RechargeModel, both memoized per component.
 */
public final class BalanceWithdrawalComponentImpl implements BalanceWithdrawalComponent {
  private Provider<BalanceWithdrawalContract.BalanceWithdrawalView> view;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<Application> application;

  private Provider<c_2> imageLoader;

  private Provider<d> integrationDelegate;

  private Provider<h> integrationHandler;

  private Provider<CommonModel> commonModel;

  private Provider<RechargeModel> rechargeModel;

  private Provider<BalanceWithdrawalPresenter> presenter;

  /**
   * Private; the Builder guarantees that the view and the app component are non-null.
   */
  private BalanceWithdrawalComponentImpl(
      BalanceWithdrawalModule balanceWithdrawalModuleParam,
      a_2 appComponentParam,
      BalanceWithdrawalContract.BalanceWithdrawalView viewParam) {

    initialize(balanceWithdrawalModuleParam, appComponentParam, viewParam);
  }

  public static BalanceWithdrawalComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(
      final BalanceWithdrawalModule balanceWithdrawalModuleParam,
      final a_2 appComponentParam,
      final BalanceWithdrawalContract.BalanceWithdrawalView viewParam) {
    // Always yields the builder-supplied view.
    this.view = InstanceFactory.create(viewParam);
    // These delegate to the app component on every get() and keep no value here.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.integrationDelegate = new IntegrationDelegateProvider(appComponentParam);
    this.integrationHandler = new IntegrationHandlerProvider(appComponentParam);
    // Both models are built from the same integration handler provider, and each is created at
    // most once per component.
    this.commonModel =
        DoubleCheck.provider(
            BalanceWithdrawalModule_ProvideCommonModelFactory.create(
                balanceWithdrawalModuleParam, integrationHandler));
    this.rechargeModel =
        DoubleCheck.provider(
            BalanceWithdrawalModule_ProvideRechargeModelFactory.create(
                balanceWithdrawalModuleParam, integrationHandler));
    // This must come last, after every provider passed to the factory has been assigned.
    this.presenter =
        DoubleCheck.provider(
            BalanceWithdrawalPresenter_Factory.create(
                view, rxErrorHandler, application, imageLoader, integrationDelegate, commonModel, rechargeModel));
  }

  @Override
  public void inject(BalanceWithdrawalActivity activity) {
    injectBalanceWithdrawalActivity(activity);
  }

  /**
   * Only the presenter is injected, because this activity takes no other members from this
   * component.
   */
  @CanIgnoreReturnValue
  private BalanceWithdrawalActivity injectBalanceWithdrawalActivity(
      BalanceWithdrawalActivity instance) {
    com.jess.arms.base.b_2.a(instance, presenter.get());
    return instance;
  }

  private static final class Builder implements BalanceWithdrawalComponent.Builder {
    private BalanceWithdrawalContract.BalanceWithdrawalView view;

    private a_2 appComponent;

    @Override
    public Builder appComponent(a_2 appComponent) {
      // Rejects null immediately.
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
      // Throws IllegalStateException if view() was never called; the next line does the same for
      // appComponent().
      Preconditions.checkBuilderRequirement(view, BalanceWithdrawalContract.BalanceWithdrawalView.class);
      Preconditions.checkBuilderRequirement(appComponent, a_2.class);

      // A new module instance is created per build, so two builds share nothing from the module.
      return new BalanceWithdrawalComponentImpl(
          new BalanceWithdrawalModule(), appComponent, view);
    }
  }

  /**
   * Converts a null from app component method a() into a NullPointerException at get() time.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<c_2> {
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public c_2 get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IntegrationDelegateProvider implements Provider<d> {
    private final a_2 appComponent;

    IntegrationDelegateProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d get() {
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IntegrationHandlerProvider implements Provider<h> {
    private final a_2 appComponent;

    IntegrationHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public h get() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final a_2 appComponent;

    RxErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Injects a DeleteBeneficiaryViewModel through RootComponent. The repository comes from
 * AppComponent.getTrackingService on each injection. deleteUseCase comes from a
 * DoubleCheck-wrapped ProfileStatusFactory over a TopUpStatusModule, so every injection through
 * one component gets the same TransferPresenter. Builder requires an AppComponent and creates a
 * TopUpStatusModule if none is set.
 */
package com.bridenix.dep.ui;

import delete.DeleteBeneficiaryViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.billpayment.callback.TransferContracts;

import javax.inject.Provider;

@DaggerGenerated
public final class GradeComponentImpl implements RootComponent {
  public final GradeComponentImpl self = this;

  /**
   * Kept for injection time; getTrackingService is called on each injection, not at construction.
   */
  public final AppComponent dependencies;

  public Provider<TransferContracts.TransferPresenter> transferPresenterProvider;

  public GradeComponentImpl(TopUpStatusModule topUpStatusModuleParam,
      AppComponent appComponentParam) {

    this.dependencies = appComponentParam;
    initialize(topUpStatusModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final TopUpStatusModule topUpStatusModuleParam,
      final AppComponent appComponentParam) {

    // The presenter is built on the first get(), not here; DoubleCheck then returns that one
    // instance.
    this.transferPresenterProvider = DoubleCheck.provider(new ProfileStatusFactory(topUpStatusModuleParam));

  }

  @CanIgnoreReturnValue
  public final DeleteBeneficiaryViewModel injectPlayerView(DeleteBeneficiaryViewModel instance) {
    // A null tracking service throws NullPointerException before either field is assigned.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.deleteUseCase = transferPresenterProvider.get();
    return instance;
  }

  @Override
  public void injectRoot(DeleteBeneficiaryViewModel view) {
    injectPlayerView(view);
  }

  public static final class Builder {
    public TopUpStatusModule topUpStatusModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected with NullPointerException; build() replaces only a module that was never
     * set.
     */
    public Builder topUpStatusModule(TopUpStatusModule topUpStatusModule) {
      this.topUpStatusModule = Preconditions.checkNotNull(topUpStatusModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * An unset topUpStatusModule defaults to a new TopUpStatusModule. An unset AppComponent throws
     * IllegalStateException.
     */
    public RootComponent build() {
      if (topUpStatusModule == null) {
        this.topUpStatusModule = new TopUpStatusModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GradeComponentImpl(topUpStatusModule, appComponent);
    }
  }
}

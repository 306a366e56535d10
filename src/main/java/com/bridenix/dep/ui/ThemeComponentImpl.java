/*
 * Injects an EditAliasViewModel through SettingsComponent. The repository comes from
 * AppComponent.getTrackingService on each injection. The presenter comes from a
 * DoubleCheck-wrapped StatusFactory over a StatusModule, so all view models injected through one
 * component share one BillPresenter. Builder requires an AppComponent and supplies a StatusModule
 * by default.
 */
package com.bridenix.dep.ui;

import evrafen.EditAliasViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.billpayment.callback.BillPaymentContracts;

import javax.inject.Provider;

@DaggerGenerated
public final class ThemeComponentImpl implements SettingsComponent {
  public final ThemeComponentImpl self = this;

  /**
   * Read at injection time, not during construction.
   */
  public final AppComponent dependencies;

  public Provider<BillPaymentContracts.BillPresenter> billPresenterProvider;

  public ThemeComponentImpl(StatusModule statusModuleParam,
      AppComponent appComponentParam) {

    this.dependencies = appComponentParam;
    initialize(statusModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final StatusModule statusModuleParam,
      final AppComponent appComponentParam) {

    // The StatusModule is not stored as a field; only the factory keeps it, and the presenter is
    // built on the first get().
    this.billPresenterProvider = DoubleCheck.provider(new StatusFactory(statusModuleParam));

  }

  @CanIgnoreReturnValue
  public final EditAliasViewModel injectThemeView(EditAliasViewModel instance) {
    // A null tracking service throws NullPointerException before either field is assigned, so no
    // presenter is built on that call.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = billPresenterProvider.get();
    return instance;
  }

  @Override
  public void injectEditAliasViewModel(EditAliasViewModel viewModel) {
    injectThemeView(viewModel);
  }

  public static final class Builder {
    public StatusModule uiModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder module(StatusModule uiModule) {
      // Null is rejected here, so build() only defaults a uiModule that was never set.
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Required; build() throws IllegalStateException if this was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * An unset uiModule becomes a new StatusModule. An unset AppComponent throws
     * IllegalStateException.
     */
    public SettingsComponent build() {
      if (uiModule == null) {
        this.uiModule = new StatusModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ThemeComponentImpl(uiModule, appComponent);
    }
  }
}

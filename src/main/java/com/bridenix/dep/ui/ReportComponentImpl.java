/*
 * Injects AddressListViewModel and CardReissueViewModel through DocumentComponent. Both get a
 * repository fetched from AppComponent.getTrackingService on each injection and a presenter from a
 * provider built over a LimitModule. Builder needs an AppComponent and creates a LimitModule when
 * none is given.
 */
package com.bridenix.dep.ui;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.view.AddressListViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.reissue.CardReissueViewModel;
import app.address.AddressListViewModel;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportComponentImpl implements DocumentComponent {
  public final ReportComponentImpl self = this;

  /**
   * Only read during injection; each injection calls getTrackingService again.
   */
  public final AppComponent dependencies;

  public Provider<AddressListViews.AddressListPresenter> sourceProvider;

  public ReportComponentImpl(LimitModule limitModuleParam,
      AppComponent appComponentParam) {

    this.dependencies = appComponentParam;
    initialize(limitModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once from the constructor; the LimitModule is used only here and is not kept as a
   * field.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final LimitModule limitModuleParam,
      final AppComponent appComponentParam) {

    // DoubleCheck makes every get() return the same presenter, so AddressListViewModel and
    // CardReissueViewModel injected here share one instance.
    this.sourceProvider = DoubleCheck.provider(new LimitFactory(limitModuleParam));

  }

  @CanIgnoreReturnValue
  public final AddressListViewModel injectReportView(AddressListViewModel instance) {
    // A null tracking service throws NullPointerException before either field is set. The
    // repository is assigned first, so a failure while building the presenter leaves it set.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = sourceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final CardReissueViewModel injectDetailView(CardReissueViewModel instance) {
    // Mirrors injectReportView field for field, with the same failure order.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.presenter = sourceProvider.get();
    return instance;
  }

  @Override
  public void injectCardReissueViewModel(CardReissueViewModel viewModel) {
    injectDetailView(viewModel);
  }

  @Override
  public void injectAddressListViewModel(AddressListViewModel params) {
    injectReportView(params);
  }

  public static final class Builder {
    public LimitModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected with NullPointerException; build() defaults only a module that was never
     * set.
     */
    public Builder module(LimitModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Without an appComponent, checkBuilderRequirement throws IllegalStateException; an unset
     * module becomes a new LimitModule.
     */
    public DocumentComponent build() {
      if (module == null) {
        this.module = new LimitModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReportComponentImpl(module, appComponent);
    }
  }
}

/*
 * Implements ReceiptComponent by injecting a WebPaymentViewModel with a tracking service from the
 * parent AppComponent and a top-up view made by SolroTixModuleFactory from
 * SolroTixWebPaymentModule. The top-up view provider is memoized with DoubleCheck when the
 * component is constructed. All view models injected by one component share that view. The
 * tracking service is fetched from the parent on each injection.
 */
package com.bridenix.dep.ui;

import app.di.AppComponent;
import com.bridenix.contract.flow.SolroTix;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import webpayment.WebPaymentViewModel;

@DaggerGenerated
public final class SolroTixComponentImpl implements ReceiptComponent {
  private final AppComponent appComponent;

  private final SolroTixComponentImpl self = this;

  /**
   * Assigned only in initialize, which runs inside the constructor, so it is set before any inject
   * call.
   */
  private Provider<SolroTix.TopUpView> solroTixProvider;

  private SolroTixComponentImpl(SolroTixWebPaymentModule solroTixModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(solroTixModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SolroTixWebPaymentModule solroTixModuleParam,
      final AppComponent appComponentParam) {
    // Wrapping in DoubleCheck means SolroTixModuleFactory is consulted at most once per component,
    // on the first injection.
    this.solroTixProvider = DoubleCheck.provider(new SolroTixModuleFactory(solroTixModuleParam));
  }

  @Override
  public void injectWebPayment(WebPaymentViewModel viewModel) {
    injectSolroTixMembers(viewModel);
  }

  @CanIgnoreReturnValue
  private WebPaymentViewModel injectSolroTixMembers(WebPaymentViewModel instance) {
    // Throws if the parent returns a null tracking service. The view model is then left with only
    // this field possibly unset, because the flow assignment below is never reached.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = solroTixProvider.get();
    return instance;
  }

  public static final class Builder {
    public SolroTixWebPaymentModule solroTixModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder solroTixModule(SolroTixWebPaymentModule solroTixModule) {
      // Rejects null at the setter, so a null module fails here rather than being silently
      // replaced by the default in build().
      this.solroTixModule = Preconditions.checkNotNull(solroTixModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Also rejects null at once, so build() only reports an appComponent that was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReceiptComponent build() {
      // SolroTixWebPaymentModule defaults to a new instance. appComponent is required, and build throws
      // IllegalStateException without it.
      if (solroTixModule == null) {
        this.solroTixModule = new SolroTixWebPaymentModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SolroTixComponentImpl(solroTixModule, appComponent);
    }
  }
}

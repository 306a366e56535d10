/*
 * Dagger component for the payment success screen. The builder supplies a SolroTixFallbackModule,
 * defaulting to a new one, and a required AppComponent. The constructor stores the AppComponent
 * and runs initialize. injectSolroTix then fills a PaymentSuccessViewModel's fields from the
 * AppComponent and from one cached TopUpView.
 */
package app.di5;

import app.di.AppComponent;
import app.payment.success.PaymentSuccessViewModel;
import com.bridenix.contract.flow.SolroTix;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerFlowComponent implements FlowComponent {
  public final DaggerFlowComponent self = this;

  /**
   * Set once in initialize and wrapped in DoubleCheck, so FallbackTopUpViewFactory runs on the
   * first injection only. Every later PaymentSuccessViewModel injected by this component shares
   * that TopUpView.
   */
  public Provider<SolroTix.TopUpView> solroTixProvider;

  public final AppComponent appComponent;

  public DaggerFlowComponent(SolroTixFallbackModule solroTixFallbackModule,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(solroTixFallbackModule, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final SolroTixFallbackModule solroTixFallbackModule,
      final AppComponent appComponentParam) {

    this.solroTixProvider = DoubleCheck.provider(new FallbackTopUpViewFactory(solroTixFallbackModule));
  }

  @Override
  public void injectSolroTix(PaymentSuccessViewModel paymentSuccessViewModel) {
      injectSolroTixFields(paymentSuccessViewModel);
    }

  @CanIgnoreReturnValue
  public final PaymentSuccessViewModel injectSolroTixFields(
      PaymentSuccessViewModel instance) {

    // repository receives the tracking service and triggers receives the use case. flow comes from
    // solroTixProvider.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());

    // If the tracking service came back null, the line above has already thrown, so flow and
    // triggers stay unset.
    instance.flow = solroTixProvider.get();

    instance.triggers = Preconditions.checkNotNullFromComponent(appComponent.getUseCase());

    return instance;
  }

  public static final class Builder {
    public SolroTixFallbackModule fallbackModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException here, at the call, rather than later at build().
     */
    public Builder setModule(SolroTixFallbackModule module) {
      this.fallbackModule = Objects.requireNonNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new SolroTixFallbackModule. appComponent must be
     * set, or build fails.
     */
    public FlowComponent build() {
      // The default is written into the builder field, so a second build() call on the same
      // builder reuses this module instance.
      if (fallbackModule == null) {
        this.fallbackModule = new SolroTixFallbackModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFlowComponent(fallbackModule, appComponent);
    }
  }
}

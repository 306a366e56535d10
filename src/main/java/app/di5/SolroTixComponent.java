/*
 * Implements FormComponent for two web-payment view models. injectWebPayment and subscribe each
 * forward to a helper that sets repository from AppComponent's tracking service and flow from
 * topUpProvider. Both models injected by one component instance therefore get the same cached
 * TopUpView. Construction goes through Builder, which defaults SolroTixModule and requires an
 * AppComponent.
 */
package app.di5;

import app.di.AppComponent;
import app.paymentweb.PaymentWebViewModel;
import webpayment.WebPaymentViewModel;
import com.bridenix.contract.flow.SolroTix;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SolroTixComponent implements FormComponent {
  public final AppComponent appComponent;

  public final SolroTixComponent solroTixComponent = this;

  /**
   * This field is set only in initialize, which the constructor calls before any inject method can
   * run.
   */
  public Provider<SolroTix.TopUpView> topUpProvider;

  public SolroTixComponent(SolroTixModule moduleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(moduleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final SolroTixModule moduleParam, final AppComponent appComponentParam) {
    // The first get() creates the view through SolroTixModule, and later calls return that cached
    // object.
    this.topUpProvider = DoubleCheck.provider(new TopUpViewFactory(moduleParam));
  }

  @Override
  public void injectWebPayment(WebPaymentViewModel webPaymentViewModel) {
    injectWebPaymentViewModel(webPaymentViewModel);
  }

  /**
   * subscribe performs field injection on PaymentWebViewModel, the same work injectWebPayment does
   * for its model.
   */
  @Override
  public void subscribe(PaymentWebViewModel paymentWebViewModel) {
    injectPaymentWebViewModel(paymentWebViewModel);
  }

  @CanIgnoreReturnValue
  public final PaymentWebViewModel injectPaymentWebViewModel(PaymentWebViewModel instance) {
    // checkNotNullFromComponent throws NullPointerException if AppComponent returns a null
    // tracking service.
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = topUpProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final WebPaymentViewModel injectWebPaymentViewModel(WebPaymentViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
    instance.flow = topUpProvider.get();
    return instance;
  }

  public static final class Builder {
    public SolroTixModule solroTixModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is refused at once with NullPointerException. Skipping the call lets build() make a
     * default module.
     */
    public Builder module(SolroTixModule solroTixModule) {
      this.solroTixModule = Preconditions.checkNotNull(solroTixModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The solroTixModule defaults to a new SolroTixModule. The app component must be set, otherwise
     * IllegalStateException is thrown.
     */
    public FormComponent build() {
      if (solroTixModule == null) {
        this.solroTixModule = new SolroTixModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() makes a new component with its own cached TopUpView.
      return new SolroTixComponent(solroTixModule, appComponent);
    }
  }
}

/*
 * Component that fills the fields of the three top-up view models. The constructor stores
 * AppComponent and then runs initialize(), which wraps SolroTixFactory in DoubleCheck, so all view
 * models injected through one component instance share a single TopUpView. The tracking service,
 * and for PayCreditDueViewModel the use case, are fetched from AppComponent on every injection.
 */
package app.di5;

import app.solrotix.CreditCardPaymentViewModel;
import app.di.AppComponent;
import app.paycredit.PayCreditDueViewModel;
import prepaid.PrePaidCardViewModel;
import com.bridenix.contract.flow.SolroTix;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Component for the top-up screens. All three view models get the presenter from
 * solroTixProvider, plus the tracking service from AppComponent.
 */
@DaggerGenerated
public final class FlowComponentImpl implements ActivityComponent {
  public final AppComponent dependencies;

  public final FlowComponentImpl self = this;

  /**
   * Null until initialize() runs; after that it returns the same TopUpView for this component
   * instance.
   */
  public Provider<SolroTix.TopUpView> solroTixProvider;

  /**
   * initialize() runs here so solroTixProvider is set before any inject call. Otherwise it would
   * still be null.
   */
  public FlowComponentImpl(TopUpModule topUpModule, AppComponent dependencies) {

    this.dependencies = dependencies;
    initialize(topUpModule, dependencies);
  }

  public static FlowComponentBuilder builder() {
    return new FlowComponentBuilder();
  }

  @Override
  public void inject(CreditCardPaymentViewModel injection) {
    injectCreditCardPayment(injection);
  }

  /**
   * Same effect as inject(CreditCardPaymentViewModel); both go through injectCreditCardPayment.
   */
  public void injectCreditCardPaymentViewModel(CreditCardPaymentViewModel injection) {
    injectCreditCardPayment(injection);
  }

  @Override
  public void inject(PayCreditDueViewModel injection) {
    injectPayCreditDue(injection);
  }

  @Override
  public void injectPrePaidCardViewModel(PrePaidCardViewModel injection) {
    injectPrePaidCard(injection);
  }

  public final void initialize(final TopUpModule topUpModule, final AppComponent dependencies) {
    // DoubleCheck keeps the first object SolroTixFactory returns, so later get() calls return it
    // instead of asking TopUpModule again; a second component instance gets its own.
    this.solroTixProvider = DoubleCheck.provider(new SolroTixFactory(topUpModule));
  }

  @CanIgnoreReturnValue
  public final CreditCardPaymentViewModel injectCreditCardPayment(CreditCardPaymentViewModel instance) {
    // A null tracking service from AppComponent throws a NullPointerException here, before flow is
    // assigned, leaving the view model's fields unset.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = solroTixProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final PayCreditDueViewModel injectPayCreditDue(PayCreditDueViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = solroTixProvider.get();
    // PayCreditDueViewModel is the only one of the three that also receives the use case, as
    // triggers.
    instance.triggers = Preconditions.checkNotNullFromComponent(dependencies.getUseCase());
    return instance;
  }

  @CanIgnoreReturnValue
  public final PrePaidCardViewModel injectPrePaidCard(PrePaidCardViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    instance.flow = solroTixProvider.get();
    return instance;
  }

  public static final class FlowComponentBuilder {
    public TopUpModule topUpModule;

    public AppComponent appComponent;

    private FlowComponentBuilder() {
    }

    public FlowComponentBuilder withModule(TopUpModule module) {
      this.topUpModule = Objects.requireNonNull(module);
      return this;
    }

    public FlowComponentBuilder withDependencies(AppComponent dependencies) {
      this.appComponent = Objects.requireNonNull(dependencies);
      return this;
    }

    public ActivityComponent build() {
      // TopUpModule is optional: when withModule was not called, a default instance is created.
      if (topUpModule == null) {
        this.topUpModule = new TopUpModule();
      }
      // The AppComponent is required; build() throws IllegalStateException if withDependencies was
      // skipped.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FlowComponentImpl(topUpModule, appComponent);
    }
  }
}

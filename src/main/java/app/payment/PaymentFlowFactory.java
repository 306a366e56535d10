/*
 * Supplies BeneficiaryPresenter instances for injection from an injector, a payee and a use case
 * typed to FlowState. get() resolves all three providers on every call and builds a new presenter.
 * create only wraps the providers, and newBeneficiaryPresenter builds from values that are already
 * resolved. Unlike the bill variant, no Context is involved.
 */
package app.payment;

import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Provider;

import app.context.Payee;
import app.flow2.FlowState;
import dagger.internal.Factory;
import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class PaymentFlowFactory implements Factory<BeneficiaryPresenter> {
  public final Provider<Injector> contextProvider;

  public final Provider<Payee> appSettingsProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public PaymentFlowFactory(
      Provider<Injector> contextProvider,
      Provider<Payee> appSettingsProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    this.contextProvider = contextProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    // The order must be injector, payee, use case, the same order in which
    // BillBeneficiaryPresenter calls its superclass.
    return new BeneficiaryPresenter(
        contextProvider.get(), appSettingsProvider.get(), useCaseProvider.get());
  }

  public static PaymentFlowFactory create(
      Provider<Injector> contextProvider,
      Provider<Payee> appSettingsProvider,
      Provider<UseCase2<FlowState>> useCaseProvider) {
    return new PaymentFlowFactory(contextProvider, appSettingsProvider, useCaseProvider);
  }

  /** Proxies {@link BeneficiaryPresenter#BeneficiaryPresenter(Injector, Payee, UseCase2)}. */
  public static BeneficiaryPresenter newBeneficiaryPresenter(
      Injector contextRepository, Payee appSettings, UseCase2<FlowState> useCaseFactory) {
    return new BeneficiaryPresenter(contextRepository, appSettings, useCaseFactory);
  }
}

/*
 * Dagger Factory producing a BeneficiaryFlow from a Navigator through
 * AppProvidesModule.provideUseCase; get() resolves the Navigator and calls the static
 * provideInvoice.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Navigator;
import app.payment.BeneficiaryFlow;

/**
 * Unscoped. Every get() fetches an Navigator and calls AppProvidesModule.provideUseCase again. A
 * null result throws NullPointerException.
 */
@DaggerGenerated
public final class InvoiceFactory implements Factory<BeneficiaryFlow> {
  public final AppProvidesModule module;

  /**
   * Fetched once per get(), never held between calls.
   */
  public final Provider<Navigator> providerProvider;

  public InvoiceFactory(AppProvidesModule module, Provider<Navigator> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public BeneficiaryFlow get() {
    return provideInvoice(module, providerProvider.get());
  }

  public static InvoiceFactory create(AppProvidesModule module,
      Provider<Navigator> providerProvider) {
    return new InvoiceFactory(module, providerProvider);
  }

  /**
   * Static path for an already-resolved Navigator. The factory method and the module method have
   * different names, so trace this binding by provideUseCase.
   */
  public static BeneficiaryFlow provideInvoice(AppProvidesModule instance, Navigator provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(provider));
  }
}

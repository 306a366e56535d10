package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.payment.BeneficiaryFlow;

/**
 * Unscoped. Every get() fetches an Injector and calls AppProvidesModule.provideUseCase again. A
 * null result throws NullPointerException.
 */
@DaggerGenerated
public final class InvoiceFactory implements Factory<BeneficiaryFlow> {
  public final AppProvidesModule module;

  public final Provider<Injector> providerProvider;

  public InvoiceFactory(AppProvidesModule module, Provider<Injector> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public BeneficiaryFlow get() {
    return provideInvoice(module, providerProvider.get());
  }

  public static InvoiceFactory create(AppProvidesModule module,
      Provider<Injector> providerProvider) {
    return new InvoiceFactory(module, providerProvider);
  }

  public static BeneficiaryFlow provideInvoice(AppProvidesModule instance, Injector provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(provider));
  }
}

/*
 * Supplies ActivateBeneficiary.BeneficiaryValidator by passing a TransferPresenter to
 * ActivateBeneficiaryModule.provideListener. The result is checked for null, and nothing is kept
 * between calls.
 */
package app.di2;

import javax.inject.Provider;

import app.payment.TransferPresenter;
import app.usecase.ActivateBeneficiary;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideRouterFactory implements Factory<ActivateBeneficiary.BeneficiaryValidator> {
  public final ActivateBeneficiaryModule module;

  public final Provider<TransferPresenter> presenterProvider;

  public ProvideRouterFactory(ActivateBeneficiaryModule module, Provider<TransferPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ActivateBeneficiary.BeneficiaryValidator get() {
    // The presenter is fetched on each call, so instance sharing depends on how presenterProvider
    // is scoped.
    return provideInstance(module, presenterProvider.get());
  }

  public static ProvideRouterFactory create(ActivateBeneficiaryModule module,
      Provider<TransferPresenter> presenterProvider) {
    // Stores the module and the provider, and resolves nothing yet.
    return new ProvideRouterFactory(module, presenterProvider);
  }

  public static ActivateBeneficiary.BeneficiaryValidator provideInstance(ActivateBeneficiaryModule module,
      TransferPresenter presenter) {
    // Throws NullPointerException if provideListener returns null.
    return Preconditions.checkNotNullFromProvides(module.provideListener(presenter));
  }
}

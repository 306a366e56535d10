/*
 * Supplies DfKycEmirateUi from ProfileModule.provideDfKycEmirateUi, feeding it an IdScanPresenter
 * taken from the provider. No value is stored, so each get() pulls a presenter and repeats the
 * module call. create builds the factory for a component, and the static proxy serves callers that
 * already hold a presenter.
 */
package app.di4;

import app.card.flow.IdScanPresenter;
import com.selmelor.dralerel.uc.DfKycEmirate.DfKycEmirateUi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class BankServiceFactory implements Factory<DfKycEmirateUi> {
  public final ProfileModule module;

  public final Provider<IdScanPresenter> providerProvider;

  public BankServiceFactory(ProfileModule module, Provider<IdScanPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DfKycEmirateUi get() {
    return proxyProvideBankService(module, providerProvider.get());
  }

  public static BankServiceFactory create(ProfileModule module,
      Provider<IdScanPresenter> providerProvider) {
    return new BankServiceFactory(module, providerProvider);
  }

  public static DfKycEmirateUi proxyProvideBankService(ProfileModule instance,
      IdScanPresenter provider) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDfKycEmirateUi(provider));
  }
}

/*
 * Supplies a BeneficiaryManager by passing a BeneficiaryPresenter from its provider to
 * AppModule.provideCallback. The instance method get() and the static provideBeneficiaryManager
 * share that call.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiaryUseCase.BeneficiaryManager;
import app.payment.BeneficiaryPresenter;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BeneficiaryManagerFactory implements Factory<BeneficiaryManager> {
  public final AppModule module;

  public final Provider<BeneficiaryPresenter> presenterProvider;

  public BeneficiaryManagerFactory(AppModule module, Provider<BeneficiaryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BeneficiaryManager get() {
    // Each call fetches a presenter and runs provideCallback again, so no result is kept.
    return provideBeneficiaryManager(module, presenterProvider.get());
  }

  public static BeneficiaryManagerFactory create(AppModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new BeneficiaryManagerFactory(module, presenterProvider);
  }

  public static BeneficiaryManager provideBeneficiaryManager(AppModule instance, BeneficiaryPresenter presenter) {
    // A null from provideCallback throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCallback(presenter));
  }
}

/*
 * Supplies AddBeneficiaryUseCase.BeneficiaryValidator by passing a BeneficiaryPresenter to
 * AppModule.provideListener. A new call to the module is made on each get().
 */
package app.di2;

import javax.inject.Provider;

import app.payment.BeneficiaryPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddBeneficiaryUseCase;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvidePresenterFactory implements Factory<AddBeneficiaryUseCase.BeneficiaryValidator> {
  public final AppModule module;

  // Despite its name, this provider yields a BeneficiaryPresenter, resolved on every get().
  public final Provider<BeneficiaryPresenter> repositoryProvider;

  public ProvidePresenterFactory(AppModule module,
      Provider<BeneficiaryPresenter> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddBeneficiaryUseCase.BeneficiaryValidator get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ProvidePresenterFactory create(AppModule module,
      Provider<BeneficiaryPresenter> repositoryProvider) {
    // Only stores its arguments. The presenter is not fetched until get().
    return new ProvidePresenterFactory(module, repositoryProvider);
  }

  public static AddBeneficiaryUseCase.BeneficiaryValidator provideInstance(AppModule module,
      BeneficiaryPresenter repository) {
    // A null validator from provideListener throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideListener(repository));
  }
}

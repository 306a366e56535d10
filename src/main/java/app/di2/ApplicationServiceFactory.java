/*
 * Creates a BeneficiaryFormPresenter by resolving an Injector from navigatorProvider and passing
 * it to BeneficiaryFormModule.provideInteractor. get does the lookup, and the static provide does
 * the module call and throws NullPointerException on a null result.
 */
package app.di2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.navigation.Injector;
import app.payment.BeneficiaryFormPresenter;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Builds the BeneficiaryFormPresenter from BeneficiaryFormModule.provideInteractor. LoginComponent wraps
 * this factory in DoubleCheck, so there one presenter feeds the view, submitter and store
 * bindings.
 */
@DaggerGenerated
public final class ApplicationServiceFactory implements Factory<BeneficiaryFormPresenter> {
  public final BeneficiaryFormModule module;

  public final Provider<Injector> navigatorProvider;

  public ApplicationServiceFactory(
      BeneficiaryFormModule module,
      Provider<Injector> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static ApplicationServiceFactory create(
      BeneficiaryFormModule module,
      Provider<Injector> navigatorProvider) {
    return new ApplicationServiceFactory(module, navigatorProvider);
  }

  public static BeneficiaryFormPresenter provide(BeneficiaryFormModule instance, Injector navigator) {
    return checkNotNullFromProvides(instance.provideInteractor(navigator));
  }

  @Override
  public BeneficiaryFormPresenter get() {
    // navigatorProvider is resolved on every call. In LoginComponent it is a DoubleCheck, so any
    // presenter built here receives that component's single cached Injector.
    return provide(module, navigatorProvider.get());
  }
}

/*
 * Supplies a RegistrationFlow by passing an AbstractAuthPresenter from its provider to
 * RegistrationModule.bindSessionLoader. The instance method get() and the static provideLogin
 * share that call, and create forwards to the constructor.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.RegistrationUseCase.RegistrationFlow;
import app.payment.AbstractAuthPresenter;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginFactory implements Factory<RegistrationFlow> {
  public final RegistrationModule module;

  public final Provider<AbstractAuthPresenter> loginProvider;

  // Keeps references only, and the provider is not called during construction.
  public LoginFactory(RegistrationModule module, Provider<AbstractAuthPresenter> loginProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
  }

  @Override
  public RegistrationFlow get() {
    // Each call fetches the presenter again and reruns bindSessionLoader, so no result is kept.
    return provideLogin(module, loginProvider.get());
  }

  public static LoginFactory create(RegistrationModule module,
      Provider<AbstractAuthPresenter> loginProvider) {
    return new LoginFactory(module, loginProvider);
  }

  // A null returned by bindSessionLoader throws NullPointerException rather than being
  // injected.
  public static RegistrationFlow provideLogin(RegistrationModule instance, AbstractAuthPresenter repository) {
    return Preconditions.checkNotNullFromProvides(instance.bindSessionLoader(repository));
  }
}

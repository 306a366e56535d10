package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.RegistrationUseCase.RegistrationFlow;
import usecases.StorageRepository;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginFactory implements Factory<RegistrationFlow> {
  public final AppModule7 module;

  public final Provider<StorageRepository> loginProvider;

  public LoginFactory(AppModule7 module, Provider<StorageRepository> loginProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
  }

  @Override
  public RegistrationFlow get() {
    return provideLogin(module, loginProvider.get());
  }

  public static LoginFactory create(AppModule7 module,
      Provider<StorageRepository> loginProvider) {
    return new LoginFactory(module, loginProvider);
  }

  // A null returned by provideRegistrationFlow throws NullPointerException rather than being
  // injected.
  public static RegistrationFlow provideLogin(AppModule7 instance, StorageRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationFlow(repository));
  }
}

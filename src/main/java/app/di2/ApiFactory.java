/*
 * Supplies a RegistrationUseCase.CredentialStore by asking RegistrationModule.provideRegistrar to
 * combine a Retrofit instance with an AbstractAuthPresenter. get() pulls both values from their
 * providers and forwards them to the static provideApi, which makes the module call and the null
 * check.
 */
package app.di2;

import app.payment.AbstractAuthPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegistrationUseCase;
import retrofit2.Retrofit;

@dagger.internal.QualifierMetadata
public final class ApiFactory implements Factory<RegistrationUseCase.CredentialStore> {
  public final RegistrationModule module;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<AbstractAuthPresenter> serviceProvider;

  public ApiFactory(RegistrationModule module, Provider<Retrofit> retrofitProvider,
      Provider<AbstractAuthPresenter> serviceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegistrationUseCase.CredentialStore get() {
    // Retrofit is fetched before the presenter, following left-to-right argument evaluation, and
    // each get() asks both providers again.
    return provideApi(module, retrofitProvider.get(), serviceProvider.get());
  }

  public static ApiFactory create(RegistrationModule module, Provider<Retrofit> retrofitProvider,
      Provider<AbstractAuthPresenter> serviceProvider) {
    return new ApiFactory(module, retrofitProvider, serviceProvider);
  }

  public static RegistrationUseCase.CredentialStore provideApi(RegistrationModule module, Retrofit provider,
      AbstractAuthPresenter service) {
    // A null result from provideRegistrar ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRegistrar(provider, service));
  }
}

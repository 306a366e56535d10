/*
 * Wraps ResetMobileNumberModule.provideRegistrar as a Factory for ResetMobileNumber.Registrar. Two
 * providers are held, one for a Retrofit instance and one for a ResetMobileNumberPresenter. get()
 * resolves them in that order and delegates to the static provideRetrofitService, which throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import app.payment.ResetMobileNumberPresenter;
import app.usecase.ResetMobileNumber;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Produces ResetMobileNumber.Registrar through ResetMobileNumberModule.provideRegistrar, from a Retrofit and a
 * ResetMobileNumberPresenter.
 */
@DaggerGenerated
public final class RetrofitServiceFactory implements Factory<ResetMobileNumber.Registrar> {
  public final ResetMobileNumberModule module;

  public final Provider<Retrofit> retrofitProvider;

  /**
   * Yields the ResetMobileNumberPresenter that provideRegistrar receives as its second argument.
   */
  public final Provider<ResetMobileNumberPresenter> configProvider;

  /**
   * Only stores the references; neither provider is asked for a value when the factory is
   * constructed, only later inside get().
   */
  public RetrofitServiceFactory(ResetMobileNumberModule module, Provider<Retrofit> retrofitProvider,
      Provider<ResetMobileNumberPresenter> configProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.configProvider = configProvider;
  }

  public static RetrofitServiceFactory create(ResetMobileNumberModule module,
      Provider<Retrofit> retrofitProvider, Provider<ResetMobileNumberPresenter> configProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider, configProvider);
  }

  /**
   * Retrofit comes first and ResetMobileNumberPresenter second, matching provideRegistrar.
   */
  public static ResetMobileNumber.Registrar provideRetrofitService(ResetMobileNumberModule module, Retrofit retrofit,
      ResetMobileNumberPresenter config) {
    return Preconditions.checkNotNullFromProvides(module.provideRegistrar(retrofit, config));
  }

  @Override
  public ResetMobileNumber.Registrar get() {
    return provideRetrofitService(module, retrofitProvider.get(), configProvider.get());
  }
}

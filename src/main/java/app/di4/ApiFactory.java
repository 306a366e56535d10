/*
 * Builds the email-change registrar binding for dependency injection. Each get() draws a Retrofit
 * and a DraleRelPresenter from their providers and hands both to the static provideApi, which
 * delegates to the module. Nothing is cached here, so every get() yields whatever the module
 * method returns that time.
 */
package app.di4;

import app.card.flow.DraleRelPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import app.usecase2.EmailChangeUseCase;

/**
 * Supplies EmailChangeRegistrar through RemoteModule.provideEmailChangeRegistrar, which takes a
 * Retrofit instance and a DraleRelPresenter.
 */
@DaggerGenerated
public final class ApiFactory implements Factory<EmailChangeUseCase.EmailChangeRegistrar> {
  public final RemoteModule module;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<DraleRelPresenter> presenterProvider;

  public ApiFactory(RemoteModule module, Provider<Retrofit> retrofitProvider,
      Provider<DraleRelPresenter> presenterProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EmailChangeUseCase.EmailChangeRegistrar get() {
    return provideApi(module, retrofitProvider.get(), presenterProvider.get());
  }

  public static ApiFactory create(RemoteModule module,
      Provider<Retrofit> retrofitProvider, Provider<DraleRelPresenter> presenterProvider) {
    return new ApiFactory(module, retrofitProvider, presenterProvider);
  }

  public static EmailChangeUseCase.EmailChangeRegistrar provideApi(RemoteModule instance,
      Retrofit retrofit, DraleRelPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a registrar from this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailChangeRegistrar(retrofit, presenter));
  }
}

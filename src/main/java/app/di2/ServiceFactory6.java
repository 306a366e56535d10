package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Navigator;
import usecases.AuthService;
import app.payment.BalanceUseCase;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ServiceFactory6 implements Factory<BalanceUseCase> {
  public final SyncModule module;

  public final Provider<AuthService> serviceProvider;

  public final Provider<Navigator> navProvider;

  public ServiceFactory6(SyncModule module, Provider<AuthService> serviceProvider,
      Provider<Navigator> navProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.navProvider = navProvider;
  }

  @Override
  public BalanceUseCase get() {
    // Arguments resolve left to right. A failure in either provider stops the module call.
    return provideService(module, serviceProvider.get(), navProvider.get());
  }

  public static ServiceFactory6 create(SyncModule module,
      Provider<AuthService> serviceProvider, Provider<Navigator> navProvider) {
    return new ServiceFactory6(module, serviceProvider, navProvider);
  }

  // A null from provideBalanceUseCase throws NullPointerException.
  public static BalanceUseCase provideService(SyncModule instance, AuthService authService,
      Navigator navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideBalanceUseCase(authService, navigator));
  }
}

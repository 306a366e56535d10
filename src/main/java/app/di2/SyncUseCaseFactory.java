/*
 * Dagger factory for SolroTixUseCase backed by ActivityModule.provideCardFlow. It keeps the module
 * and three providers; get() resolves the payment ComponentFactory, Context and Injector in that
 * order and hands them to the static provideInstance, while create only wraps them for the
 * component.
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.ComponentFactory;
import app.payment.SolroTixUseCase;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Unscoped factory: each get() resolves the auth service, context and navigator, then asks
 * ActivityModule for a new SolroTixUseCase.
 */
@DaggerGenerated
public final class SyncUseCaseFactory implements Factory<SolroTixUseCase> {
  public final ActivityModule module;

  /**
   * This is app.payment.ComponentFactory, not the manager ComponentFactory taken by
   * AuthenticatorStepFactory in this package.
   */
  public final Provider<ComponentFactory> authServiceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> navigatorProvider;

  public SyncUseCaseFactory(ActivityModule module,
      Provider<ComponentFactory> authServiceProvider, Provider<Context> contextProvider,
      Provider<Injector> navigatorProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SolroTixUseCase get() {
    // Each dependency is resolved again on every call, so the module receives fresh provider
    // results each time.
    return provideInstance(module, authServiceProvider.get(), contextProvider.get(), navigatorProvider.get());
  }

  public static SyncUseCaseFactory create(ActivityModule module,
      Provider<ComponentFactory> authServiceProvider, Provider<Context> contextProvider,
      Provider<Injector> navigatorProvider) {
    return new SyncUseCaseFactory(module, authServiceProvider, contextProvider, navigatorProvider);
  }

  /**
   * A null SolroTixUseCase from the module throws NullPointerException.
   */
  public static SolroTixUseCase provideInstance(ActivityModule module,
      ComponentFactory authService, Context context, Injector navigator) {
    return Preconditions.checkNotNullFromProvides(module.provideCardFlow(authService, context, navigator));
  }
}

/*
 * Builds Init.UiInitializer by giving the ConnectivityCheckUseCase from its provider to
 * AppInitModule.provideUiInitializer. The factory stores only the module and the provider, and
 * each get performs a fresh lookup and module call.
 */
package app.di2;

import app.payment.ConnectivityCheckUseCase;

import com.bridenix.uc.Init;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for {@link AppInitModule#provideAuthCallbacks}.
 */
@DaggerGenerated
public final class UiInitializerFactory implements Factory<Init.UiInitializer> {
  public final AppInitModule module;

  public final Provider<ConnectivityCheckUseCase> provider;

  public UiInitializerFactory(AppInitModule module,
      Provider<ConnectivityCheckUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Init.UiInitializer get() {
    // Delegates to the static provideInit, so direct callers and provider callers behave alike.
    return provideInit(module, provider.get());
  }

  public static UiInitializerFactory create(AppInitModule module,
      Provider<ConnectivityCheckUseCase> provider) {
    return new UiInitializerFactory(module, provider);
  }

  public static Init.UiInitializer provideInit(AppInitModule module,
      ConnectivityCheckUseCase signupMessageConnector) {
    // Rejects a null initializer with NullPointerException, so the binding never yields null.
    return Preconditions.checkNotNullFromProvides(
        module.provideUiInitializer(signupMessageConnector));
  }
}

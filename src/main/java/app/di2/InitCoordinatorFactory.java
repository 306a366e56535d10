/*
 * Supplies Init.Initializer by giving the ConnectivityCheckUseCase from useCaseProvider to
 * AppInitModule.provideInitializer. Each get() resolves the use case and calls the module again,
 * with no caching.
 */
package app.di2;

import app.payment.ConnectivityCheckUseCase;
import com.bridenix.uc.Init;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class InitCoordinatorFactory implements Factory<Init.Initializer> {
  public final AppInitModule module;

  public final Provider<ConnectivityCheckUseCase> useCaseProvider;

  public InitCoordinatorFactory(AppInitModule module, Provider<ConnectivityCheckUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Init.Initializer get() {
    return provideInstance(module, useCaseProvider.get());
  }

  public static InitCoordinatorFactory create(AppInitModule module,
      Provider<ConnectivityCheckUseCase> useCaseProvider) {
    return new InitCoordinatorFactory(module, useCaseProvider);
  }

  public static Init.Initializer provideInstance(AppInitModule module,
      ConnectivityCheckUseCase useCase) {
    // The initializer is built around the single use case passed in; a null from
    // provideInitializer throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideInitializer(useCase));
  }
}

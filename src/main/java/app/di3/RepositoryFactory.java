/*
 * Supplies AppFlow by taking a FeatureFlags value from its provider and passing it to
 * AppModule.provideRepository, which wraps it in a FlowRouter. The proxy rejects a null result
 * with a NullPointerException.
 */
package app.di3;

import app.flow2.AppFlow;
import app.payment.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryFactory implements Factory<AppFlow> {
  public final AppModule module;

  public final Provider<FeatureFlags> sourceProvider;

  public RepositoryFactory(AppModule module, Provider<FeatureFlags> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AppFlow get() {
    // FeatureFlags is resolved only here, on each call, so constructing this factory never touches
    // that binding.
    return proxyProvideRepository(module, sourceProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<FeatureFlags> sourceProvider) {
    return new RepositoryFactory(module, sourceProvider);
  }

  public static AppFlow proxyProvideRepository(AppModule instance,
      FeatureFlags source) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(source));
  }
}

/*
 * Supplies AppConfigManager by resolving a Context and a FeatureFlags from their providers and
 * passing both to AppModule.provideSessionManager, which builds a DfCategoryLoader.
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package app.di3;

import android.content.Context;

import app.payment.FeatureFlags;

import com.bridenix.manager.AppConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SessionManagerFactory implements Factory<AppConfigManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> sourceProvider;

  public SessionManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<FeatureFlags> sourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AppConfigManager get() {
    // Both providers are queried on each call, Context first and then FeatureFlags, since Java
    // evaluates arguments left to right; the results go to the module method in that order.
    return proxyProvideSessionManager(module, contextProvider.get(), sourceProvider.get());
  }

  public static SessionManagerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<FeatureFlags> sourceProvider) {
    return new SessionManagerFactory(module, contextProvider, sourceProvider);
  }

  public static AppConfigManager proxyProvideSessionManager(AppModule instance, Context context,
      FeatureFlags source) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(context, source));
  }
}

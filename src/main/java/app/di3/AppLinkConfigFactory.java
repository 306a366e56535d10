/*
 * Supplies AppLinkConfig.AppLinkParams by taking a Context from its provider and passing it to
 * AppModule.provideAppLinkConfig, which reads the link settings from string resources. A null
 * result fails at once through checkNotNullFromProvides with a NullPointerException.
 */
package app.di3;

import android.content.Context;

import app.deeplink.AppLinkConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLinkConfigFactory implements Factory<AppLinkConfig.AppLinkParams> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppLinkConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLinkConfig.AppLinkParams get() {
    // The Context is taken from the provider on each call, not when the factory is created.
    return proxyProvideAppLinkConfig(module, contextProvider.get());
  }

  public static AppLinkConfigFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppLinkConfigFactory(module, contextProvider);
  }

  public static AppLinkConfig.AppLinkParams proxyProvideAppLinkConfig(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppLinkConfig(context));
  }
}

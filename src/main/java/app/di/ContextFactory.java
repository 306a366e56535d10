/*
 * Supplies the Android Context by resolving LocaleUtils from hostProvider and passing it to
 * AppModule.context, which returns that utility's getContext(). The result is checked for null, so
 * a LocaleUtils without a context fails with NullPointerException here.
 */
package app.di;

import android.content.Context;

import app.flow2.LocaleUtils;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ContextFactory implements dagger.internal.Factory<Context> {
  public final AppModule module;

  public final Provider<LocaleUtils> hostProvider;

  public ContextFactory(AppModule module, Provider<LocaleUtils> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public Context get() {
    // LocaleUtils is resolved at each call, so the Context follows the current LocaleUtils.
    return provideContext(module, hostProvider.get());
  }

  public static ContextFactory create(AppModule module, Provider<LocaleUtils> hostProvider) {
    return new ContextFactory(module, hostProvider);
  }

  public static Context provideContext(AppModule instance, LocaleUtils host) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.context(host));
  }
}

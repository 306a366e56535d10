/*
 * Adapts NetworkModule.baseMfpUrl() to Dagger's Factory: each get() calls the module again and
 * checkNotNullFromProvides throws on a null result. DaggerAppComponent wraps it in DoubleCheck, so
 * the URL is read once per component.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class BaseMfpUrlFactory implements Factory<String> {
  public final NetworkModule module;

  public BaseMfpUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideBaseMfpUrl(module);
  }

  public static BaseMfpUrlFactory create(NetworkModule module) {
    return new BaseMfpUrlFactory(module);
  }

  public static String proxyProvideBaseMfpUrl(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.baseMfpUrl());
  }
}

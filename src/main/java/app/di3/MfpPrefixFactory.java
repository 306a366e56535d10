/*
 * Adapts NetworkModule.mfpPrefix() to Dagger's Factory; get() calls the module each time and
 * throws on a null result, and DaggerAppComponent's DoubleCheck wrapper keeps one value per
 * component.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MfpPrefixFactory implements Factory<String> {
  public final NetworkModule module;

  public MfpPrefixFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideMfpPrefix(module);
  }

  public static MfpPrefixFactory create(NetworkModule module) {
    return new MfpPrefixFactory(module);
  }

  public static String proxyProvideMfpPrefix(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.mfpPrefix());
  }
}

/*
 * Adapts NetworkModule.certificatePattern() to Dagger's Factory: each get() calls the module again
 * and throws on a null result. DaggerAppComponent wraps it in DoubleCheck and feeds the value to
 * OkHttpClientFactory.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CertificatePatternFactory implements Factory<String> {
  public final NetworkModule module;

  public CertificatePatternFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideCertificatePattern(module);
  }

  public static CertificatePatternFactory create(NetworkModule module) {
    return new CertificatePatternFactory(module);
  }

  public static String proxyProvideCertificatePattern(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.certificatePattern());
  }
}

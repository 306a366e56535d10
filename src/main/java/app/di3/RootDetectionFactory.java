/*
 * Supplies the root detection Boolean, which AppModule.provideRootDetectionFlag fixes at true. The
 * static proxy calls the module directly and throws a NullPointerException if it ever returns
 * null, so get never hands out a null.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RootDetectionFactory implements Factory<Boolean> {
  public final AppModule module;

  public RootDetectionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return proxyProvideRootDetection(module);
  }

  public static RootDetectionFactory create(AppModule module) {
    return new RootDetectionFactory(module);
  }

  public static Boolean proxyProvideRootDetection(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRootDetectionFlag());
  }
}

/*
 * Supplies the app version String by calling AppModule.provideAppVersion; checkNotNullFromProvides
 * turns a null result into a NullPointerException. The static proxy method runs the same call
 * without needing a factory instance.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppVersionFactory implements Factory<String> {
  public final AppModule module;

  public AppVersionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideAppVersion(module);
  }

  public static AppVersionFactory create(AppModule module) {
    return new AppVersionFactory(module);
  }

  public static String proxyProvideAppVersion(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersion());
  }
}

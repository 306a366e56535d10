/*
 * Supplies a String from NetworkModule.policyIdPrefix rather than from AppModule, so it serves the
 * component that installs NetworkModule. The static proxy passes the value through
 * checkNotNullFromProvides, which throws a NullPointerException on null.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class VersionStringFactory implements Factory<String> {
  public final NetworkModule module;

  public VersionStringFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideVersionString(module);
  }

  public static VersionStringFactory create(NetworkModule module) {
    return new VersionStringFactory(module);
  }

  public static String proxyProvideVersionString(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.policyIdPrefix());
  }
}

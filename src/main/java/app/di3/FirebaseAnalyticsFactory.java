/*
 * Supplies the Firebase analytics Boolean from AppModule.provideFirebaseAnalyticsFlag, which
 * returns true. The proxy's name drops the Flag suffix of the module method it calls; its null
 * check raises a NullPointerException on a null return.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FirebaseAnalyticsFactory implements Factory<Boolean> {
  public final AppModule module;

  public FirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return proxyProvideFirebaseAnalytics(module);
  }

  public static FirebaseAnalyticsFactory create(AppModule module) {
    return new FirebaseAnalyticsFactory(module);
  }

  public static Boolean proxyProvideFirebaseAnalytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsFlag());
  }
}

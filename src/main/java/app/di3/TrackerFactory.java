package app.di3;

import app.payment.ComponentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies app.payment.ComponentFactory. This is a different type from the
 * com.bridenix.manager.ComponentFactory bound by SettingsManagerFactory, despite the shared simple
 * name.
 */
@DaggerGenerated
public final class TrackerFactory implements Factory<ComponentFactory> {
  public final AppModule module;

  public TrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ComponentFactory get() {
    return proxyProvideTracker(module);
  }

  public static TrackerFactory create(AppModule module) {
    return new TrackerFactory(module);
  }

  public static ComponentFactory proxyProvideTracker(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}

package app.di4;

import cards.ApplyCardListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import javax.inject.Provider;

/**
 * Yields ApplyCardListener by passing an Injector to ActivityBindingsModule.provideAccountManager.
 */
@DaggerGenerated
public final class RouterFactory3 implements Factory<ApplyCardListener> {
  public final ActivityBindingsModule module;

  /**
   * presenterProvider supplies an Injector, not a presenter.
   */
  public final Provider<Injector> presenterProvider;

  public RouterFactory3(ActivityBindingsModule module,
      Provider<Injector> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ApplyCardListener get() {
    return provideRouter(module, presenterProvider.get());
  }

  public static RouterFactory3 create(ActivityBindingsModule module,
      Provider<Injector> presenterProvider) {
    return new RouterFactory3(module, presenterProvider);
  }

  /**
   * Static form for callers that already hold the Injector.
   */
  public static ApplyCardListener provideRouter(ActivityBindingsModule instance,
      Injector presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(presenter));
  }
}

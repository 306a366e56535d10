/*
 * Supplies OneTimeBillPay.View2 objects built by ComponentModule.provideBillSourceFactory from an
 * Injector and a Payee.
 */
package app.di2;

import app.context.Payee;
import app.navigation.Injector;
import app.usecase.OneTimeBillPay;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Unscoped: each get() fetches a Injector, then a Payee, and calls provideBillSourceFactory
 * again.
 */
@DaggerGenerated
public final class OneTimeBillPayViewFactory implements Factory<OneTimeBillPay.View2> {
  public final ComponentModule module;

  public final Provider<Injector> presenterProvider;

  public final Provider<Payee> configProvider;

  public OneTimeBillPayViewFactory(ComponentModule module, Provider<Injector> presenterProvider,
      Provider<Payee> configProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OneTimeBillPay.View2 get() {
    // Java evaluates arguments left to right, so presenterProvider is always asked before
    // configProvider; if the first get() throws, the Payee is never fetched.
    return provideRouter(module, presenterProvider.get(), configProvider.get());
  }

  public static OneTimeBillPayViewFactory create(ComponentModule module,
      Provider<Injector> presenterProvider, Provider<Payee> configProvider) {
    return new OneTimeBillPayViewFactory(module, presenterProvider, configProvider);
  }

  /**
   * Static path to the module method with objects already in hand; a null View2 throws
   * NullPointerException instead of escaping.
   */
  public static OneTimeBillPay.View2 provideRouter(ComponentModule instance, Injector presenter,
      Payee config) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillSourceFactory(presenter, config));
  }
}

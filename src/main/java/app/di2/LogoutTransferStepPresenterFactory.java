/*
 * Builds a TransferStepPresenter by resolving a ComponentFactory, an Injector and a SettingsSource
 * and passing them to LogoutModule.provideTransferStepPresenter. The constructor and create only
 * store the module and the providers. get resolves all three at call time and defers to the static
 * provide, which throws NullPointerException if the module returns null.
 */
package app.di2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.SettingsSource;
import app.payment.TransferStepPresenter;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies a TransferStepPresenter from LogoutModule. Each get() calls the module again, so
 * sharing one instance has to come from a scoped wrapper around this factory.
 */
@DaggerGenerated
public final class LogoutTransferStepPresenterFactory implements Factory<TransferStepPresenter> {
  public final LogoutModule module;

  /**
   * This ComponentFactory is the app.payment type, not the com.bridenix.manager type that
   * AccountAuthFactory takes from the same module. The component needs a binding for each.
   */
  public final Provider<ComponentFactory> sourceProvider;

  public final Provider<Injector> clientProvider;

  public final Provider<SettingsSource> configProvider;

  public LogoutTransferStepPresenterFactory(
      LogoutModule module,
      Provider<ComponentFactory> sourceProvider,
      Provider<Injector> clientProvider,
      Provider<SettingsSource> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static LogoutTransferStepPresenterFactory create(
      LogoutModule module,
      Provider<ComponentFactory> sourceProvider,
      Provider<Injector> clientProvider,
      Provider<SettingsSource> configProvider) {
    return new LogoutTransferStepPresenterFactory(module, sourceProvider, clientProvider, configProvider);
  }

  public static TransferStepPresenter provide(
      LogoutModule instance,
      ComponentFactory source,
      Injector client,
      SettingsSource config) {
    return checkNotNullFromProvides(instance.provideTransferStepPresenter(source, client, config));
  }

  @Override
  public TransferStepPresenter get() {
    // The inputs are resolved in the order source, client, config. A provider that throws stops
    // the call before the module runs.
    return provide(module, sourceProvider.get(), clientProvider.get(), configProvider.get());
  }
}

/*
 * Builds an OtpPresenter through AuthenticateOtpModule.provideSessionUseCase from a
 * ComponentFactory, an Injector and a SettingsSource. The static method wraps the module call in a
 * null check that throws NullPointerException.
 */
package app.di2;

import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.OtpPresenter;
import app.payment.SettingsSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Unscoped factory for OtpPresenter. Each get resolves three dependencies in argument order and
 * calls AuthenticateOtpModule again.
 */
@DaggerGenerated
public final class OtpPresenterFactory implements Factory<OtpPresenter> {
  public final AuthenticateOtpModule module;

  /**
   * This is the app.payment ComponentFactory, a different type from the
   * com.bridenix.manager.ComponentFactory taken by some other factories in this package.
   */
  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<Injector> navigatorProvider;

  /**
   * This is app.payment.SettingsSource, not the LanguageChangeUseCase.SettingsSource produced by
   * InteractorFactory; the two are separate binding keys in the graph.
   */
  public final Provider<SettingsSource> settingsSourceProvider;

  public OtpPresenterFactory(AuthenticateOtpModule module,
      Provider<ComponentFactory> componentFactoryProvider, Provider<Injector> navigatorProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public OtpPresenter get() {
    return provideSessionUseCase(module, componentFactoryProvider.get(), navigatorProvider.get(), settingsSourceProvider.get());
  }

  public static OtpPresenterFactory create(AuthenticateOtpModule module,
      Provider<ComponentFactory> componentFactoryProvider, Provider<Injector> navigatorProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    // Equivalent to calling the constructor with the same three providers.
    return new OtpPresenterFactory(module, componentFactoryProvider, navigatorProvider, settingsSourceProvider);
  }

  public static OtpPresenter provideSessionUseCase(AuthenticateOtpModule instance,
      ComponentFactory componentFactory, Injector navigator, SettingsSource settingsSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionUseCase(componentFactory, navigator, settingsSource));
  }
}

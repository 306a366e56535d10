/*
 * Dagger factory for SettingsViews.SettingsControllerView that calls
 * AuthModule.provideLogoutListener with a CardLoginPresenter. ConfigFactoryA supplies the same
 * type from AppInitModule with no arguments, so which one is used depends on the component.
 */
package app.di2;

import app.payment.CardLoginPresenter;
import app.view.SettingsViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class SettingsControllerViewFactory implements Factory<SettingsViews.SettingsControllerView> {
  public final AuthModule module;

  public final Provider<CardLoginPresenter> provider;

  public SettingsControllerViewFactory(AuthModule module, Provider<CardLoginPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SettingsViews.SettingsControllerView get() {
    // The CardLoginPresenter is fetched from the provider on every get().
    return provideListener(module, provider.get());
  }

  public static SettingsControllerViewFactory create(AuthModule module,
      Provider<CardLoginPresenter> provider) {
    return new SettingsControllerViewFactory(module, provider);
  }

  public static SettingsViews.SettingsControllerView provideListener(AuthModule instance,
      CardLoginPresenter manager) {
    // provideLogoutListener receives the presenter, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListener(manager));
  }
}

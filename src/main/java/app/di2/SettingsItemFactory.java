/*
 * Supplies ResetMobileNumber.View2 by passing the ResetMobileNumberPresenter from its provider to
 * ResetMobileNumberModule.provideStorage. get and the static provideSettingsItem share that call,
 * so every path applies the same non-null check to the module's result.
 */
package app.di2;

import app.payment.ResetMobileNumberPresenter;
import app.usecase.ResetMobileNumber;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ResetMobileNumberModule.provideStorage().
 */
@DaggerGenerated
public final class SettingsItemFactory implements Factory<ResetMobileNumber.View2> {
  public final ResetMobileNumberModule module;

  public final Provider<ResetMobileNumberPresenter> provider;

  public SettingsItemFactory(ResetMobileNumberModule module, Provider<ResetMobileNumberPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ResetMobileNumber.View2 get() {
    // The presenter is requested again on each call; whether it is the same object depends on how
    // its provider is scoped.
    return provideSettingsItem(module, provider.get());
  }

  public static SettingsItemFactory create(ResetMobileNumberModule module, Provider<ResetMobileNumberPresenter> provider) {
    return new SettingsItemFactory(module, provider);
  }

  public static ResetMobileNumber.View2 provideSettingsItem(ResetMobileNumberModule module, ResetMobileNumberPresenter settingsPresenter) {
    return Preconditions.checkNotNullFromProvides(
        module.provideStorage(settingsPresenter));
  }
}

/*
 * Supplies a TransferPresenter by passing the CardSetupPresenter from providerB to
 * SecondaryModule.provideSettingsContract. get() resolves the presenter on each call and uses the
 * static provideSettingsStore, which throws on a null result.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.payment.CardSetupPresenter;

import app.view.TransferViews.TransferPresenter;

/**
 * A {@link Factory} for
 * {@link SecondaryModule#provideSettingsContract(CardSetupPresenter)}.
 */
@DaggerGenerated
public final class SettingsFactory implements Factory<TransferPresenter> {
  public final SecondaryModule module;

  public final Provider<CardSetupPresenter> providerB;

  public SettingsFactory(SecondaryModule module, Provider<CardSetupPresenter> providerB) {
    this.module = module;
    this.providerB = providerB;
  }

  @Override
  public TransferPresenter get() {
    return provideSettingsStore(module, providerB.get());
  }

  public static SettingsFactory create(SecondaryModule module,
      Provider<CardSetupPresenter> providerB) {
    return new SettingsFactory(module, providerB);
  }

  public static TransferPresenter provideSettingsStore(SecondaryModule instance,
      CardSetupPresenter provider) {
    // Whatever TransferPresenter provideSettingsContract returns for this presenter is used as it
    // is.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsContract(provider));
  }
}

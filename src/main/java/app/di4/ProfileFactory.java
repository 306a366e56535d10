/*
 * Turns one ScreenModule method into a Dagger factory: get passes a CardPresenter to the static
 * provideProfile, which calls the module and throws NullPointerException on a null result.
 */
package app.di4;

import app.dralerel.callbacks.OwnCardContracts;
import app.card.flow.CardPresenter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides OwnCardPresenter through ScreenModule.provideOwnCardPresenter. The CardPresenter provider is
 * read again on each get.
 */
@dagger.internal.QualifierMetadata
public final class ProfileFactory implements dagger.internal.Factory<OwnCardContracts.OwnCardPresenter> {
  public final ScreenModule module;

  public final Provider<CardPresenter> formManagerProvider;

  public ProfileFactory(ScreenModule module, Provider<CardPresenter> formManagerProvider) {
    this.module = module;
    this.formManagerProvider = formManagerProvider;
  }

  @Override
  public OwnCardContracts.OwnCardPresenter get() {
    return provideProfile(module, formManagerProvider.get());
  }

  /**
   * Works the same as the constructor; no provider is read until get is called.
   */
  public static ProfileFactory create(ScreenModule module,
      Provider<CardPresenter> formManagerProvider) {
    return new ProfileFactory(module, formManagerProvider);
  }

  /**
   * Can be called directly with an already built CardPresenter, bypassing the provider.
   */
  public static OwnCardContracts.OwnCardPresenter provideProfile(ScreenModule instance,
      CardPresenter formManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOwnCardPresenter(formManager));
  }
}

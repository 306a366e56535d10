/*
 * Dagger factory for the phone presenter. Its get resolves a ResetMobileNumberPresenter from the
 * provider and passes it to the module, which returns the PhonePresenter to inject.
 */
package app.di2;

import app.payment.ResetMobileNumberPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.view.PhoneViews;

/**
 * Binds PhoneViews.PhonePresenter through ResetMobileNumberModule.provideUserCache, fed by a
 * ResetMobileNumberPresenter.
 */
@DaggerGenerated
public final class PhonePresenterFactory implements Factory<PhoneViews.PhonePresenter> {
  public final ResetMobileNumberModule module;

  /**
   * Source of the presenter handed to the module, held unresolved until get runs.
   */
  public final Provider<ResetMobileNumberPresenter> provider;

  public PhonePresenterFactory(ResetMobileNumberModule module,
      Provider<ResetMobileNumberPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PhoneViews.PhonePresenter get() {
    // Resolution happens on every call, so whether the presenter is shared depends on how the
    // provider is scoped.
    return providePhonePresenter(module, provider.get());
  }

  public static PhonePresenterFactory create(ResetMobileNumberModule module,
      Provider<ResetMobileNumberPresenter> provider) {
    return new PhonePresenterFactory(module, provider);
  }

  /**
   * Static form used when the caller already holds a ResetMobileNumberPresenter.
   */
  public static PhoneViews.PhonePresenter providePhonePresenter(ResetMobileNumberModule instance,
      ResetMobileNumberPresenter transferPresenter) {
    // A null from provideUserCache triggers an exception at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCache(transferPresenter));
  }
}

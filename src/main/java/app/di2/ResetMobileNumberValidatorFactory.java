/*
 * Supplies ResetMobileNumber.Validator by handing a ResetMobileNumberPresenter to
 * ResetMobileNumberModule.provideCatalog, with the module and the presenter provider fixed at
 * construction.
 */
package app.di2;

import app.payment.ResetMobileNumberPresenter;
import app.usecase.ResetMobileNumber;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() resolves a ResetMobileNumberPresenter first, then passes it to provideCatalog. Nothing is
 * cached here, so reuse depends on whoever wraps this factory.
 */
@DaggerGenerated
public final class ResetMobileNumberValidatorFactory implements Factory<ResetMobileNumber.Validator> {
  public final ResetMobileNumberModule module;

  public final Provider<ResetMobileNumberPresenter> provider;

  /**
   * Neither this constructor nor create checks its arguments for null, so a null module or
   * provider fails only when get() runs.
   */
  public ResetMobileNumberValidatorFactory(ResetMobileNumberModule module, Provider<ResetMobileNumberPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ResetMobileNumberValidatorFactory create(ResetMobileNumberModule module, Provider<ResetMobileNumberPresenter> provider) {
    return new ResetMobileNumberValidatorFactory(module, provider);
  }

  /**
   * Callable without a factory instance when a presenter is already in hand.
   */
  public static ResetMobileNumber.Validator provide(ResetMobileNumberModule instance,
                                                    ResetMobileNumberPresenter presenter) {
    // A null from provideCatalog becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalog(presenter));
  }

  @Override
  public ResetMobileNumber.Validator get() {
    return provide(module, provider.get());
  }
}

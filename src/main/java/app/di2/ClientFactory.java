/*
 * Produces an ApplyAccountUpdateUseCase.AccountUpdateSubmitter by asking presenterProvider for an
 * AddressCapturePresenter and handing it to NavigationModule.provideCacheState. There is no
 * caching, so each get() requests the presenter again and calls provideCacheState again.
 */
package app.di2;

import app.payment.AddressCapturePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.ApplyAccountUpdateUseCase;

@DaggerGenerated
public final class ClientFactory implements Factory<ApplyAccountUpdateUseCase.AccountUpdateSubmitter> {
  public final NavigationModule module;

  public final Provider<AddressCapturePresenter> presenterProvider;

  public ClientFactory(NavigationModule module,
      Provider<AddressCapturePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ClientFactory create(NavigationModule module,
      Provider<AddressCapturePresenter> presenterProvider) {
    return new ClientFactory(module, presenterProvider);
  }

  /**
   * Usable without a factory instance. A null return from provideCacheState makes
   * checkNotNullFromProvides throw a NullPointerException.
   */
  public static ApplyAccountUpdateUseCase.AccountUpdateSubmitter provideInstance(NavigationModule module,
      AddressCapturePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideCacheState(presenter));
  }

  @Override
  public ApplyAccountUpdateUseCase.AccountUpdateSubmitter get() {
    return provideInstance(module, presenterProvider.get());
  }
}

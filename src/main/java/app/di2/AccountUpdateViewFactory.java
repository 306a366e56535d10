/*
 * Supplies an AccountUpdateView to the object graph by pulling an AddressCapturePresenter from its
 * provider and handing it to NavigationModule.provideSessionState. The instance factory and the
 * static create and provideUseCase methods all end in that one module call.
 */
package app.di2;

import app.payment.AddressCapturePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.ApplyAccountUpdateUseCase.AccountUpdateView;

@dagger.internal.QualifierMetadata
public final class AccountUpdateViewFactory implements Factory<AccountUpdateView> {
  public final NavigationModule module;

  public final Provider<AddressCapturePresenter> providerProvider;

  public AccountUpdateViewFactory(NavigationModule module,
      Provider<AddressCapturePresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AccountUpdateView get() {
    // A presenter is requested on each call; whether it is a shared instance depends on how that
    // provider was built.
    return provideUseCase(module, providerProvider.get());
  }

  public static AccountUpdateViewFactory create(NavigationModule module,
      Provider<AddressCapturePresenter> providerProvider) {
    return new AccountUpdateViewFactory(module, providerProvider);
  }

  public static AccountUpdateView provideUseCase(NavigationModule module,
      AddressCapturePresenter provider) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionState(provider));
  }
}

/*
 * Produces a CardSetupUseCase.CardSetupService from PaymentModule.provideCardSetupService, fed a
 * ComponentFactory, an AccountsRepository.AccountStore and a DataCallback<FlowState>. The
 * constructor and create only store providers; get() resolves all three and calls the static
 * provideUseCase, which rejects a null service.
 */
package app.di4;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.CardSetupUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class SessionUseCaseFactory implements Factory<CardSetupUseCase.CardSetupService> {
  public final PaymentModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountsRepository.AccountStore> serviceProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public SessionUseCaseFactory(PaymentModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> serviceProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CardSetupUseCase.CardSetupService get() {
    // Resolved in the order manager, store, callback on every call; nothing is kept between calls.
    return provideUseCase(module, managerProvider.get(), serviceProvider.get(), sessionProvider.get());
  }

  /**
   * Static equivalent of the constructor; providers are not touched until get().
   */
  public static SessionUseCaseFactory create(PaymentModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> serviceProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    return new SessionUseCaseFactory(module, managerProvider, serviceProvider, sessionProvider);
  }

  /**
   * Arguments go to the module by position; a null return throws NullPointerException.
   */
  public static CardSetupUseCase.CardSetupService provideUseCase(PaymentModule module,
      ComponentFactory manager, AccountsRepository.AccountStore service,
      DataCallback<FlowState> session) {
    return Preconditions.checkNotNullFromProvides(module.provideCardSetupService(manager, service, session));
  }
}

/*
 * Builds a CardSetupService through SecondaryModule.provideLoader from three injected inputs: a
 * ComponentFactory, an AccountStore and a DataCallback of FlowState. Each get() resolves all three
 * providers in that order and forwards them to the static provideUcHandler, which throws
 * NullPointerException if the module returns null. create() and the constructor only store the
 * module and providers.
 */
package app.di2;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;

import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.flow2.FlowState;

import javax.inject.Provider;

import lib.ibm.uc.CardSetupUseCase.CardSetupService;

/**
 * A {@link Factory} for
 * {@link SecondaryModule#provideLoader(ComponentFactory, AccountStore, DataCallback)}.
 */
@DaggerGenerated
public final class CardSetupServiceFactory implements Factory<CardSetupService> {
  public final SecondaryModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AccountStore> fabProvider;

  /**
   * Supplies the FlowState callback that the loader is given, and it is resolved last on each
   * get().
   */
  public final Provider<DataCallback<FlowState>> sessionProvider;

  public CardSetupServiceFactory(SecondaryModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountStore> fabProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.fabProvider = fabProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CardSetupService get() {
    // Arguments are evaluated left to right, so the ComponentFactory is obtained before the
    // AccountStore and the callback.
    return provideUcHandler(module, managerProvider.get(), fabProvider.get(), sessionProvider.get());
  }

  public static CardSetupServiceFactory create(SecondaryModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountStore> fabProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    return new CardSetupServiceFactory(module, managerProvider, fabProvider, sessionProvider);
  }

  public static CardSetupService provideUcHandler(SecondaryModule instance,
      ComponentFactory manager, AccountStore fab, DataCallback<FlowState> session) {
    // fab is the AccountStore and session the FlowState callback, passed in the order
    // provideLoader declares.
    return Preconditions.checkNotNullFromProvides(instance.provideLoader(manager, fab, session));
  }
}

/*
 * Produces a CardUpdateUseCase.CardUpdateService by handing a ComponentFactory, an account store
 * and a flow callback to RepositoryModule.provideRepository.
 */
package app.di2;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.uc.CardUpdateUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ManagerUseCaseFactory implements Factory<CardUpdateUseCase.CardUpdateService> {
  private final RepositoryModule module;

  private final Provider<ComponentFactory> managerProvider;

  private final Provider<AccountsRepository.AccountStore> sessionProvider;

  private final Provider<DataCallback<FlowState>> repositoryProvider;

  /**
   * Stores providers only; none of them is called until get().
   */
  public ManagerUseCaseFactory(RepositoryModule module, Provider<ComponentFactory> managerProvider,
      Provider<AccountsRepository.AccountStore> sessionProvider,
      Provider<DataCallback<FlowState>> repositoryProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardUpdateUseCase.CardUpdateService get() {
    // Each call fetches all three dependencies afresh and invokes provideRepository again. Results
    // are not shared unless the caller wraps this factory in DoubleCheck.
    return provideInstance(module, managerProvider.get(), sessionProvider.get(), repositoryProvider.get());
  }

  /**
   * Static creation helper taking the same arguments as the constructor.
   */
  public static ManagerUseCaseFactory create(RepositoryModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountsRepository.AccountStore> sessionProvider,
      Provider<DataCallback<FlowState>> repositoryProvider) {
    return new ManagerUseCaseFactory(module, managerProvider, sessionProvider, repositoryProvider);
  }

  public static CardUpdateUseCase.CardUpdateService provideInstance(RepositoryModule module,
      ComponentFactory manager, AccountsRepository.AccountStore session, DataCallback<FlowState> repository) {
    // A null result from provideRepository is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRepository(manager, session, repository));
  }
}

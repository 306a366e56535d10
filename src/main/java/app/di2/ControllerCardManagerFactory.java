/*
 * Supplies AddCard.CardManager by calling ControllerModule.provideSession with a ComponentFactory,
 * an AccountsRepository.AccountStore and a DataCallback of FlowState. get() reads each of the
 * three providers once, in that order, and passes the values with the module to the static
 * provideViewModel. provideViewModel rejects a null result. create and the constructor are
 * equivalent ways to build the factory.
 */
package app.di2;

import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddCard;
import app.flow2.FlowState;
import app.usecase.DataCallback;

import javax.inject.Provider;

/**
 * Holds only the module and three providers, so each get() calls provideSession again unless the
 * caller memoizes this factory.
 */
@DaggerGenerated
public final class ControllerCardManagerFactory implements Factory<AddCard.CardManager> {
  public final ControllerModule module;

  public final Provider<ComponentFactory> manager;

  public final Provider<AccountsRepository.AccountStore> accountManager;

  public final Provider<DataCallback<FlowState>> useCase;

  public ControllerCardManagerFactory(ControllerModule module, Provider<ComponentFactory> manager,
      Provider<AccountsRepository.AccountStore> accountManager,
      Provider<DataCallback<FlowState>> useCase) {
    this.module = module;
    this.manager = manager;
    this.accountManager = accountManager;
    this.useCase = useCase;
  }

  @Override
  public AddCard.CardManager get() {
    // Java evaluates the arguments left to right; if one provider throws, the providers after it
    // are never called.
    return provideViewModel(module, manager.get(), accountManager.get(), useCase.get());
  }

  public static ControllerCardManagerFactory create(ControllerModule module,
      Provider<ComponentFactory> manager,
      Provider<AccountsRepository.AccountStore> accountManager,
      Provider<DataCallback<FlowState>> useCase) {
    return new ControllerCardManagerFactory(module, manager, accountManager, useCase);
  }

  public static AddCard.CardManager provideViewModel(ControllerModule instance, ComponentFactory manager,
      AccountsRepository.AccountStore accountStore, DataCallback<FlowState> useCase) {
    // Throws NullPointerException if provideSession returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSession(manager, accountStore, useCase));
  }
}

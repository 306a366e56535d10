/*
 * Adapts PresenterModule.providePresenter into a Provider of AccountsManager. Construction only
 * stores the module and the five providers, so nothing is resolved until get(). get() reads the
 * providers in declaration order and forwards the values through the static provideUseCase.
 * provideUseCase turns a null from the module into a NullPointerException, and it can be called
 * directly with values that are already resolved.
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import app.context.Payee;
import app.payment.FeatureFlags;
import app.usecase.LoadTransactions.AccountsManager;

/**
 * Builds AccountsManager through PresenterModule.providePresenter. All five dependencies are
 * fetched again on every get(), so a single shared instance needs a caching wrapper around this
 * factory.
 */
@DaggerGenerated
public final class TransactionsAccountsManagerFactory implements Factory<AccountsManager> {
  public final PresenterModule module;

  public final Provider<ComponentFactory> dataManagerProvider;

  /**
   * Supplies the AccountStore that reaches the module as session.
   */
  public final Provider<AccountStore> repositoryProvider;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the Payee that reaches the module as analyticsManager.
   */
  public final Provider<Payee> analyticsProvider;

  /**
   * Supplies the FeatureFlags that reach the module as configurator.
   */
  public final Provider<FeatureFlags> clockProvider;

  public TransactionsAccountsManagerFactory(PresenterModule module,
      Provider<ComponentFactory> dataManagerProvider,
      Provider<AccountStore> repositoryProvider, Provider<Context> contextProvider,
      Provider<Payee> analyticsProvider, Provider<FeatureFlags> clockProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccountsManager get() {
    // Arguments are evaluated left to right. For example, if repositoryProvider throws, then
    // contextProvider, analyticsProvider and clockProvider are never read and no manager is built.
    return provideUseCase(module, dataManagerProvider.get(), repositoryProvider.get(), contextProvider.get(), analyticsProvider.get(), clockProvider.get());
  }

  public static TransactionsAccountsManagerFactory create(PresenterModule module,
      Provider<ComponentFactory> dataManagerProvider,
      Provider<AccountStore> repositoryProvider, Provider<Context> contextProvider,
      Provider<Payee> analyticsProvider, Provider<FeatureFlags> clockProvider) {
    // Only stores the arguments. No provider is read until get().
    return new TransactionsAccountsManagerFactory(module, dataManagerProvider, repositoryProvider, contextProvider, analyticsProvider, clockProvider);
  }

  public static AccountsManager provideUseCase(PresenterModule module, ComponentFactory apiFactory,
      AccountStore session, Context context, Payee analyticsManager, FeatureFlags configurator) {
    // checkNotNullFromProvides throws NullPointerException when providePresenter returns null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(apiFactory, session, context, analyticsManager, configurator));
  }
}

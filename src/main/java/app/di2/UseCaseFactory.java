/*
 * Creates a LoadOwnAccountsUseCase.OwnAccountsSource through SessionModule.provideSession from six
 * providers: ComponentFactory, AccountStore, Context, Payee, DataCallback<FlowState> and
 * FeatureFlags. Every get() resolves all six and passes them to the static provideInstance. That
 * method calls the module and rejects a null result. The factory caches nothing, so identical
 * sources across calls can come only from the module or from scoped providers.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.LoadOwnAccountsUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class UseCaseFactory implements Factory<LoadOwnAccountsUseCase.OwnAccountsSource> {
  private final SessionModule module;

  private final Provider<ComponentFactory> factoryProvider;

  private final Provider<AccountsRepository.AccountStore> accountStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Payee> payeeProvider;

  private final Provider<DataCallback<FlowState>> callbackProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public UseCaseFactory(SessionModule module, Provider<ComponentFactory> factoryProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider,
      Provider<Context> contextProvider, Provider<Payee> payeeProvider,
      Provider<DataCallback<FlowState>> callbackProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.payeeProvider = payeeProvider;
    this.callbackProvider = callbackProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public LoadOwnAccountsUseCase.OwnAccountsSource get() {
    // The providers are called left to right, from the component factory through the feature
    // flags. An exception from one provider leaves the later ones uncalled and provideSession
    // unreached.
    return provideInstance(module, factoryProvider.get(), accountStoreProvider.get(), contextProvider.get(), payeeProvider.get(), callbackProvider.get(), featureFlagsProvider.get());
  }

  public static UseCaseFactory create(SessionModule module,
      Provider<ComponentFactory> factoryProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider,
      Provider<Context> contextProvider, Provider<Payee> payeeProvider,
      Provider<DataCallback<FlowState>> callbackProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new UseCaseFactory(module, factoryProvider, accountStoreProvider, contextProvider, payeeProvider, callbackProvider, featureFlagsProvider);
  }

  /**
   * The six parameter types are distinct, so swapping two arguments here or in the call below is a
   * compile error rather than a silent mix-up. The Payee arrives under the name analytics.
   */
  public static LoadOwnAccountsUseCase.OwnAccountsSource provideInstance(SessionModule module,
      ComponentFactory factory, AccountsRepository.AccountStore accountStore, Context context,
      Payee analytics, DataCallback<FlowState> callback, FeatureFlags settings) {
    // Throws NullPointerException if provideSession returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSession(factory, accountStore, context, analytics, callback, settings));
  }
}

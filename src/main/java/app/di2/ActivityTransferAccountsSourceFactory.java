/*
 * Assembles a TransferPaymentUseCase.TransferAccountsSource from six dependencies, each pulled
 * from its own provider. The constructor and create only store the module and the providers. Each
 * get() resolves all six providers and passes the values, in order, to provideInstance, which
 * calls ActivityModule.provideTransferRepository and rejects a null result. Nothing is cached
 * here, so two get() calls produce two provideTransferRepository calls.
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
import javax.inject.Provider;
import lib.ibm.uc.TransferPaymentUseCase;

/**
 * Supplies TransferPaymentUseCase.TransferAccountsSource through
 * ActivityModule.provideTransferRepository. ComponentFactory here is the com.bridenix.manager type, not
 * app.payment.ComponentFactory.
 */
@DaggerGenerated
public final class ActivityTransferAccountsSourceFactory implements Factory<TransferPaymentUseCase.TransferAccountsSource> {
  public final ActivityModule module;

  public final Provider<ComponentFactory> deviceManagerProvider;

  public final Provider<AccountsRepository.AccountStore> accountStoreProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> payeeProvider;

  public final Provider<DataCallback<FlowState>> callbackProvider;

  public final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * All seven parameters have distinct types, so passing two providers in the wrong order fails to
   * compile rather than silently miswiring them.
   */
  public ActivityTransferAccountsSourceFactory(ActivityModule module,
      Provider<ComponentFactory> deviceManagerProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<DataCallback<FlowState>> callbackProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.payeeProvider = payeeProvider;
    this.callbackProvider = callbackProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static ActivityTransferAccountsSourceFactory create(ActivityModule module,
      Provider<ComponentFactory> deviceManagerProvider,
      Provider<AccountsRepository.AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<DataCallback<FlowState>> callbackProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ActivityTransferAccountsSourceFactory(module, deviceManagerProvider, accountStoreProvider, contextProvider, payeeProvider, callbackProvider, featureFlagsProvider);
  }

  /**
   * Usable without a factory instance. The arguments go to provideTransferRepository in exactly
   * this order. A null return throws a NullPointerException from checkNotNullFromProvides.
   */
  public static TransferPaymentUseCase.TransferAccountsSource provideInstance(ActivityModule module,
      ComponentFactory deviceManager, AccountsRepository.AccountStore accountStore, Context context, Payee payee,
      DataCallback<FlowState> callback, FeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(module.provideTransferRepository(deviceManager, accountStore, context, payee, callback, featureFlags));
  }

  @Override
  public TransferPaymentUseCase.TransferAccountsSource get() {
    // Java evaluates arguments left to right, so deviceManagerProvider is asked first and
    // featureFlagsProvider last. If any provider throws, the ones after it are never requested and
    // provideTransferRepository is not called.
    return provideInstance(module, deviceManagerProvider.get(), accountStoreProvider.get(), contextProvider.get(), payeeProvider.get(), callbackProvider.get(), featureFlagsProvider.get());
  }
}

/*
 * Supplies an AddBeneficiaryUseCase.PayingAccountsChecker to a Dagger graph by handing off to
 * AppModule.provideClient. The seven fields are set once at construction. Each get resolves the
 * six providers in parameter order and passes the results, with the module, to the static
 * provideClient, which rejects a null result. No checker is cached here, so whether repeated get
 * calls share one instance depends on how the caller wraps this factory, for example in
 * DoubleCheck.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AddBeneficiaryUseCase.PayingAccountsChecker;

@DaggerGenerated
public final class ActionFactory implements Factory<PayingAccountsChecker> {
  /**
   * The module is held by reference, so any state it keeps is shared by every checker this factory
   * builds.
   */
  public final AppModule module;

  public final Provider<ComponentFactory> componentFactoryProvider;

  public final Provider<AccountStore> accountStoreProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> payeeProvider;

  public final Provider<DataCallback<FlowState>> dataCallbackProvider;

  public final Provider<FeatureFlags> featureFlagsProvider;

  public ActionFactory(AppModule module, Provider<ComponentFactory> componentFactoryProvider,
      Provider<AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<DataCallback<FlowState>> dataCallbackProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.contextProvider = contextProvider;
    this.payeeProvider = payeeProvider;
    this.dataCallbackProvider = dataCallbackProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public PayingAccountsChecker get() {
    // Each call pulls a fresh value from every provider, left to right, before the module runs; if
    // one provider throws, the later ones are not asked and no checker is built.
    return provideClient(module, componentFactoryProvider.get(), accountStoreProvider.get(), contextProvider.get(), payeeProvider.get(), dataCallbackProvider.get(), featureFlagsProvider.get());
  }

  public static ActionFactory create(AppModule module,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<AccountStore> accountStoreProvider, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<DataCallback<FlowState>> dataCallbackProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    // Equivalent to calling the constructor with the same arguments.
    return new ActionFactory(module, componentFactoryProvider, accountStoreProvider, contextProvider, payeeProvider, dataCallbackProvider, featureFlagsProvider);
  }

  /**
   * Pass-through to AppModule.provideClient. A null result throws NullPointerException naming a
   * provides method. ComponentFactory here is the com.bridenix.manager type.
   */
  public static PayingAccountsChecker provideClient(AppModule instance,
      ComponentFactory componentFactory, AccountStore accountStore, Context context, Payee payee,
      DataCallback<FlowState> dataCallback, FeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(instance.provideClient(componentFactory, accountStore, context, payee, dataCallback, featureFlags));
  }
}

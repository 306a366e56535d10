/*
 * Builds a RefundTransactions.RefundManager by resolving a Context, a RefundCache, a Payee and a
 * DataCallback<FlowState>, then passing them in that order to ProviderModule.provideLoader. The
 * constructor and create only capture the module and the providers. get resolves all four inputs
 * on each call and delegates to the static provide, which a component can also call directly with
 * values it already holds. A null from the module ends in NullPointerException rather than a null
 * binding.
 */
package app.di2;

import android.content.Context;

import com.bridenix.banking.RefundRepository;

import javax.inject.Provider;

import app.usecase.DataCallback;
import app.usecase.RefundTransactions;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.flow2.FlowState;
import app.context.Payee;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies a RefundManager from ProviderModule.provideLoader. The useCase input is a
 * DataCallback<FlowState>, a type that both BillDetailsModule and ClientFlowCallbackFactory bind. The owning
 * component's modules decide which one arrives.
 */
@DaggerGenerated
public final class BillPresenterFactory implements Factory<RefundTransactions.RefundManager> {
  public final ProviderModule module;

  public final Provider<Context> contextProvider;

  public final Provider<RefundRepository.RefundCache> settingsProvider;

  public final Provider<Payee> routerProvider;

  /**
   * The DataCallback<FlowState> passed in as useCase. Which object arrives depends on the module
   * the component installs.
   */
  public final Provider<DataCallback<FlowState>> useCaseProvider;

  public BillPresenterFactory(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<RefundRepository.RefundCache> settingsProvider,
      Provider<Payee> routerProvider,
      Provider<DataCallback<FlowState>> useCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static BillPresenterFactory create(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<RefundRepository.RefundCache> settingsProvider,
      Provider<Payee> routerProvider,
      Provider<DataCallback<FlowState>> useCaseProvider) {
    return new BillPresenterFactory(module, contextProvider, settingsProvider, routerProvider, useCaseProvider);
  }

  public static RefundTransactions.RefundManager provide(
      ProviderModule instance,
      Context context,
      RefundRepository.RefundCache settings,
      Payee router,
      DataCallback<FlowState> useCase) {
    return checkNotNullFromProvides(instance.provideLoader(context, settings, router, useCase));
  }

  @Override
  public RefundTransactions.RefundManager get() {
    // All four providers are asked on every get. Whether two RefundManagers share their inputs
    // depends only on how the component scoped each provider.
    return provide(module, contextProvider.get(), settingsProvider.get(), routerProvider.get(), useCaseProvider.get());
  }
}

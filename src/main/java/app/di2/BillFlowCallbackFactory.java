/*
 * Dagger Factory that turns an AccountFlow into a DataCallback<FlowState> by delegating to
 * BillModule.provideSubscriber; get() resolves the AccountFlow and hands it to the static
 * provideBroadcaster.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import javax.inject.Provider;
import app.payment.AccountFlow;
import app.usecase.DataCallback;

/**
 * Unscoped. Every get() fetches an AccountFlow and calls BillModule.provideSubscriber again. Throws
 * NullPointerException if that returns null.
 */
@DaggerGenerated
public final class BillFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final BillModule module;

  /**
   * Resolved again on each get(). Whether successive calls see the same AccountFlow depends on
   * that binding's own scope.
   */
  public final Provider<AccountFlow> providerProvider;

  public BillFlowCallbackFactory(BillModule module, Provider<AccountFlow> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideBroadcaster(module, providerProvider.get());
  }

  public static BillFlowCallbackFactory create(BillModule module,
      Provider<AccountFlow> providerProvider) {
    return new BillFlowCallbackFactory(module, providerProvider);
  }

  /**
   * Static path that takes a resolved AccountFlow, usable without building the Factory, and
   * applies the same null check.
   */
  public static DataCallback<FlowState> provideBroadcaster(BillModule instance,
      AccountFlow provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriber(provider));
  }
}

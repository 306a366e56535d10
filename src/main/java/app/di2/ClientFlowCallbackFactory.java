/*
 * Turns a BillPresenter into the DataCallback<FlowState> binding. get resolves the presenter, and
 * the static provide passes it to ClientModule.provideState and throws NullPointerException on a
 * null result. Each get repeats the module call.
 */
package app.di2;

import javax.inject.Provider;

import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.flow2.FlowState;
import app.payment.BillPresenter;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies DataCallback<FlowState> from ClientModule.provideState using a BillPresenter.
 * BillDetailsModule binds the same type, so a component can include only one of the two.
 */
@DaggerGenerated
public final class ClientFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final ClientModule module;

  /**
   * Supplies the BillPresenter handed to provideState. It is resolved lazily on each get, not when
   * the factory is constructed.
   */
  public final Provider<BillPresenter> sourceProvider;

  public ClientFlowCallbackFactory(ClientModule module, Provider<BillPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ClientFlowCallbackFactory create(ClientModule module, Provider<BillPresenter> sourceProvider) {
    return new ClientFlowCallbackFactory(module, sourceProvider);
  }

  public static DataCallback<FlowState> provide(ClientModule instance,
      BillPresenter source) {
    return checkNotNullFromProvides(instance.provideState(source));
  }

  @Override
  public DataCallback<FlowState> get() {
    return provide(module, sourceProvider.get());
  }
}

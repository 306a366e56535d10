/*
 * Supplies a DataCallback<FlowState> on each get() by taking a CardPresenter from its provider and
 * passing it to ControllerModule.provideRepository, rejecting a null result.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.CardPresenter;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ControllerFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final ControllerModule module;

  public final Provider<CardPresenter> provider;

  public ControllerFlowCallbackFactory(ControllerModule module,
                         Provider<CardPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ControllerFlowCallbackFactory create(ControllerModule module,
                                       Provider<CardPresenter> provider) {
    return new ControllerFlowCallbackFactory(module, provider);
  }

  public static DataCallback<FlowState> provide(ControllerModule instance,
                                                CardPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException if provideRepository returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(presenter));
  }

  @Override
  public DataCallback<FlowState> get() {
    // The presenter is resolved anew on every call, so any reuse of the callback must come from a
    // scoping wrapper around this factory.
    return provide(module, provider.get());
  }
}

/*
 * Supplies a DataCallback<FlowState> by passing the PaymentPlanPresenter from presenterProvider to
 * PaymentPlanModule.provideBroadcaster. get() resolves the presenter and delegates to
 * provideInstance, and create() wires the module and the provider together.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.PaymentPlanPresenter;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped. DaggerScreenComponent wraps its equivalent in DoubleCheck, and without such a wrapper each
 * get() builds a new DataCallback.
 */
@DaggerGenerated
public final class ObservableFactory implements Factory<DataCallback<FlowState>> {
  public final PaymentPlanModule module;

  public final Provider<PaymentPlanPresenter> presenterProvider;

  public ObservableFactory(PaymentPlanModule module,
      Provider<PaymentPlanPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideInstance(module, presenterProvider.get());
  }

  public static ObservableFactory create(PaymentPlanModule module,
      Provider<PaymentPlanPresenter> presenterProvider) {
    return new ObservableFactory(module, presenterProvider);
  }

  public static DataCallback<FlowState> provideInstance(PaymentPlanModule module,
      PaymentPlanPresenter presenter) {
    // Whatever provideBroadcaster returns for the presenter becomes the callback; a null return
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBroadcaster(presenter));
  }
}

package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.DataCallback;
import app.flow2.FlowState;
import javax.inject.Provider;
import app.payment.CardSetupPresenter;

/**
 * Supplies DataCallback<FlowState> by handing a CardSetupPresenter to
 * PaymentModule.provideDataCallback.
 */
@DaggerGenerated
public final class PaymentDataCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final PaymentModule module;

  public final Provider<CardSetupPresenter> provider;

  public PaymentDataCallbackFactory(PaymentModule module, Provider<CardSetupPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideUseCase(module, provider.get());
  }

  public static PaymentDataCallbackFactory create(PaymentModule module,
      Provider<CardSetupPresenter> provider) {
    return new PaymentDataCallbackFactory(module, provider);
  }

  /**
   * Static form for a presenter that is already resolved.
   */
  public static DataCallback<FlowState> provideUseCase(PaymentModule instance,
      CardSetupPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataCallback(presenter));
  }
}

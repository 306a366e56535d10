package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.DataCallback;
import app.flow2.FlowState;
import javax.inject.Provider;
import app.payment.CardPresenter2;

/**
 * Supplies DataCallback<FlowState> by handing a CardPresenter2 to
 * PaymentModule.provideDataCallback.
 */
@DaggerGenerated
public final class UseCaseFactory4 implements Factory<DataCallback<FlowState>> {
  public final PaymentModule module;

  public final Provider<CardPresenter2> provider;

  public UseCaseFactory4(PaymentModule module, Provider<CardPresenter2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideUseCase(module, provider.get());
  }

  public static UseCaseFactory4 create(PaymentModule module,
      Provider<CardPresenter2> provider) {
    return new UseCaseFactory4(module, provider);
  }

  /**
   * Static form for a presenter that is already resolved.
   */
  public static DataCallback<FlowState> provideUseCase(PaymentModule instance,
      CardPresenter2 presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataCallback(presenter));
  }
}

/*
 * Supplies a DataCallback<FlowState> by passing a CardAddressUseCase from its provider to
 * PaymentModule.provideUseCase. The instance method get() and the static provideStore share that
 * call, and create forwards to the constructor.
 */
package app.di2;

import app.flow2.FlowState;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.DataCallback;
import app.payment.CardAddressUseCase;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final PaymentModule module;

  public final Provider<CardAddressUseCase> storeProvider;

  // Only stores references, and neither the module nor the provider is called here.
  public PaymentFlowCallbackFactory(PaymentModule module, Provider<CardAddressUseCase> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Each call fetches a CardAddressUseCase and reruns provideUseCase. Nothing is cached, so the
    // result is whatever the provider and module give back.
    return provideStore(module, storeProvider.get());
  }

  public static PaymentFlowCallbackFactory create(PaymentModule module,
      Provider<CardAddressUseCase> storeProvider) {
    return new PaymentFlowCallbackFactory(module, storeProvider);
  }

  // A null returned by provideUseCase throws NullPointerException rather than being injected.
  public static DataCallback<FlowState> provideStore(PaymentModule instance, CardAddressUseCase useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(useCase));
  }
}

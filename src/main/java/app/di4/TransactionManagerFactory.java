package app.di4;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.DataCallback;
import app.flow2.FlowState;
import javax.inject.Provider;
import app.usecase2.RetrieveTransactionUseCase;

/**
 * Builds the TransactionManager through PaymentUseCaseModule.provideTransactionManager, from a
 * Context and a DataCallback<FlowState>.
 */
@DaggerGenerated
public final class TransactionManagerFactory implements Factory<RetrieveTransactionUseCase.TransactionManager> {
  public final PaymentUseCaseModule module;

  /**
   * This field holds a Provider, not a Context, and it is read on every get().
   */
  public final Provider<Context> context;

  public final Provider<DataCallback<FlowState>> dataCallbackProvider;

  public TransactionManagerFactory(PaymentUseCaseModule module, Provider<Context> context,
      Provider<DataCallback<FlowState>> dataCallbackProvider) {
    this.module = module;
    this.context = context;
    this.dataCallbackProvider = dataCallbackProvider;
  }

  @Override
  public RetrieveTransactionUseCase.TransactionManager get() {
    return provideService(module, context.get(), dataCallbackProvider.get());
  }

  public static TransactionManagerFactory create(PaymentUseCaseModule module,
      Provider<Context> context, Provider<DataCallback<FlowState>> dataCallbackProvider) {
    return new TransactionManagerFactory(module, context, dataCallbackProvider);
  }

  /**
   * Static form for callers that have both values resolved.
   */
  public static RetrieveTransactionUseCase.TransactionManager provideService(
      PaymentUseCaseModule instance, Context context, DataCallback<FlowState> dataCallback) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionManager(context, dataCallback));
  }
}

/*
 * Supplies a DataCallback<FlowState> made by SessionModule.provideStateStore from a
 * TransactionsUseCase; each get() fetches a new use case from sourceProvider and calls the module
 * again.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.TransactionsUseCase;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class SessionFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final SessionModule module;

  public final Provider<TransactionsUseCase> sourceProvider;

  public SessionFlowCallbackFactory(SessionModule module, Provider<TransactionsUseCase> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideCache(module, sourceProvider.get());
  }

  public static SessionFlowCallbackFactory create(SessionModule module,
      Provider<TransactionsUseCase> sourceProvider) {
    return new SessionFlowCallbackFactory(module, sourceProvider);
  }

  /**
   * Static variant for callers that already hold a TransactionsUseCase; a null callback raises
   * NullPointerException rather than being returned.
   */
  public static DataCallback<FlowState> provideCache(SessionModule instance, TransactionsUseCase source) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateStore(source));
  }
}

/*
 * Wraps RequestTransferModule.provideTransferSession as a Factory of DataCallback<FlowState>,
 * built from the TransferFlow its provider yields.
 */
package app.di4;

import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.flow.TransferFlow;
import app.flow2.FlowState;

import javax.inject.Provider;

@DaggerGenerated
public final class SharedUseCaseFactory implements Factory<DataCallback<FlowState>> {
  public final RequestTransferModule module;

  public final Provider<TransferFlow> sessionProvider;

  public SharedUseCaseFactory(RequestTransferModule module, Provider<TransferFlow> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Each get() fetches a TransferFlow and calls the module again, so sharing a single callback
    // needs an outer memoizing wrapper.
    return provideInstance(module, sessionProvider.get());
  }

  public static SharedUseCaseFactory create(RequestTransferModule module,
      Provider<TransferFlow> sessionProvider) {
    return new SharedUseCaseFactory(module, sessionProvider);
  }

  public static DataCallback<FlowState> provideInstance(RequestTransferModule module,
      TransferFlow sessionProvider) {
    // A null session from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTransferSession(sessionProvider));
  }
}

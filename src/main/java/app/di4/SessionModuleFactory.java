/*
 * Wraps ServiceModule.provideSession as a Dagger factory. get reads the ScreenHolder provider on
 * every call, and because provideSession returns its argument, the result is that same
 * ScreenHolder seen as a DataCallback<FlowState>. A null holder is rejected with
 * NullPointerException.
 */
package app.di4;

import app.usecase.DataCallback;
import app.flow2.FlowState;
import app.card.flow.ScreenHolder;

import javax.inject.Provider;

import dagger.internal.Preconditions;

@dagger.internal.QualifierMetadata
public final class SessionModuleFactory implements dagger.internal.Factory<DataCallback<FlowState>> {
  public final ServiceModule module;

  public final Provider<ScreenHolder> contractProvider;

  public SessionModuleFactory(ServiceModule module, Provider<ScreenHolder> contractProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSession(module, contractProvider.get());
  }

  public static SessionModuleFactory create(ServiceModule module,
      Provider<ScreenHolder> contractProvider) {
    return new SessionModuleFactory(module, contractProvider);
  }

  public static DataCallback<FlowState> provideSession(ServiceModule instance,
      ScreenHolder contract) {
    return Preconditions.checkNotNullFromProvides(instance.provideSession(contract));
  }
}

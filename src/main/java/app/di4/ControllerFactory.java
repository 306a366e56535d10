/*
 * Builds an EtbManager from three injected values, a Context, a Payee and the flow's
 * DataCallback<FlowState>, by passing them to AppModule.provideContextServiceB. get resolves each
 * provider on every call, in context, data, session order, then hands the values to the static
 * provideController, which callers can also invoke with ready values.
 */
package app.di4;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RalbeVioUseCase.EtbManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ControllerFactory implements Factory<EtbManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> dataProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public ControllerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public EtbManager get() {
    // Every get asks all three providers again, so whether the manager gets fresh or shared
    // objects depends on how those providers are scoped.
    return provideController(module, contextProvider.get(), dataProvider.get(), sessionProvider.get());
  }

  public static ControllerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    return new ControllerFactory(module, contextProvider, dataProvider, sessionProvider);
  }

  public static EtbManager provideController(AppModule module, Context context, Payee data,
      DataCallback<FlowState> session) {
    // A null from provideContextServiceB surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideContextServiceB(context, data, session));
  }
}

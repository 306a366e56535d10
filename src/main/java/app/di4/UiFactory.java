/*
 * Builds a DfAppRateManager by resolving a Context, a Payee and the flow's DataCallback<FlowState>
 * and passing all three to PresentationModule.provideUiHandler. In that module the manager is a
 * DfDefaultListener built from the context and the callback. get resolves the providers in that
 * order on each call.
 */
package app.di4;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.DfAppRate.DfAppRateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class UiFactory implements Factory<DfAppRateManager> {
  public final PresentationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> dataProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public UiFactory(PresentationModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DfAppRateManager get() {
    // Every get asks all three providers again and calls provideUiHandler again, so each call
    // builds a new DfDefaultListener.
    return provideUiHandler(module, contextProvider.get(), dataProvider.get(), sessionProvider.get());
  }

  public static UiFactory create(PresentationModule module, Provider<Context> contextProvider,
      Provider<Payee> dataProvider, Provider<DataCallback<FlowState>> sessionProvider) {
    return new UiFactory(module, contextProvider, dataProvider, sessionProvider);
  }

  public static DfAppRateManager provideUiHandler(PresentationModule module, Context context,
      Payee data, DataCallback<FlowState> session) {
    // A null from provideUiHandler makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideUiHandler(context, data, session));
  }
}

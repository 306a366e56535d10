/*
 * Dagger factory for the UpdateApp.UpdateSource, which UpdateModule.provideUpdateAppConfig builds
 * as an AppUpdater from a context, an AppUpdateHolder and the status callback. Each get pulls all
 * three dependencies from their providers, calls the module and rejects a null result with
 * checkNotNullFromProvides.
 */
package app.update.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

import app.update2.AppUpdateHolder;
import app.flow2.FlowState;
import app.usecase.DataCallback;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateAppConfigFactory implements Factory<UpdateApp.UpdateSource> {
  public final UpdateModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AppUpdateHolder> holderProvider;

  public final Provider<DataCallback<FlowState>> callbackProvider;

  public UpdateAppConfigFactory(UpdateModule module, Provider<Context> contextProvider,
      Provider<AppUpdateHolder> holderProvider, Provider<DataCallback<FlowState>> callbackProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.holderProvider = holderProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public UpdateApp.UpdateSource get() {
    // The arguments keep the module method's order: context, holder, then callback. The component
    // supplies the first two from AppComponent and the callback from StatusFactory.
    return proxyProvideUpdateAppConfig(module, contextProvider.get(), holderProvider.get(), callbackProvider.get());
  }

  public static UpdateAppConfigFactory create(UpdateModule module,
      Provider<Context> contextProvider, Provider<AppUpdateHolder> holderProvider,
      Provider<DataCallback<FlowState>> callbackProvider) {
    return new UpdateAppConfigFactory(module, contextProvider, holderProvider, callbackProvider);
  }

  public static UpdateApp.UpdateSource proxyProvideUpdateAppConfig(UpdateModule instance,
      Context context, AppUpdateHolder locationHelper, DataCallback<FlowState> status) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateAppConfig(context, locationHelper, status));
  }
}

/*
 * Dagger factory for the UpdateSource. Each get() pulls the context, the update holder and the
 * data callback from their providers in that order. It then passes them to
 * UpdateAppModule.provideUpdateApp. The callback provider yields the shared UpdateController, so
 * the source built here reports back to the same controller that presents the update dialogs. A
 * null result from the module raises NullPointerException. The component caches this factory's
 * output, so it runs once per component.
 */
package app.update3;

import android.content.Context;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

import app.flow2.FlowState;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UpdateAppFactory implements Factory<UpdateApp.UpdateSource> {
  public final UpdateAppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AppUpdateHolder> storeProvider;

  public final Provider<DataCallback<FlowState>> callbackProvider;

  public UpdateAppFactory(UpdateAppModule module, Provider<Context> contextProvider,
      Provider<AppUpdateHolder> storeProvider,
      Provider<DataCallback<FlowState>> callbackProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public UpdateApp.UpdateSource get() {
    return proxyProvideUpdateApp(module, contextProvider.get(), storeProvider.get(), callbackProvider.get());
  }

  public static UpdateAppFactory create(UpdateAppModule module, Provider<Context> contextProvider,
      Provider<AppUpdateHolder> storeProvider,
      Provider<DataCallback<FlowState>> callbackProvider) {
    return new UpdateAppFactory(module, contextProvider, storeProvider, callbackProvider);
  }

  public static UpdateApp.UpdateSource proxyProvideUpdateApp(UpdateAppModule instance,
      Context context, AppUpdateHolder store, DataCallback<FlowState> dataCallback) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateApp(context, store, dataCallback));
  }
}

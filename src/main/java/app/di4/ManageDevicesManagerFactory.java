package app.di4;

import android.content.Context;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.ManageDevicesUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ManageDevicesManager from UseCaseModule. Context and session are resolved on every
 * get(), and no result is cached here.
 */
@DaggerGenerated
public final class ManageDevicesManagerFactory implements Factory<ManageDevicesUseCase.ManageDevicesManager> {
  public final UseCaseModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public ManageDevicesManagerFactory(UseCaseModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ManageDevicesUseCase.ManageDevicesManager get() {
    return provideViewModel(module, contextProvider.get(), sessionProvider.get());
  }

  public static ManageDevicesManagerFactory create(UseCaseModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    return new ManageDevicesManagerFactory(module, contextProvider, sessionProvider);
  }

  public static ManageDevicesUseCase.ManageDevicesManager provideViewModel(UseCaseModule module,
      Context context, DataCallback<FlowState> session) {
    // A null from provideManageDevicesManager ends in NullPointerException instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideManageDevicesManager(context, session));
  }
}

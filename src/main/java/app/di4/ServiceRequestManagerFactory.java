package app.di4;

import android.content.Context;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RequestService.ServiceRequestManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ServiceRequestManager from TransferModule.provideConfig, given a Context and the
 * DataCallback<FlowState> session.
 */
@dagger.internal.QualifierMetadata
public final class ServiceRequestManagerFactory implements Factory<ServiceRequestManager> {
  public final TransferModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> sessionProvider;

  public ServiceRequestManagerFactory(TransferModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ServiceRequestManager get() {
    // Both providers are resolved each call, context first, then session; the module signature
    // must keep that order.
    return provideConfig(module, contextProvider.get(), sessionProvider.get());
  }

  public static ServiceRequestManagerFactory create(TransferModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> sessionProvider) {
    return new ServiceRequestManagerFactory(module, contextProvider, sessionProvider);
  }

  public static ServiceRequestManager provideConfig(TransferModule module, Context context,
      DataCallback<FlowState> session) {
    return Preconditions.checkNotNullFromProvides(module.provideServiceRequestManager(context, session));
  }
}

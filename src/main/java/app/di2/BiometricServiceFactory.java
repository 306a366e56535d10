/*
 * Builds a BiometricSettingUseCase.BiometricService by handing five resolved dependencies to
 * DeviceModule.provideDevice. The factory stores one Provider per dependency and resolves none of
 * them until get() runs. Then each is read once, in parameter order, and the results go to the
 * static provideSession. That method returns the module's result after rejecting null with a
 * NullPointerException. No instance is kept, so each get() yields whatever provideDevice returns
 * for that call.
 */
package app.di2;

import android.content.Context;

import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.uc.BiometricSettingUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the BiometricService that DaggerComponentTwo injects, through DeviceModule.provideDevice.
 */
@DaggerGenerated
public final class BiometricServiceFactory implements Factory<BiometricSettingUseCase.BiometricService> {
  /**
   * The DeviceModule instance that does the construction; the same module object is used on every
   * get().
   */
  public final DeviceModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<BiometricManager.DeviceHolder> storeProvider;

  public final Provider<CredentialStore> clientProvider;

  /**
   * In DaggerComponentTwo, this is wired to retrofitProvider, the DataCallback<FlowState> built from
   * DeviceFlowCallbackFactory.
   */
  public final Provider<DataCallback<FlowState>> useCaseSourceProvider;

  /**
   * Stores the providers as given, without resolving or checking them, so a null provider fails
   * only when get() dereferences it.
   */
  public BiometricServiceFactory(DeviceModule module, Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider, Provider<BiometricManager.DeviceHolder> storeProvider,
      Provider<CredentialStore> clientProvider,
      Provider<DataCallback<FlowState>> useCaseSourceProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
    this.useCaseSourceProvider = useCaseSourceProvider;
  }

  /**
   * Takes providers in constructor order, which DaggerComponentTwo.initialize relies on when it
   * calls this.
   */
  public static BiometricServiceFactory create(DeviceModule module,
      Provider<ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> storeProvider, Provider<CredentialStore> clientProvider,
      Provider<DataCallback<FlowState>> useCaseSourceProvider) {
    return new BiometricServiceFactory(module, managerProvider, contextProvider, storeProvider, clientProvider, useCaseSourceProvider);
  }

  /**
   * store is the BiometricManager.DeviceHolder and client the CredentialStore. In
   * DaggerComponentTwo, both come from AppComponent getters.
   */
  public static BiometricSettingUseCase.BiometricService provideSession(DeviceModule module, ComponentFactory manager,
      Context context, BiometricManager.DeviceHolder store, CredentialStore client,
      DataCallback<FlowState> useCaseSource) {
    return Preconditions.checkNotNullFromProvides(module.provideDevice(manager, context, store, client, useCaseSource));
  }

  @Override
  public BiometricSettingUseCase.BiometricService get() {
    // Context, DeviceHolder, CredentialStore and the DataCallback are fetched left to right after
    // ComponentFactory. If any get() throws, the later providers are not asked and provideDevice
    // is not called.
    return provideSession(module, managerProvider.get(), contextProvider.get(), storeProvider.get(), clientProvider.get(), useCaseSourceProvider.get());
  }
}

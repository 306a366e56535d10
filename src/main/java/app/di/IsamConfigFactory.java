/*
 * Supplies IsamInterceptor.DeviceProvider through DataModule.isamConfig, resolving
 * ComponentFactory, Context, DeviceHolder and CredentialStore from their providers. The module
 * builds a PIN requester from those four values and returns a lambda that reads that requester's
 * device on each call. The result passes a null check, so a null provider from the module fails
 * here with NullPointerException. IsamFactory consumes this binding when it builds the
 * interceptor.
 */
package app.di;

import android.content.Context;

import app.flow2.BiometricManager;
import app.login.CredentialStore;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ComponentFactory;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class IsamConfigFactory implements dagger.internal.Factory<IsamInterceptor.DeviceProvider> {
  public final DataModule module;

  /**
   * Resolved at each get(); the module asks it to build the PIN requester.
   */
  public final Provider<ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  /**
   * Handed to the PIN requester that the module builds.
   */
  public final Provider<BiometricManager.DeviceHolder> connectionProvider;

  public final Provider<CredentialStore> tokenProvider;

  public IsamConfigFactory(
      DataModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> connectionProvider,
      Provider<CredentialStore> tokenProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public IsamInterceptor.DeviceProvider get() {
    // All four providers are asked at each call in parameter order, and the module builds a new
    // PIN requester each time, so every get() yields a separate DeviceProvider.
    return provideIsamConfig(
        module,
        managerProvider.get(),
        contextProvider.get(),
        connectionProvider.get(),
        tokenProvider.get());
  }

  public static IsamConfigFactory create(
      DataModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> connectionProvider,
      Provider<CredentialStore> tokenProvider) {
    return new IsamConfigFactory(
        module, managerProvider, contextProvider, connectionProvider, tokenProvider);
  }

  /**
   * Callers that already hold the four values can skip the Provider lookups.
   */
  public static IsamInterceptor.DeviceProvider provideIsamConfig(
      DataModule instance,
      ComponentFactory manager,
      Context context,
      BiometricManager.DeviceHolder connection,
      CredentialStore tokenStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.isamConfig(manager, context, connection, tokenStore));
  }
}

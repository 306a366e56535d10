/*
 * Dagger Factory for Init.DeviceManagerInitializable. The constructor or create stores an
 * AppInitModule and four providers. get() resolves them in field order and passes the values to
 * the static provideInit. provideInit calls AppInitModule.providePinRequester and checks the
 * result for null.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.uc.Init;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.BiometricManager;
import javax.inject.Provider;
import app.login.CredentialStore;

/**
 * Unscoped. Each get() fetches all four inputs and calls AppInitModule.providePinRequester again. A
 * null result throws NullPointerException.
 */
@DaggerGenerated
public final class InitFactory implements Factory<Init.DeviceManagerInitializable> {
  public final AppInitModule module;

  public final Provider<ComponentFactory> serviceProvider;

  public final Provider<Context> contextProvider;

  /**
   * Feeds the parameter named context2 in provideInit, which is a BiometricManager.DeviceHolder
   * and not an Android Context.
   */
  public final Provider<BiometricManager.DeviceHolder> deviceHolderProvider;

  public final Provider<CredentialStore> repositoryProvider;

  public InitFactory(AppInitModule module, Provider<ComponentFactory> serviceProvider,
      Provider<Context> contextProvider, Provider<BiometricManager.DeviceHolder> deviceHolderProvider,
      Provider<CredentialStore> repositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.deviceHolderProvider = deviceHolderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Init.DeviceManagerInitializable get() {
    // Providers are resolved left to right: service, context, device holder, repository. An
    // exception from one skips the rest.
    return provideInit(module, serviceProvider.get(), contextProvider.get(), deviceHolderProvider.get(), repositoryProvider.get());
  }

  public static InitFactory create(AppInitModule module,
      Provider<ComponentFactory> serviceProvider, Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> deviceHolderProvider,
      Provider<CredentialStore> repositoryProvider) {
    return new InitFactory(module, serviceProvider, contextProvider, deviceHolderProvider, repositoryProvider);
  }

  /**
   * Callable directly with resolved values. The order here, context before the device holder, is
   * the order passed to providePinRequester, so both must change together if either signature
   * changes.
   */
  public static Init.DeviceManagerInitializable provideInit(AppInitModule instance,
      ComponentFactory service, Context context, BiometricManager.DeviceHolder context2, CredentialStore repository) {
    return Preconditions.checkNotNullFromProvides(instance.providePinRequester(service, context, context2, repository));
  }
}

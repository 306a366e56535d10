/*
 * Supplies a BiometricManager by drawing a ComponentFactory, Context, DeviceHolder and
 * CredentialStore from providers and passing them to ServiceModule.provideSession. The instance
 * method get() and the static provideManager both end in that single module call, and create only
 * forwards to the constructor.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import app.flow2.BiometricManager;
import app.flow2.BiometricManager.DeviceHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.login.CredentialStore;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BiometricManagerFactory implements Factory<BiometricManager> {
  // Module whose provideSession builds each BiometricManager.
  public final ServiceModule module;

  // The provider fields are read only in get(), once each per call, so whatever they return is
  // picked up again on the next call.
  public final Provider<ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DeviceHolder> handlerProvider;

  public final Provider<CredentialStore> tokenProvider;

  // Stores the module and the four providers without calling them, so nothing is built until
  // get().
  public BiometricManagerFactory(ServiceModule module, Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider, Provider<DeviceHolder> handlerProvider,
      Provider<CredentialStore> tokenProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.tokenProvider = tokenProvider;
  }

  // No result is cached, so each call returns whatever provideSession gives for freshly fetched
  // arguments.
  @Override
  public BiometricManager get() {
    // Arguments resolve left to right: ComponentFactory, Context, DeviceHolder, CredentialStore. An exception
    // from any of them stops the call before the module method runs.
    return provideManager(module, managerProvider.get(), contextProvider.get(), handlerProvider.get(), tokenProvider.get());
  }

  public static BiometricManagerFactory create(ServiceModule module,
      Provider<ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<DeviceHolder> handlerProvider, Provider<CredentialStore> tokenProvider) {
    return new BiometricManagerFactory(module, managerProvider, contextProvider, handlerProvider, tokenProvider);
  }

  // Static so it can be called without a factory instance. A null from provideSession
  // throws NullPointerException.
  public static BiometricManager provideManager(ServiceModule instance, ComponentFactory authManager,
      Context context, DeviceHolder authRequest, CredentialStore tokenStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideSession(authManager, context, authRequest, tokenStore));
  }
}

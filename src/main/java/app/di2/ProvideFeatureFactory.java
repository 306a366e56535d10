/*
 * Dagger Factory for RegistrationUseCase.PasswordSetter. Each get() resolves four dependencies: a
 * ComponentFactory, a Context, an AppUpdateHolder and a DataCallback<FlowState>. It passes them to
 * RegistrationModule.provideFeatureService and returns the checked result. The factory keeps no
 * instance, so each call builds a setter anew unless something wraps it.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;
import com.bridenix.manager.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.RegistrationUseCase;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideFeatureFactory implements Factory<RegistrationUseCase.PasswordSetter> {
  public final RegistrationModule module;

  public final Provider<ComponentFactory> authManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppUpdateHolder> appUpdateHolderProvider;

  public final Provider<DataCallback<FlowState>> subscriberProvider;

  // The constructor, create and provideInstance list the providers in the same order. A new
  // dependency must be added in the same place in all three.
  public ProvideFeatureFactory(RegistrationModule module, Provider<ComponentFactory> authManagerProvider,
      Provider<Context> contextProvider, Provider<AppUpdateHolder> appUpdateHolderProvider,
      Provider<DataCallback<FlowState>> subscriberProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.contextProvider = contextProvider;
    this.appUpdateHolderProvider = appUpdateHolderProvider;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public RegistrationUseCase.PasswordSetter get() {
    // Providers are resolved left to right. If one throws, the later ones are not resolved and
    // provideFeatureService is not called.
    return provideInstance(module, authManagerProvider.get(), contextProvider.get(), appUpdateHolderProvider.get(), subscriberProvider.get());
  }

  public static ProvideFeatureFactory create(RegistrationModule module,
      Provider<ComponentFactory> authManagerProvider, Provider<Context> contextProvider,
      Provider<AppUpdateHolder> appUpdateHolderProvider,
      Provider<DataCallback<FlowState>> subscriberProvider) {
    // create does nothing beyond the constructor and exists as the static entry point.
    return new ProvideFeatureFactory(module, authManagerProvider, contextProvider, appUpdateHolderProvider, subscriberProvider);
  }

  public static RegistrationUseCase.PasswordSetter provideInstance(RegistrationModule module, ComponentFactory authManager,
      Context context, AppUpdateHolder appUpdateHolder,
      DataCallback<FlowState> subscriber) {
    // A null setter from the module throws NullPointerException, so consumers can rely on a
    // non-null PasswordSetter.
    return Preconditions.checkNotNullFromProvides(module.provideFeatureService(authManager, context, appUpdateHolder, subscriber));
  }
}

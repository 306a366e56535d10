/*
 * Dagger members injector that fills the injected fields of a LoginViewModel from six providers.
 * The static create factory builds an instance. injectMembers then calls each provider's get once
 * per injection and writes the results into the instance. The static inject methods let other
 * generated code set a single field. The type parameter U only carries through to LoginViewModel
 * and adds no checks of its own.
 */
package app.login.di;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import lib.ibm.model.Device;

import app.context.TextValue;
import app.flow2.FlowState;
import app.login.CredentialStore;
import injection.ActivityInjector;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModelMembersInjector<U extends TextValue> implements MembersInjector<LoginViewModel<U>> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<LoginComponent> flowProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<Device> deviceProvider;

  public final Provider<CredentialStore> settingsProvider;

  public final Provider<String> versionNumberProvider;

  // The providers are held, not resolved, so no dependency is obtained until injectMembers runs.
  public LoginViewModelMembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<LoginComponent> flowProvider, Provider<UseCase2<FlowState>> triggersProvider,
      Provider<Device> deviceProvider, Provider<CredentialStore> settingsProvider,
      Provider<String> versionNumberProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
    this.deviceProvider = deviceProvider;
    this.settingsProvider = settingsProvider;
    this.versionNumberProvider = versionNumberProvider;
  }

  // Factory for generated component code; it only wraps the providers and resolves nothing.
  public static <U extends TextValue> MembersInjector<LoginViewModel<U>> create(
      Provider<ActivityInjector> repositoryProvider, Provider<LoginComponent> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider, Provider<Device> deviceProvider,
      Provider<CredentialStore> settingsProvider, Provider<String> versionNumberProvider) {
    return new LoginViewModelMembersInjector<U>(repositoryProvider, flowProvider, triggersProvider, deviceProvider, settingsProvider, versionNumberProvider);
  }

  @Override
  public void injectMembers(LoginViewModel<U> instance) {
    // repository is written directly rather than through a static helper; it is set first, and the
    // other fields follow in provider order.
    instance.repository = repositoryProvider.get();
    // Each get may return a new or a shared object depending on the binding's scope; the injector
    // just stores what it receives.
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
    injectDevice(instance, deviceProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectVersionNumber(instance, versionNumberProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.login.LoginViewModel.device")
  public static <U extends TextValue> void injectDevice(LoginViewModel<U> instance, Device device) {
    instance.device = device;
  }

  @InjectedFieldSignature("com.bridenix.ui.login.LoginViewModel.flow")
  public static <U extends TextValue> void injectFlow(LoginViewModel<U> instance,
      LoginComponent flow) {
    // The LoginComponent from flowProvider is kept in loginCoordinator, the field the view model
    // reads it from.
    instance.loginCoordinator = flow;
  }

  @InjectedFieldSignature("com.bridenix.ui.login.LoginViewModel.settings")
  public static <U extends TextValue> void injectSettings(LoginViewModel<U> instance,
      CredentialStore settings) {
    // The CredentialStore from settingsProvider ends up in biometricHelper.
    instance.biometricHelper = settings;
  }

  @InjectedFieldSignature("com.bridenix.ui.login.LoginViewModel.triggers")
  public static <U extends TextValue> void injectTriggers(LoginViewModel<U> instance,
      UseCase2<FlowState> triggers) {
    // The UseCase2 of FlowState from triggersProvider is stored as useCaseExecutor.
    instance.useCaseExecutor = triggers;
  }

  // The @Named("app version") qualifier picks which String binding feeds appVersion, so any
  // unqualified String binding is not used here.
  @InjectedFieldSignature("com.bridenix.ui.login.LoginViewModel.versionNumber")
  @Named("app version")
  public static <U extends TextValue> void injectVersionNumber(LoginViewModel<U> instance,
      String versionNumber) {
    instance.appVersion = versionNumber;
  }
}

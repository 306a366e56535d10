/*
 * Dagger members injector for PushViewModel. create wraps the two providers, injectMembers writes
 * a value from each into an instance, and injectProfileManager sets one field from a value the
 * caller already holds. The providers are kept for the injector's lifetime and queried again on
 * every injectMembers call.
 */
package app.concierge;

import com.bridenix.manager.AbstractProfileAuthenticator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class PushViewModel_MembersInjector implements MembersInjector<PushViewModel> {
  /**
   * Source of the value written to repository.
   */
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<AbstractProfileAuthenticator> profileManagerProvider;

  /**
   * Only stores the providers; neither is queried until injectMembers runs.
   */
  public PushViewModel_MembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<AbstractProfileAuthenticator> profileManagerProvider) {
    this.dependencyProvider = dependencyProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<PushViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<AbstractProfileAuthenticator> profileManagerProvider) {
    return new PushViewModel_MembersInjector(dependencyProvider, profileManagerProvider);
  }

  /**
   * Each provider is asked once per injected instance; repository is set along with
   * profileManager.
   */
  @Override
  public void injectMembers(PushViewModel instance) {
    instance.repository = dependencyProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }

  /**
   * Sets only profileManager; repository stays as it was.
   */
  @InjectedFieldSignature("com.bridenix.push.PushViewModel.profileManager")
  public static void injectProfileManager(
      PushViewModel instance, AbstractProfileAuthenticator profileManager) {
    instance.profileManager = profileManager;
  }
}

/*
 * Injects ProfileViewModel's dependencies from three providers: injectMembers takes one value from
 * each provider per call and assigns repository, then triggers, then profile. The static
 * injectTriggers and injectProfile each set a single field, so callers can set those fields one at
 * a time. All target fields are written directly, so they must stay accessible from this package.
 */
package app.profile;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

import app.flow2.FlowState;

import injection.ActivityInjector;

@DaggerGenerated
public final class ProfileViewModelInjector implements MembersInjector<ProfileViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<Applicant> profileProvider;

  public ProfileViewModelInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<UseCase2<FlowState>> triggersProvider, Provider<Applicant> profileProvider) {
    this.dependencyProvider = dependencyProvider;
    this.triggersProvider = triggersProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<ActivityInjector> dependencyProvider,
      Provider<UseCase2<FlowState>> triggersProvider, Provider<Applicant> profileProvider) {
    return new ProfileViewModelInjector(dependencyProvider, triggersProvider, profileProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // repository is the only field set inline rather than through a static helper; it receives the
    // ActivityInjector from dependencyProvider.
    instance.repository = dependencyProvider.get();
    injectTriggers(instance, triggersProvider.get());
    injectProfile(instance, profileProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.profile.ProfileViewModel.profile")
  public static void injectProfile(ProfileViewModel instance, Applicant profile) {
    instance.profile = profile;
  }

  @InjectedFieldSignature("com.bridenix.ui.profile.ProfileViewModel.triggers")
  public static void injectTriggers(ProfileViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}

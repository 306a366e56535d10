/*
 * Dagger members injector for NewEmailActivity. Three providers are captured at construction, and
 * injectMembers draws one value from each to fill the activity's injector, presenter and
 * userProfile fields, in that order. Unlike the card-credentials and success-screen injectors, it
 * also supplies an Applicant as the profile. Each static inject method sets one of those three
 * fields from a value the caller already has, so a partial injection needs no providers.
 */
package app.emailupdate;

import com.selmelor.dralerel.ui.emailUpdate.NewEmailActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.emailupdate.EmailUpdateContract.EmailUpdateFlowController;
import lib.ibm.model.Applicant;
import injection.ActivityInjector;

@QualifierMetadata
public final class NewEmailActivity_MembersInjector implements MembersInjector<NewEmailActivity> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<EmailUpdateFlowController> flowProvider;

  public final Provider<Applicant> profileProvider;

  public NewEmailActivity_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<EmailUpdateFlowController> flowProvider,
      Provider<Applicant> profileProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.flowProvider = flowProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<NewEmailActivity> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<EmailUpdateFlowController> flowProvider,
      Provider<Applicant> profileProvider) {
    return new NewEmailActivity_MembersInjector(stepListenerProvider, flowProvider, profileProvider);
  }

  @Override
  public void injectMembers(NewEmailActivity instance) {
    instance.injector = stepListenerProvider.get();
    instance.presenter = flowProvider.get();
    // userProfile is assigned last, so if profileProvider.get() throws, injector and presenter are
    // already set.
    instance.userProfile = profileProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.emailUpdate.NewEmailActivity.stepListener")
  public static void injectStepListener(
      NewEmailActivity instance, ActivityInjector injector) {
    instance.injector = injector;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.emailUpdate.NewEmailActivity.flow")
  public static void injectFlow(
      NewEmailActivity instance, EmailUpdateFlowController presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.emailUpdate.NewEmailActivity.profile")
  public static void injectProfile(NewEmailActivity instance, Applicant userProfile) {
    // Assigns userProfile only; no provider is consulted.
    instance.userProfile = userProfile;
  }
}

/*
 * Dagger members injector for CardCredentialsConfirmActivity. It keeps two providers from
 * construction, and when asked to inject an activity it pulls one value from each and writes it
 * straight into the activity's injector and presenter fields. The static create factory and the
 * constructor are interchangeable ways to build it. The two static inject methods let a caller set
 * one field at a time from a value it already has, without using the providers.
 */
package app.emailupdate;

import com.selmelor.dralerel.ui.emailUpdate.CardCredentialsConfirmActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.emailupdate.EmailUpdateContract.EmailUpdateFlowController;
import injection.ActivityInjector;

@QualifierMetadata
public final class CardCredentialsConfirmActivity_MembersInjector
    implements MembersInjector<CardCredentialsConfirmActivity> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<EmailUpdateFlowController> flowProvider;

  public CardCredentialsConfirmActivity_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<EmailUpdateFlowController> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<CardCredentialsConfirmActivity> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<EmailUpdateFlowController> flowProvider) {
    return new CardCredentialsConfirmActivity_MembersInjector(stepListenerProvider, flowProvider);
  }

  @Override
  public void injectMembers(CardCredentialsConfirmActivity instance) {
    // Calls get() on both providers each time. instance must be non-null, because nothing checks
    // it before the first assignment.
    instance.injector = stepListenerProvider.get();
    instance.presenter = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.emailUpdate.CardCredentialsConfirmActivity.stepListener")
  public static void injectStepListener(
      CardCredentialsConfirmActivity instance, ActivityInjector injector) {
    instance.injector = injector;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.emailUpdate.CardCredentialsConfirmActivity.flow")
  public static void injectFlow(
      CardCredentialsConfirmActivity instance,
      EmailUpdateFlowController presenter) {
    instance.presenter = presenter;
  }
}

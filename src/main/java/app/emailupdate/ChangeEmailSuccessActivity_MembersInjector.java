/*
 * Dagger members injector for ChangeEmailSuccessActivity, shaped like the card-credentials one.
 * Two providers are captured at construction, and injectMembers reads one value from each into the
 * activity's injector and presenter fields. The static inject methods assign a single supplied
 * value without touching any provider, and create simply forwards to the constructor.
 */
package app.emailupdate;

import com.selmelor.dralerel.ui.emailUpdate.ChangeEmailSuccessActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.emailupdate.EmailUpdateContract.EmailUpdateFlowController;
import injection.ActivityInjector;

@QualifierMetadata
public final class ChangeEmailSuccessActivity_MembersInjector
    implements MembersInjector<ChangeEmailSuccessActivity> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<EmailUpdateFlowController> flowProvider;

  public ChangeEmailSuccessActivity_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<EmailUpdateFlowController> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ChangeEmailSuccessActivity> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<EmailUpdateFlowController> flowProvider) {
    return new ChangeEmailSuccessActivity_MembersInjector(stepListenerProvider, flowProvider);
  }

  @Override
  public void injectMembers(ChangeEmailSuccessActivity instance) {
    // Whatever the providers return, null included, is stored as it is; the activity reference
    // itself must be non-null.
    instance.injector = stepListenerProvider.get();
    instance.presenter = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.emailUpdate.ChangeEmailSuccessActivity.stepListener")
  public static void injectStepListener(
      ChangeEmailSuccessActivity instance, ActivityInjector injector) {
    instance.injector = injector;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.emailUpdate.ChangeEmailSuccessActivity.flow")
  public static void injectFlow(
      ChangeEmailSuccessActivity instance, EmailUpdateFlowController presenter) {
    // Only presenter changes here; the injector field keeps whatever it held before.
    instance.presenter = presenter;
  }
}

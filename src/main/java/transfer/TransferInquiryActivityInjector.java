/*
 * Sets TransferInquiryActivity's two injected fields from providers: the Applicant goes into
 * session and the UiValidation into transferValidator. injectMembers fetches from each provider
 * once per call, profile first. The static helpers assign one field each, and create wraps the
 * constructor.
 */
package transfer;

import com.bridenix.ui.UiValidation;
import com.bridenix.ui.balancetransfer.TransferInquiryActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class TransferInquiryActivityInjector implements MembersInjector<TransferInquiryActivity> {
  public final Provider<Applicant> profileProvider;

  public final Provider<UiValidation> uiValidationProvider;

  public TransferInquiryActivityInjector(Provider<Applicant> profileProvider,
      Provider<UiValidation> uiValidationProvider) {
    this.profileProvider = profileProvider;
    this.uiValidationProvider = uiValidationProvider;
  }

  public static MembersInjector<TransferInquiryActivity> create(
      Provider<Applicant> profileProvider, Provider<UiValidation> uiValidationProvider) {
    return new TransferInquiryActivityInjector(profileProvider, uiValidationProvider);
  }

  @InjectedFieldSignature("com.bridenix.ui.balancetransfer.TransferInquiryActivity.profile")
  public static void injectProfile(TransferInquiryActivity instance, Applicant profile) {
    // The field written is session.
    instance.session = profile;
  }

  @InjectedFieldSignature("com.bridenix.ui.balancetransfer.TransferInquiryActivity.uiValidation")
  public static void injectUiValidation(TransferInquiryActivity instance,
      UiValidation uiValidation) {
    instance.transferValidator = uiValidation;
  }

  @Override
  public void injectMembers(TransferInquiryActivity instance) {
    // Each call asks the providers again, so whether the activity receives shared or new instances
    // depends on their bindings.
    injectProfile(instance, profileProvider.get());
    injectUiValidation(instance, uiValidationProvider.get());
  }
}

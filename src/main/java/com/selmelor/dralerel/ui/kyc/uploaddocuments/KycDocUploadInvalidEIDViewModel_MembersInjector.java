/*
 * Dagger members injector for KycDocUploadInvalidEIDViewModel. It keeps one provider per injected
 * dependency, and on injectMembers it takes a value from each provider and writes it into the view
 * model's public fields.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import com.selmelor.dralerel.contract.flow.DocumentUpload;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import injection.ActivityInjector;

import javax.inject.Provider;

@QualifierMetadata
public final class KycDocUploadInvalidEIDViewModel_MembersInjector implements MembersInjector<KycDocUploadInvalidEIDViewModel> {
  public final Provider<ActivityInjector> activityInjectorProvider;

  public final Provider<DocumentUpload.DocumentUploadView> flowProvider;

  public KycDocUploadInvalidEIDViewModel_MembersInjector(
      Provider<ActivityInjector> activityInjectorProvider,
      Provider<DocumentUpload.DocumentUploadView> flowProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<KycDocUploadInvalidEIDViewModel> create(
      Provider<ActivityInjector> activityInjectorProvider,
      Provider<DocumentUpload.DocumentUploadView> flowProvider) {
    return new KycDocUploadInvalidEIDViewModel_MembersInjector(activityInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(KycDocUploadInvalidEIDViewModel instance) {
    // repository is assigned directly from the ActivityInjector provider, while flow goes through
    // injectFlow; every injectMembers call asks both providers again through get().
    instance.repository = activityInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static, so the flow field can be set on its own without a full members injection.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocUploadInvalidEIDViewModel.flow")
  public static void injectFlow(KycDocUploadInvalidEIDViewModel instance,
      DocumentUpload.DocumentUploadView flow) {
    instance.flow = flow;
  }
}

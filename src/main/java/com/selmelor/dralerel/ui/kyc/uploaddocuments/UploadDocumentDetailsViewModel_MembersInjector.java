/*
 * Dagger members injector for UploadDocumentDetailsViewModel, with one provider per dependency;
 * injectMembers takes a value from each provider and writes it into the view model's public
 * fields.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import com.selmelor.dralerel.contract.flow.DocumentUpload;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import injection.ActivityInjector;

import javax.inject.Provider;

@QualifierMetadata
public final class UploadDocumentDetailsViewModel_MembersInjector implements MembersInjector<UploadDocumentDetailsViewModel> {
  public final Provider<ActivityInjector> activityInjectorProvider;

  public final Provider<DocumentUpload.DocumentUploadView> flowProvider;

  public UploadDocumentDetailsViewModel_MembersInjector(
      Provider<ActivityInjector> activityInjectorProvider,
      Provider<DocumentUpload.DocumentUploadView> flowProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<UploadDocumentDetailsViewModel> create(
      Provider<ActivityInjector> activityInjectorProvider,
      Provider<DocumentUpload.DocumentUploadView> flowProvider) {
    return new UploadDocumentDetailsViewModel_MembersInjector(activityInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(UploadDocumentDetailsViewModel instance) {
    // Both providers are asked again on every injectMembers call; repository is assigned inline
    // and flow goes through injectFlow.
    instance.repository = activityInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * A static helper keyed by the field signature, so the flow field can be set without a full
   * injection.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentDetailsViewModel.flow")
  public static void injectFlow(UploadDocumentDetailsViewModel instance,
      DocumentUpload.DocumentUploadView flow) {
    instance.flow = flow;
  }
}

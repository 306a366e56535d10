/*
 * Dagger members injector that fills an UploadDocumentViewModel's repository from the
 * ActivityInjector provider and fills its flow field through injectFlow. Every injectMembers call
 * asks both providers for an instance, so whether objects are shared depends on how each binding
 * is scoped.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import com.selmelor.dralerel.contract.flow.DocumentUpload;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class UploadDocumentViewModel_MembersInjector implements MembersInjector<UploadDocumentViewModel> {
  public final Provider<ActivityInjector> contextProvider;

  public final Provider<DocumentUpload.DocumentUploadView> flowProvider;

  public UploadDocumentViewModel_MembersInjector(
      Provider<ActivityInjector> contextProvider,
      Provider<DocumentUpload.DocumentUploadView> flowProvider) {
    this.contextProvider = contextProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<UploadDocumentViewModel> create(
      Provider<ActivityInjector> contextProvider,
      Provider<DocumentUpload.DocumentUploadView> flowProvider) {
    return new UploadDocumentViewModel_MembersInjector(contextProvider, flowProvider);
  }

  @Override
  public void injectMembers(UploadDocumentViewModel instance) {
    // repository is assigned before flow, and onFirstResult needs both to be set when it
    // dispatches.
    instance.repository = contextProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentViewModel.flow")
  public static void injectFlow(UploadDocumentViewModel instance,
      DocumentUpload.DocumentUploadView flow) {
    instance.flow = flow;
  }
}

/*
 * Holds one Provider per injected field of UploadDocument. injectMembers reads each provider once
 * per call and assigns the results, and create is a static factory taking the same four providers
 * as the constructor. The static injectUi and injectUploadManager set a single field each without
 * touching the others.
 */
package app.usecase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

/**
 * Dagger members injector: fills the base-class fields module and exceptionHandler as well
 * as the UI and upload manager.
 */
@dagger.internal.QualifierMetadata
public final class UploadDocumentMembersInjector implements MembersInjector<UploadDocument> {
  public final Provider<BaseUseCase.UseCaseModule> actorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  /**
   * Supplies the UI actor that provides the documents, document type and details and shows the
   * results.
   */
  public final Provider<UploadDocument.UploadDocumentUi> uiProvider;

  /**
   * Supplies the actor that UploadDocument.execute uses for the customer number, the uploads, the
   * country list and the duplicate check.
   */
  public final Provider<UploadDocument.UploadManager> uploadManagerProvider;

  public UploadDocumentMembersInjector(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<UploadDocument.UploadDocumentUi> uiProvider,
      Provider<UploadDocument.UploadManager> uploadManagerProvider) {
    this.actorProvider = actorProvider;
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.uiProvider = uiProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<UploadDocument> create(
      Provider<BaseUseCase.UseCaseModule> actorProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<UploadDocument.UploadDocumentUi> uiProvider,
      Provider<UploadDocument.UploadManager> uploadManagerProvider) {
    return new UploadDocumentMembersInjector(
        actorProvider, uncaughtHandlerProvider, uiProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(UploadDocument instance) {
    instance.module = actorProvider.get();
    instance.exceptionHandler = uncaughtHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.uploadManager = uploadManagerProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.UploadDocument.ui")
  public static void injectUi(
      UploadDocument instance, UploadDocument.UploadDocumentUi ui) {
    instance.ui = ui;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.uc.UploadDocument.uploadManager")
  public static void injectUploadManager(
      UploadDocument instance, UploadDocument.UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}

/*
 * Supplies DocumentUpload.DocumentUploadView from DocumentUploadModule.provideDocumentUploadView,
 * feeding it a DocumentUploadUseCase, the type that ServicePresenterFactory produces from an
 * Injector. get pulls the use case from providerProvider on each call and routes it through the
 * static provideDocumentUpload.
 */
package app.di4;

import app.card.flow.DocumentUploadUseCase;
import com.selmelor.dralerel.contract.flow.DocumentUpload;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class DocumentUploadFactory implements Factory<DocumentUpload.DocumentUploadView> {
  public final DocumentUploadModule module;

  public final Provider<DocumentUploadUseCase> providerProvider;

  public DocumentUploadFactory(DocumentUploadModule module,
      Provider<DocumentUploadUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DocumentUpload.DocumentUploadView get() {
    return provideDocumentUpload(module, providerProvider.get());
  }

  public static DocumentUploadFactory create(DocumentUploadModule module,
      Provider<DocumentUploadUseCase> providerProvider) {
    return new DocumentUploadFactory(module, providerProvider);
  }

  public static DocumentUpload.DocumentUploadView provideDocumentUpload(DocumentUploadModule module,
      DocumentUploadUseCase provider) {
    // checkNotNullFromProvides turns a null view into a NullPointerException rather than letting
    // it be injected.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentUploadView(provider));
  }
}

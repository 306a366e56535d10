/*
 * Supplies a DocumentUpload.DocumentUploadView by calling DocumentModule.provideDocumentUpload on
 * each get(). It keeps only the module, since that method takes no arguments.
 */
package app.di5;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DocumentUploadProvider implements Factory<DocumentUpload.DocumentUploadView> {
  public final DocumentModule module;

  public DocumentUploadProvider(DocumentModule module) {
    this.module = module;
  }

  @Override
  public DocumentUpload.DocumentUploadView get() {
    return provideInstance(module);
  }

  public static DocumentUploadProvider create(DocumentModule module) {
    return new DocumentUploadProvider(module);
  }

  public static DocumentUpload.DocumentUploadView provideInstance(DocumentModule module) {
    // A null view throws NullPointerException here and never reaches the injected class.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentUpload());
  }
}

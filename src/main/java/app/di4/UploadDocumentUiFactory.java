package app.di4;

import app.card.flow.DocumentUploadUseCase;
import app.usecase2.UploadDocument.UploadDocumentUi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UploadDocumentUi from DocumentUploadModule.provideCard with a DocumentUploadUseCase.
 * Each get() asks the provider again and repeats the module call, with no caching here.
 */
@DaggerGenerated
public final class UploadDocumentUiFactory implements Factory<UploadDocumentUi> {
  public final DocumentUploadModule module;

  public final Provider<DocumentUploadUseCase> providerProvider;

  public UploadDocumentUiFactory(DocumentUploadModule module,
      Provider<DocumentUploadUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UploadDocumentUi get() {
    return proxyProvideCard(module, providerProvider.get());
  }

  public static UploadDocumentUiFactory create(DocumentUploadModule module,
      Provider<DocumentUploadUseCase> providerProvider) {
    return new UploadDocumentUiFactory(module, providerProvider);
  }

  public static UploadDocumentUi proxyProvideCard(DocumentUploadModule instance,
      DocumentUploadUseCase provider) {
    // If provideCard returns null, this throws NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadDocumentUi(provider));
  }
}

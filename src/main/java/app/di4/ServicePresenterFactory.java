/*
 * Builds a DocumentUploadUseCase by passing an Injector from navigatorProvider to
 * DocumentUploadModule.provideDocumentUploadUseCase. DocumentUploadFactory and
 * SessionHolderFactory both take that use case type as their input.
 */
package app.di4;

import app.card.flow.DocumentUploadUseCase;
import app.navigation.Injector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ServicePresenterFactory implements Factory<DocumentUploadUseCase> {
  public final DocumentUploadModule module;

  public final Provider<Injector> navigatorProvider;

  public ServicePresenterFactory(DocumentUploadModule module,
      Provider<Injector> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DocumentUploadUseCase get() {
    return providePresenter(module, navigatorProvider.get());
  }

  public static ServicePresenterFactory create(DocumentUploadModule module,
      Provider<Injector> navigatorProvider) {
    return new ServicePresenterFactory(module, navigatorProvider);
  }

  public static DocumentUploadUseCase providePresenter(DocumentUploadModule module,
      Injector navigator) {
    // A null result makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentUploadUseCase(navigator));
  }
}

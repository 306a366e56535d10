/*
 * Supplies DataCallback<FlowState> for the document upload flow by passing the
 * DocumentUploadUseCase from providerProvider to DocumentUploadModule.provideDataCallback. get
 * resolves the use case on each call and routes it through the static provideSessionHolder.
 */
package app.di4;

import app.card.flow.DocumentUploadUseCase;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class SessionHolderFactory implements Factory<DataCallback<FlowState>> {
  public final DocumentUploadModule module;

  public final Provider<DocumentUploadUseCase> providerProvider;

  public SessionHolderFactory(DocumentUploadModule module,
      Provider<DocumentUploadUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSessionHolder(module, providerProvider.get());
  }

  public static SessionHolderFactory create(DocumentUploadModule module,
      Provider<DocumentUploadUseCase> providerProvider) {
    return new SessionHolderFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideSessionHolder(DocumentUploadModule module,
      DocumentUploadUseCase provider) {
    // If provideDataCallback returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDataCallback(provider));
  }
}

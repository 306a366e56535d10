/*
 * Dagger factory whose get builds a new DocumentUploadUseCase from the Injector drawn from its
 * single provider; create wraps the provider, and newInstance calls the constructor directly.
 */
package app.card.flow;

import javax.inject.Provider;

import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class ContactPresenterFactory implements dagger.internal.Factory<DocumentUploadUseCase> {
  public final Provider<Injector> provider;

  public ContactPresenterFactory(Provider<Injector> provider) {
    this.provider = provider;
  }

  @Override
  public DocumentUploadUseCase get() {
    return newInstance(provider.get());
  }

  public static ContactPresenterFactory create(Provider<Injector> provider) {
    return new ContactPresenterFactory(provider);
  }

  public static DocumentUploadUseCase newInstance(Injector stepFactory) {
    return new DocumentUploadUseCase(stepFactory);
  }
}

/*
 * A Dagger factory that builds a ScreenBinder from the Injector supplied by its provider. get
 * reads the provider on every call and passes the result to newInstance, so each get returns a new
 * ScreenBinder.
 */
package app.card.flow;

import javax.inject.Provider;

import app.navigation.Injector;

import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class UseCaseFactory implements Factory<ScreenBinder> {
  public final Provider<Injector> repositoryProvider;

  public UseCaseFactory(Provider<Injector> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScreenBinder get() {
    return newInstance(repositoryProvider.get());
  }

  public static UseCaseFactory create(Provider<Injector> repositoryProvider) {
    return new UseCaseFactory(repositoryProvider);
  }

  public static ScreenBinder newInstance(Injector repository) {
    return new ScreenBinder(repository);
  }
}

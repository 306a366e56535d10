/*
 * Dagger factory whose get builds a new ScreenHolder from the Injector drawn from its single
 * provider; create wraps the provider, and newInstance calls the constructor directly.
 */
package app.card.flow;

import javax.inject.Provider;

import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class IdentityPresenterFactory implements dagger.internal.Factory<ScreenHolder> {
  public final Provider<Injector> provider;

  public IdentityPresenterFactory(Provider<Injector> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenHolder get() {
    return newInstance(provider.get());
  }

  public static IdentityPresenterFactory create(Provider<Injector> provider) {
    return new IdentityPresenterFactory(provider);
  }

  public static ScreenHolder newInstance(Injector stepFactory) {
    return new ScreenHolder(stepFactory);
  }
}

/*
 * Dagger factory that builds a new BaseUseCase from an Injector, which get takes fresh from the
 * provider on every call.
 */
package app.payment;

import app.navigation.Injector;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
public final class PresenterFactory2 implements Factory<BaseUseCase> {
  public final Provider<Injector> provider;

  public PresenterFactory2(Provider<Injector> provider) {
    this.provider = provider;
  }

  @Override
  public BaseUseCase get() {
    return newInstance(provider.get());
  }

  public static PresenterFactory2 create(Provider<Injector> provider) {
    return new PresenterFactory2(provider);
  }

  public static BaseUseCase newInstance(Injector factory) {
    return new BaseUseCase(factory);
  }
}

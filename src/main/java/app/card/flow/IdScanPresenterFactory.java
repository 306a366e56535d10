/*
 * Dagger factory that builds a new IdScanPresenter on each get(), taking a fresh Injector from the
 * provider every time; nothing is cached here.
 */
package app.card.flow;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class IdScanPresenterFactory implements Factory<IdScanPresenter> {
  public final Provider<Injector> injectorProvider;

  public IdScanPresenterFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public IdScanPresenter get() {
    return newInstance(injectorProvider.get());
  }

  public static IdScanPresenterFactory create(Provider<Injector> injectorProvider) {
    return new IdScanPresenterFactory(injectorProvider);
  }

  /**
   * Calls the constructor directly, so it can be used without a provider.
   */
  public static IdScanPresenter newInstance(Injector injector) {
    return new IdScanPresenter(injector);
  }
}

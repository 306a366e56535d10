/*
 * Dagger factory that builds a new ReceiptPresenter from the current injector on each get();
 * create wraps the provider and newInstance takes the injector directly.
 */
package app.payment;

import javax.inject.Provider;

import app.navigation.Injector;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class ReceiptPresenterFactory implements Factory<ReceiptPresenter> {
  public final Provider<Injector> injectorProvider;

  public ReceiptPresenterFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ReceiptPresenter get() {
    // The provider is read on each call, so no presenter instance is reused.
    return new ReceiptPresenter(injectorProvider.get());
  }

  public static ReceiptPresenterFactory create(Provider<Injector> injectorProvider) {
    return new ReceiptPresenterFactory(injectorProvider);
  }

  public static ReceiptPresenter newInstance(Injector injector) {
    return new ReceiptPresenter(injector);
  }
}

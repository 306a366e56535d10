package app.di2;

import app.payment.ReceiptPresenter;
import app.view.BillListViews.ListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for {@link AppModule3#provideListPresenter(ReceiptPresenter)}.
 */
@DaggerGenerated
public final class BarcodeFactory implements Factory<ListPresenter> {
  public final AppModule3 module;

  public final Provider<ReceiptPresenter> presenterProvider;

  public BarcodeFactory(AppModule3 module, Provider<ReceiptPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ListPresenter get() {
    return provideListPresenter(module, presenterProvider.get());
  }

  public static BarcodeFactory create(AppModule3 module, Provider<ReceiptPresenter> presenterProvider) {
    return new BarcodeFactory(module, presenterProvider);
  }

  public static ListPresenter provideListPresenter(AppModule3 instance, ReceiptPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideListPresenter(presenter));
  }
}

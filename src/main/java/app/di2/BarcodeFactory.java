package app.di2;

import app.payment.ReceiptPresenter;
import app.view.BillListViews.ListPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for {@link LoadBeneficiariesModule#provideListPresenter(ReceiptPresenter)}.
 */
@DaggerGenerated
public final class BarcodeFactory implements Factory<ListPresenter> {
  public final LoadBeneficiariesModule module;

  public final Provider<ReceiptPresenter> presenterProvider;

  public BarcodeFactory(LoadBeneficiariesModule module, Provider<ReceiptPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ListPresenter get() {
    return provideListPresenter(module, presenterProvider.get());
  }

  public static BarcodeFactory create(LoadBeneficiariesModule module, Provider<ReceiptPresenter> presenterProvider) {
    return new BarcodeFactory(module, presenterProvider);
  }

  public static ListPresenter provideListPresenter(LoadBeneficiariesModule instance, ReceiptPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideListPresenter(presenter));
  }
}

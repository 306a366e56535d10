package app.di2;

import com.bridenix.ui.transfer.TransferBeneficiariesViewModel.TransferActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no inputs; every get() calls provideTransferFlow on the held module again.
 */
@dagger.internal.QualifierMetadata
public final class PresenterFactory5 implements Factory<TransferActions> {
  public final ActivityModule module;

  public PresenterFactory5(ActivityModule module) {
    this.module = module;
  }

  @Override
  public TransferActions get() {
    return providePresenter(module);
  }

  public static PresenterFactory5 create(ActivityModule module) {
    return new PresenterFactory5(module);
  }

  public static TransferActions providePresenter(ActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTransferFlow());
  }
}

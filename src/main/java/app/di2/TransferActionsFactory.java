/*
 * Supplies TransferActions from ActivityModule.provideTransferFlow, which needs no inputs, so the
 * factory keeps only the module.
 */
package app.di2;

import com.bridenix.ui.transfer.TransferBeneficiariesViewModel.TransferActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.QualifierMetadata
public final class TransferActionsFactory implements Factory<TransferActions> {
  public final ActivityModule module;

  public TransferActionsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public TransferActions get() {
    return providePresenter(module);
  }

  public static TransferActionsFactory create(ActivityModule module) {
    return new TransferActionsFactory(module);
  }

  public static TransferActions providePresenter(ActivityModule module) {
    // A null from provideTransferFlow becomes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.provideTransferFlow());
  }
}

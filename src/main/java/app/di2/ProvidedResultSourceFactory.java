/*
 * Supplies the DataCallback of FlowState from LoadBeneficiariesModule.provideDataCallback, built
 * around a ReceiptPresenter. The presenter is resolved from its provider on each get(). Nothing is
 * cached, and a null result from the module throws NullPointerException.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.payment.ReceiptPresenter;
import app.usecase.DataCallback;

@DaggerGenerated
public final class ProvidedResultSourceFactory implements Factory<DataCallback<FlowState>> {
  public final LoadBeneficiariesModule module;

  public final Provider<ReceiptPresenter> receiptPresenterProvider;

  public ProvidedResultSourceFactory(LoadBeneficiariesModule module,
      Provider<ReceiptPresenter> receiptPresenterProvider) {
    this.module = module;
    this.receiptPresenterProvider = receiptPresenterProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The ReceiptPresenter is obtained at call time, so repeated get() calls share it only if its
    // binding is scoped.
    return provideResultSource(module, receiptPresenterProvider.get());
  }

  public static ProvidedResultSourceFactory create(LoadBeneficiariesModule module,
      Provider<ReceiptPresenter> receiptPresenterProvider) {
    return new ProvidedResultSourceFactory(module, receiptPresenterProvider);
  }

  public static DataCallback<FlowState> provideResultSource(LoadBeneficiariesModule instance,
      ReceiptPresenter receiptPresenter) {
    // Whatever provideDataCallback returns is injected wherever this callback type is requested
    // from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideDataCallback(receiptPresenter));
  }
}

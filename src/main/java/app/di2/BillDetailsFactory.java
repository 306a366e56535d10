/*
 * Supplies a BillDetailsViewModel.BillFinder for injection by combining a
 * BeneficiaryRepository.BeneficiaryStore, a Context, a Payee and a DataCallback<FlowState> in
 * ComponentModule.provideBillDetails. get() resolves the four providers in order and routes them
 * through the static provideInstance, which a component may also call with values it already
 * holds. No result is cached, so each get() asks every provider again and calls the module again.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BillDetailsFactory implements Factory<BillDetailsViewModel.BillFinder> {
  public final ComponentModule module;

  public final Provider<BeneficiaryRepository.BeneficiaryStore> storeProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> payeeProvider;

  public final Provider<DataCallback<FlowState>> callbackProvider;

  public BillDetailsFactory(ComponentModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> storeProvider, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<DataCallback<FlowState>> callbackProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
    this.payeeProvider = payeeProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public BillDetailsViewModel.BillFinder get() {
    // Each call resolves its own store, context, payee and callback, so if callbackProvider is
    // unscoped, every finder receives a separate callback.
    return provideInstance(module, storeProvider.get(), contextProvider.get(), payeeProvider.get(), callbackProvider.get());
  }

  public static BillDetailsFactory create(ComponentModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> storeProvider, Provider<Context> contextProvider,
      Provider<Payee> payeeProvider, Provider<DataCallback<FlowState>> callbackProvider) {
    return new BillDetailsFactory(module, storeProvider, contextProvider, payeeProvider, callbackProvider);
  }

  public static BillDetailsViewModel.BillFinder provideInstance(ComponentModule module,
      BeneficiaryRepository.BeneficiaryStore billRepository, Context context, Payee payee,
      DataCallback<FlowState> callback) {
    // Arguments go to provideBillDetails in the order store, context, payee, callback; a null
    // return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBillDetails(billRepository, context, payee, callback));
  }
}

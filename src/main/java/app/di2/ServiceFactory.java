/*
 * Builds a LoadBeneficiaryDetails.BeneficiaryManager through MfpModule.provideMfp. The inputs are
 * a BeneficiaryStore, a Context, a Payee and a DataCallback<FlowState>, each held as a provider.
 * get() resolves all four on every call and forwards them to the static provideInstance, which
 * invokes the module and rejects a null result. The factory stores no manager, so a new call
 * yields whatever provideMfp returns for freshly resolved inputs.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase.LoadBeneficiaryDetails;
import com.bridenix.banking.BeneficiaryRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceFactory implements Factory<LoadBeneficiaryDetails.BeneficiaryManager> {
  private final MfpModule module;

  private final Provider<BeneficiaryRepository.BeneficiaryStore> storeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Payee> payeeProvider;

  private final Provider<DataCallback<FlowState>> callbackProvider;

  public ServiceFactory(MfpModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> storeProvider,
      Provider<Context> contextProvider, Provider<Payee> payeeProvider,
      Provider<DataCallback<FlowState>> callbackProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
    this.payeeProvider = payeeProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public LoadBeneficiaryDetails.BeneficiaryManager get() {
    // The providers are called left to right: store, context, payee, callback. If one throws, the
    // rest are skipped and the module is not called.
    return provideInstance(module, storeProvider.get(), contextProvider.get(), payeeProvider.get(), callbackProvider.get());
  }

  public static ServiceFactory create(MfpModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> storeProvider,
      Provider<Context> contextProvider, Provider<Payee> payeeProvider,
      Provider<DataCallback<FlowState>> callbackProvider) {
    return new ServiceFactory(module, storeProvider, contextProvider, payeeProvider, callbackProvider);
  }

  /**
   * The four parameter types are distinct, so an argument-order mistake here or in provideMfp's
   * call would not compile.
   */
  public static LoadBeneficiaryDetails.BeneficiaryManager provideInstance(MfpModule module,
      BeneficiaryRepository.BeneficiaryStore store, Context context, Payee payee,
      DataCallback<FlowState> callback) {
    // A null manager from provideMfp becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMfp(store, context, payee, callback));
  }
}

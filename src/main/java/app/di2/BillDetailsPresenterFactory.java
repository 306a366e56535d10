/*
 * Supplies a BillFinder by gathering a BeneficiaryStore, Context, Payee and
 * DataCallback<FlowState> from four providers and handing them to
 * ActivityModule.provideBillDetailsFlow. The instance method get() and the static providePresenter
 * run that same module call, and create only forwards to the constructor.
 */
package app.di2;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;
import com.bridenix.ui.billdetails.BillDetailsViewModel.BillFinder;

import app.flow2.FlowState;
import app.context.Payee;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.DataCallback;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillDetailsPresenterFactory implements Factory<BillFinder> {
  // Module whose provideBillDetailsFlow builds each BillFinder.
  public final ActivityModule module;

  // Providers are held, not called, until get(). Each get() reads every one of them once.
  public final Provider<BeneficiaryStore> mfpProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> mvProvider;

  public final Provider<DataCallback<FlowState>> storeProvider;

  public BillDetailsPresenterFactory(ActivityModule module,
      Provider<BeneficiaryStore> mfpProvider, Provider<Context> contextProvider,
      Provider<Payee> mvProvider,
      Provider<DataCallback<FlowState>> storeProvider) {
    this.module = module;
    this.mfpProvider = mfpProvider;
    this.contextProvider = contextProvider;
    this.mvProvider = mvProvider;
    this.storeProvider = storeProvider;
  }

  // Each call builds through the module again, and this class keeps none of the results.
  @Override
  public BillFinder get() {
    // Arguments resolve left to right. If any provider throws, provideBillDetailsFlow never runs.
    return providePresenter(module, mfpProvider.get(), contextProvider.get(), mvProvider.get(), storeProvider.get());
  }

  public static BillDetailsPresenterFactory create(ActivityModule module,
      Provider<BeneficiaryStore> mfpProvider, Provider<Context> contextProvider,
      Provider<Payee> mvProvider,
      Provider<DataCallback<FlowState>> storeProvider) {
    // Construction only stores references, so no provider or module method runs here.
    return new BillDetailsPresenterFactory(module, mfpProvider, contextProvider, mvProvider, storeProvider);
  }

  // Static so it can be called without a factory instance. A null from provideBillDetailsFlow throws
  // NullPointerException.
  public static BillFinder providePresenter(ActivityModule instance, BeneficiaryStore networkService,
      Context context, Payee httpClient, DataCallback<FlowState> subscriber) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillDetailsFlow(networkService, context, httpClient, subscriber));
  }
}

/*
 * Supplies a BeneficiariesSource by fetching a BeneficiaryStore, Context, Payee and
 * DataCallback<FlowState> from four providers and passing them to
 * LoadBeneficiariesModule.provideBeneficiariesSource. The instance method get() and the static
 * provideLoader share that call, and create only forwards to the constructor.
 */
package app.di2;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;

import app.flow2.FlowState;
import app.context.Payee;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.LoadBeneficiariesUseCase.BeneficiariesSource;
import app.usecase.DataCallback;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BeneficiariesSourceFactory implements Factory<BeneficiariesSource> {
  // Module whose provideBeneficiariesSource does the building.
  public final LoadBeneficiariesModule module;

  // The four providers are read only inside get(), once each per call, in the order they are
  // declared.
  public final Provider<BeneficiaryStore> mfpProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> mvProvider;

  public final Provider<DataCallback<FlowState>> storeProvider;

  public BeneficiariesSourceFactory(LoadBeneficiariesModule module,
      Provider<BeneficiaryStore> mfpProvider, Provider<Context> contextProvider,
      Provider<Payee> mvProvider,
      Provider<DataCallback<FlowState>> storeProvider) {
    this.module = module;
    this.mfpProvider = mfpProvider;
    this.contextProvider = contextProvider;
    this.mvProvider = mvProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BeneficiariesSource get() {
    // Nothing is cached: each call fetches all four arguments again and builds through the module.
    // A provider that throws stops the call before the module runs.
    return provideLoader(module, mfpProvider.get(), contextProvider.get(), mvProvider.get(), storeProvider.get());
  }

  public static BeneficiariesSourceFactory create(LoadBeneficiariesModule module,
      Provider<BeneficiaryStore> mfpProvider, Provider<Context> contextProvider,
      Provider<Payee> mvProvider,
      Provider<DataCallback<FlowState>> storeProvider) {
    // Only stores the module and providers without calling them, so creating the factory never
    // triggers a build.
    return new BeneficiariesSourceFactory(module, mfpProvider, contextProvider, mvProvider, storeProvider);
  }

  // Static so callers can skip the factory instance. A null returned by LoadBeneficiariesModule throws
  // NullPointerException instead of being injected.
  public static BeneficiariesSource provideLoader(LoadBeneficiariesModule instance, BeneficiaryStore networkService,
      Context context, Payee httpClient, DataCallback<FlowState> subscriber) {
    return Preconditions.checkNotNullFromProvides(instance.provideBeneficiariesSource(networkService, context, httpClient, subscriber));
  }
}

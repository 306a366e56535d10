/*
 * Dagger factory for BeneficiaryUpdater backed by BeneficiaryFlowModule. It keeps the module and
 * four providers; get() resolves a BeneficiaryStore, Context, Payee and flow callback, in that
 * order, and hands them to the static provideInstance, which calls provideBeneficiaryUpdater and
 * rejects a null result. create mirrors the constructor, so the component can build the factory
 * without resolving any dependency.
 */
package app.di2;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.FlowState;
import lib.ibm.uc.SaveBeneficiaryUseCase.BeneficiaryUpdater;
import app.context.Payee;
import app.usecase.DataCallback;

import javax.inject.Provider;

/**
 * Unscoped factory: every get() calls BeneficiaryFlowModule again with freshly resolved dependencies.
 */
@DaggerGenerated
public final class LoginUseCaseFactory implements Factory<BeneficiaryUpdater> {
  public final BeneficiaryFlowModule module;

  public final Provider<BeneficiaryStore> networkServiceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> httpClientProvider;

  public final Provider<DataCallback<FlowState>> schedulerProvider;

  public LoginUseCaseFactory(BeneficiaryFlowModule module,
      Provider<BeneficiaryStore> networkServiceProvider, Provider<Context> contextProvider,
      Provider<Payee> httpClientProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BeneficiaryUpdater get() {
    // Arguments are evaluated left to right, so the providers run in the same order as the
    // module's parameters, and a provider that throws stops the call before the module is reached.
    return provideInstance(module, networkServiceProvider.get(), contextProvider.get(), httpClientProvider.get(), schedulerProvider.get());
  }

  public static LoginUseCaseFactory create(BeneficiaryFlowModule module,
      Provider<BeneficiaryStore> networkServiceProvider, Provider<Context> contextProvider,
      Provider<Payee> httpClientProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    return new LoginUseCaseFactory(module, networkServiceProvider, contextProvider, httpClientProvider, schedulerProvider);
  }

  public static BeneficiaryUpdater provideInstance(BeneficiaryFlowModule module,
      BeneficiaryStore networkService, Context context, Payee httpClient,
      DataCallback<FlowState> scheduler) {
    // A null updater from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBeneficiaryUpdater(networkService, context, httpClient, scheduler));
  }
}

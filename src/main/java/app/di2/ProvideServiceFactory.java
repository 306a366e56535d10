/*
 * Dagger Factory for BeneficiaryUseCase.BeneficiaryService. Each get() resolves four dependencies:
 * a BeneficiaryStore, a Context, a Payee and a DataCallback<FlowState>. It hands them to
 * AppProvidesModule.provideLoader in that order. The returned service is checked for null and not
 * kept, so each call reaches the module again.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.BeneficiaryUseCase;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideServiceFactory implements Factory<BeneficiaryUseCase.BeneficiaryService> {
  public final AppProvidesModule module;

  public final Provider<BeneficiaryRepository.BeneficiaryStore> networkServiceProvider;

  public final Provider<Context> contextProvider;

  // Despite its name, this provider yields a Payee, which is passed third to provideLoader.
  public final Provider<Payee> httpClientProvider;

  // Supplies the DataCallback<FlowState> that the service receives as its subscriber, resolved on
  // every get().
  public final Provider<DataCallback<FlowState>> subscriberProvider;

  // Keep the parameter order in step with create, get() and provideInstance when dependencies
  // change.
  public ProvideServiceFactory(AppProvidesModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> networkServiceProvider, Provider<Context> contextProvider,
      Provider<Payee> httpClientProvider,
      Provider<DataCallback<FlowState>> subscriberProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public BeneficiaryUseCase.BeneficiaryService get() {
    // Providers are resolved in declaration order. An exception from one stops the later ones and
    // skips provideLoader.
    return provideInstance(module, networkServiceProvider.get(), contextProvider.get(), httpClientProvider.get(), subscriberProvider.get());
  }

  public static ProvideServiceFactory create(AppProvidesModule module,
      Provider<BeneficiaryRepository.BeneficiaryStore> networkServiceProvider, Provider<Context> contextProvider,
      Provider<Payee> httpClientProvider,
      Provider<DataCallback<FlowState>> subscriberProvider) {
    return new ProvideServiceFactory(module, networkServiceProvider, contextProvider, httpClientProvider, subscriberProvider);
  }

  public static BeneficiaryUseCase.BeneficiaryService provideInstance(AppProvidesModule module,
      BeneficiaryRepository.BeneficiaryStore networkService, Context context, Payee httpClient,
      DataCallback<FlowState> subscriber) {
    // A null result from provideLoader throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLoader(networkService, context, httpClient, subscriber));
  }
}

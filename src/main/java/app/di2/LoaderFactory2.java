package app.di2;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository.NetworkService;

import app.flow2.FlowState;
import core.HttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.LoadBeneficiariesUseCase.BeneficiariesSource;
import support.Subscriber;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoaderFactory2 implements Factory<BeneficiariesSource> {
  public final AppModule3 module;

  public final Provider<NetworkService> mfpProvider;

  public final Provider<Context> contextProvider;

  public final Provider<HttpClient> mvProvider;

  public final Provider<Subscriber<FlowState>> storeProvider;

  public LoaderFactory2(AppModule3 module,
      Provider<NetworkService> mfpProvider, Provider<Context> contextProvider,
      Provider<HttpClient> mvProvider,
      Provider<Subscriber<FlowState>> storeProvider) {
    this.module = module;
    this.mfpProvider = mfpProvider;
    this.contextProvider = contextProvider;
    this.mvProvider = mvProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public BeneficiariesSource get() {
    // Java evaluates the arguments left to right: network service, context, HTTP client,
    // subscriber. If any provider throws, the module method is never called with a partial set.
    return provideLoader(module, mfpProvider.get(), contextProvider.get(), mvProvider.get(), storeProvider.get());
  }

  public static LoaderFactory2 create(AppModule3 module,
      Provider<NetworkService> mfpProvider, Provider<Context> contextProvider,
      Provider<HttpClient> mvProvider,
      Provider<Subscriber<FlowState>> storeProvider) {
    return new LoaderFactory2(module, mfpProvider, contextProvider, mvProvider, storeProvider);
  }

  // Static so callers can skip the factory instance. A null returned by AppModule3 throws
  // NullPointerException instead of being injected.
  public static BeneficiariesSource provideLoader(AppModule3 instance, NetworkService networkService,
      Context context, HttpClient httpClient, Subscriber<FlowState> subscriber) {
    return Preconditions.checkNotNullFromProvides(instance.provideBeneficiariesSource(networkService, context, httpClient, subscriber));
  }
}

package app.di2;

import android.content.Context;

import com.bridenix.banking.BeneficiaryRepository.NetworkService;
import com.bridenix.ui.billdetails.BillDetails.BillFinder;

import app.flow2.FlowState;
import core.HttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import support.Subscriber;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillDetailsPresenterFactory implements Factory<BillFinder> {
  public final ActivityModule module;

  public final Provider<NetworkService> mfpProvider;

  public final Provider<Context> contextProvider;

  public final Provider<HttpClient> mvProvider;

  public final Provider<Subscriber<FlowState>> storeProvider;

  public BillDetailsPresenterFactory(ActivityModule module,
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
  public BillFinder get() {
    // Arguments resolve left to right. If any provider throws, provideBillFinder never runs.
    return providePresenter(module, mfpProvider.get(), contextProvider.get(), mvProvider.get(), storeProvider.get());
  }

  public static BillDetailsPresenterFactory create(ActivityModule module,
      Provider<NetworkService> mfpProvider, Provider<Context> contextProvider,
      Provider<HttpClient> mvProvider,
      Provider<Subscriber<FlowState>> storeProvider) {
    return new BillDetailsPresenterFactory(module, mfpProvider, contextProvider, mvProvider, storeProvider);
  }

  // Static so it can be called without a factory instance. A null from provideBillFinder throws
  // NullPointerException.
  public static BillFinder providePresenter(ActivityModule instance, NetworkService networkService,
      Context context, HttpClient httpClient, Subscriber<FlowState> subscriber) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillFinder(networkService, context, httpClient, subscriber));
  }
}

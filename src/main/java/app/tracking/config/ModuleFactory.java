/*
 * Dagger factory that builds the refund manager by pulling a context, refund cache and payee from
 * their providers and passing them to AppModule.provideClient.
 */
package app.tracking.config;

import android.content.Context;

import app.context.Payee;
import app.refund.RefundDetailsViewModel;

import com.bridenix.banking.RefundRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ModuleFactory implements Factory<RefundDetailsViewModel.RefundManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<RefundRepository.RefundCache> configProvider;

  public final Provider<Payee> apiProvider;

  public ModuleFactory(AppModule module, Provider<Context> contextProvider,
      Provider<RefundRepository.RefundCache> configProvider, Provider<Payee> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RefundDetailsViewModel.RefundManager get() {
    // No caching here: each get asks every provider again and builds a new manager;
    // DaggerAppComponent wraps this factory in DoubleCheck to get a single instance.
    return provideClient(module, contextProvider.get(), configProvider.get(), apiProvider.get());
  }

  public static ModuleFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<RefundRepository.RefundCache> configProvider, Provider<Payee> apiProvider) {
    return new ModuleFactory(module, contextProvider, configProvider, apiProvider);
  }

  public static RefundDetailsViewModel.RefundManager provideClient(AppModule instance,
      Context context, RefundRepository.RefundCache refundCache, Payee payeeUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideClient(context, refundCache, payeeUseCase));
  }
}

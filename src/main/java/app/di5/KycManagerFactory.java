/*
 * Dagger factory for KycModule's DfKycEmirateManager binding. Each get() reads a Context, a Payee
 * and a FlowState DataCallback from their providers and passes them, in that order, to
 * provideKycManager through proxyProvide. No result is stored here, so every get() asks the module
 * again.
 */
package app.di5;

import android.content.Context;
import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.selmelor.dralerel.uc.DfKycEmirate;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class KycManagerFactory implements Factory<DfKycEmirate.DfKycEmirateManager> {
  public final KycModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> mvProvider;

  public final Provider<DataCallback<FlowState>> serviceProvider;

  public KycManagerFactory(KycModule module, Provider<Context> contextProvider,
      Provider<Payee> mvProvider,
      Provider<DataCallback<FlowState>> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mvProvider = mvProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DfKycEmirate.DfKycEmirateManager get() {
    return proxyProvide(module, contextProvider.get(), mvProvider.get(), serviceProvider.get());
  }

  /**
   * create() only stores its arguments; no provider is touched until get().
   */
  public static KycManagerFactory create(KycModule module, Provider<Context> contextProvider,
      Provider<Payee> mvProvider, Provider<DataCallback<FlowState>> serviceProvider) {
    return new KycManagerFactory(module, contextProvider, mvProvider, serviceProvider);
  }

  public static DfKycEmirate.DfKycEmirateManager proxyProvide(KycModule instance, Context context, Payee mv,
      DataCallback<FlowState> useCase) {
    // A null manager from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKycManager(context, mv, useCase));
  }
}

/*
 * Supplies an OnBoardingUseCase.OnBoardingManager by taking a Context, a Payee and a
 * DataCallback<FlowState> from its three providers and handing them to
 * AppModule.provideContextServiceA. get() reads each provider once per call and delegates to the
 * static provide, which can also be called without a factory instance. Nothing is cached here, so
 * every get() asks the module again. A caller that needs one shared manager has to wrap the
 * factory, for example in DoubleCheck.
 */
package app.di4;

import android.content.Context;
import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AccountFactory implements Factory<OnBoardingUseCase.OnBoardingManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> resourcesProvider;

  public final Provider<DataCallback<FlowState>> transferProvider;

  public AccountFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> resourcesProvider,
      Provider<DataCallback<FlowState>> transferProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.transferProvider = transferProvider;
  }

  @Override
  public OnBoardingUseCase.OnBoardingManager get() {
    return provide(module, contextProvider.get(), resourcesProvider.get(), transferProvider.get());
  }

  public static AccountFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> resourcesProvider,
      Provider<DataCallback<FlowState>> transferProvider) {
    return new AccountFactory(module, contextProvider, resourcesProvider, transferProvider);
  }

  public static OnBoardingUseCase.OnBoardingManager provide(AppModule instance, Context context,
      Payee policyProvider, DataCallback<FlowState> callbacks) {
    // Throws NullPointerException if provideContextServiceA returns null, because the binding is
    // not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideContextServiceA(context, policyProvider, callbacks));
  }
}

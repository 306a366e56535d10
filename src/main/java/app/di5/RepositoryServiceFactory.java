/*
 * Dagger factory that builds an OnBoardingManager through
 * SelfOnboardingModule.provideOnBoardingManager. It uses a Context, a Payee and a
 * DataCallback<FlowState>, each pulled from its provider at call time.
 */
package app.di5;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.OnBoardingUseCase.OnBoardingManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryServiceFactory implements Factory<OnBoardingManager> {
  public final SelfOnboardingModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> serviceProvider;

  /**
   * Resolved last. In DaggerSelfOnboardingComponentInterface this is the end of the activity
   * holder, injector and screen holder chain.
   */
  public final Provider<DataCallback<FlowState>> dataSourceProvider;

  public RepositoryServiceFactory(SelfOnboardingModule module, Provider<Context> contextProvider,
      Provider<Payee> serviceProvider, Provider<DataCallback<FlowState>> dataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Arguments are evaluated left to right, so context is resolved first and the data callback
   * last. If an earlier provider throws, the later ones are never called and no manager is built.
   */
  @Override
  public OnBoardingManager get() {
    // DaggerSelfOnboardingComponentInterface wraps this factory in DoubleCheck.b, and its inject helpers read
    // through that wrapper.
    return provideRepositoryService(module, contextProvider.get(), serviceProvider.get(), dataSourceProvider.get());
  }

  public static RepositoryServiceFactory create(SelfOnboardingModule module,
      Provider<Context> contextProvider, Provider<Payee> serviceProvider,
      Provider<DataCallback<FlowState>> dataSourceProvider) {
    return new RepositoryServiceFactory(module, contextProvider, serviceProvider, dataSourceProvider);
  }

  /**
   * Static entry for values that are already resolved. A null manager from the module throws
   * NullPointerException through checkNotNullFromProvides.
   */
  public static OnBoardingManager provideRepositoryService(SelfOnboardingModule instance, Context context,
      Payee service, DataCallback<FlowState> dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnBoardingManager(context, service, dataSource));
  }
}

/*
 * Supplies an OnBoardingUseCase.OnBoardingManager. get() takes a context, a payee and a flow-state
 * callback from three providers and passes them, with the AppModule, to provideInstance, which
 * calls AppModule.provideSessionManager.
 */
package app.di5;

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
public final class CardSettingsFactory implements Factory<OnBoardingUseCase.OnBoardingManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> managerProvider;

  public final Provider<DataCallback<FlowState>> schedulerProvider;

  public CardSettingsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> managerProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OnBoardingUseCase.OnBoardingManager get() {
    // Every call reads the providers and asks the module again. One shared manager results only if
    // the factory is wrapped, for instance in a scoped provider.
    return provideInstance(module, contextProvider.get(), managerProvider.get(), schedulerProvider.get());
  }

  public static CardSettingsFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> managerProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    return new CardSettingsFactory(module, contextProvider, managerProvider, schedulerProvider);
  }

  /**
   * Static, so code that already holds the values can call it without providers.
   */
  public static OnBoardingUseCase.OnBoardingManager provideInstance(AppModule module, Context context, Payee manager,
      DataCallback<FlowState> scheduler) {
    // A null manager throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(context, manager, scheduler));
  }
}

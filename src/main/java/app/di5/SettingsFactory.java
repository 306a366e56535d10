/*
 * get() reads all three providers each time and hands the values, with the AppModule, to the
 * static provideInstance. create() and the constructor are interchangeable ways to build the
 * factory.
 */
package app.di5;

import android.content.Context;

import app.context.Payee;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.RalbeVioUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RalbeVioUseCase.EtbManager from AppModule.provideAuthManager, using the context,
 * payee and flow callback.
 */
@DaggerGenerated
public final class SettingsFactory implements Factory<RalbeVioUseCase.EtbManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Payee> managerProvider;

  public final Provider<DataCallback<FlowState>> schedulerProvider;

  public SettingsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> managerProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RalbeVioUseCase.EtbManager get() {
    // Nothing is cached here. Whether callers share one EtbManager depends on how this factory is
    // wrapped, for example in a scoped provider.
    return provideInstance(module, contextProvider.get(), managerProvider.get(), schedulerProvider.get());
  }

  public static SettingsFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<Payee> managerProvider, Provider<DataCallback<FlowState>> schedulerProvider) {
    return new SettingsFactory(module, contextProvider, managerProvider, schedulerProvider);
  }

  /**
   * Static, so code that already holds the values can skip the providers.
   */
  public static RalbeVioUseCase.EtbManager provideInstance(AppModule module, Context context, Payee manager,
      DataCallback<FlowState> scheduler) {
    // checkNotNullFromProvides turns a null manager into a NullPointerException at injection time,
    // not at first use.
    return Preconditions.checkNotNullFromProvides(module.provideAuthManager(context, manager, scheduler));
  }
}

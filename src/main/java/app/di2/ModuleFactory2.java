package app.di2;

import app.transfer.viewmodel.TransferSuccessViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces TransferSuccessViewModel.Actions from ActivityModule.provideFlowStep, with no provider
 * dependencies.
 */
@DaggerGenerated
public final class ModuleFactory2 implements Factory<TransferSuccessViewModel.Actions> {
  public final ActivityModule module;

  public ModuleFactory2(ActivityModule module) {
    this.module = module;
  }

  public static ModuleFactory2 create(ActivityModule module) {
    return new ModuleFactory2(module);
  }

  public static TransferSuccessViewModel.Actions provideModule(ActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFlowStep());
  }

  @Override
  public TransferSuccessViewModel.Actions get() {
    // Every call runs provideFlowStep again.
    return provideModule(module);
  }
}

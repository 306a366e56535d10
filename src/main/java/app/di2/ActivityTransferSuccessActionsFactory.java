/*
 * Adapts ActivityModule.provideFlowStep into a Dagger Factory for
 * TransferSuccessViewModel.Actions. get() delegates to the static provideModule, which calls the
 * module and throws NullPointerException if it returns null.
 */
package app.di2;

import app.transfer.viewmodel.TransferSuccessViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ActivityTransferSuccessActionsFactory implements Factory<TransferSuccessViewModel.Actions> {
  public final ActivityModule module;

  public ActivityTransferSuccessActionsFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityTransferSuccessActionsFactory create(ActivityModule module) {
    return new ActivityTransferSuccessActionsFactory(module);
  }

  /**
   * The module is the only input, so each call runs provideFlowStep again and nothing is cached
   * here.
   */
  public static TransferSuccessViewModel.Actions provideModule(ActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFlowStep());
  }

  @Override
  public TransferSuccessViewModel.Actions get() {
    return provideModule(module);
  }
}

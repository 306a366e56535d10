/*
 * Supplies ConfirmTransferViewModel.Actions for injection by asking the held ActivityModule for
 * its process flow on every get(). The factory takes no other inputs, so the result depends only
 * on the module instance it was built with.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.transfer2.ConfirmTransferViewModel;

@DaggerGenerated
public final class ActivityConfirmTransferActionsFactory implements Factory<ConfirmTransferViewModel.Actions> {
  public final ActivityModule module;

  public ActivityConfirmTransferActionsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ConfirmTransferViewModel.Actions get() {
    return provideActions(module);
  }

  public static ActivityConfirmTransferActionsFactory create(ActivityModule module) {
    return new ActivityConfirmTransferActionsFactory(module);
  }

  public static ConfirmTransferViewModel.Actions provideActions(ActivityModule instance) {
    // checkNotNullFromProvides makes a null from the module fail here with NullPointerException
    // rather than reach the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessFlow());
  }
}

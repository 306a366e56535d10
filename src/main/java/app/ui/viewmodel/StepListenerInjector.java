/*
 * Sets BaseViewModel's repository field from a Provider of ActivityInjector. injectMembers calls
 * the provider on every injection and passes the result to the static injectStepListener. That
 * static method can also be called directly with a value already in hand.
 */
package app.ui.viewmodel;

import com.bridenix.ui.base.BaseViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class StepListenerInjector implements MembersInjector<BaseViewModel> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public StepListenerInjector(Provider<ActivityInjector> stepListenerProvider) {
    this.stepListenerProvider = stepListenerProvider;
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectStepListener(instance, stepListenerProvider.get());
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ActivityInjector> stepListenerProvider) {
    return new StepListenerInjector(stepListenerProvider);
  }

  /**
   * The annotation names the field being written, BaseViewModel.repository, which a rename of that
   * field must keep in step with.
   */
  @InjectedFieldSignature("com.bridenix.ui.base.BaseViewModel.repository")
  public static void injectStepListener(BaseViewModel instance,
      ActivityInjector stepListener) {
    instance.repository = stepListener;
  }
}

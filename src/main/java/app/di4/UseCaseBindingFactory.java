/*
 * Supplies DataCallback<FlowState> from a ChallengeFlow through
 * PaymentUseCaseModule.provideDataCallback; FeatureComponent wraps it in DoubleCheck, so there the
 * callback is built once from the shared flow.
 */
package app.di4;

import app.card.flow.ChallengeFlow;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class UseCaseBindingFactory implements Factory<DataCallback<FlowState>> {
  public final PaymentUseCaseModule module;

  public final Provider<ChallengeFlow> presenterProvider;

  public UseCaseBindingFactory(PaymentUseCaseModule module,
      Provider<ChallengeFlow> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // presenterProvider yields the ChallengeFlow, resolved on each call.
    return provideBinding(module, presenterProvider.get());
  }

  public static UseCaseBindingFactory create(PaymentUseCaseModule module,
      Provider<ChallengeFlow> presenterProvider) {
    return new UseCaseBindingFactory(module, presenterProvider);
  }

  /**
   * Static form used by get(); throws NullPointerException if the module returns null.
   */
  public static DataCallback<FlowState> provideBinding(PaymentUseCaseModule module,
      ChallengeFlow presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideDataCallback(presenter));
  }
}

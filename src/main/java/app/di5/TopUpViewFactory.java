/*
 * Supplies SolroTix.TopUpView through SolroTixModule.provideSolroTix, which needs
 * AppStores.cardPaymentComponent set before get() runs. The result, whether the component's
 * listener or the empty fallback, passes a null check that throws NullPointerException.
 */
package app.di5;

import com.bridenix.contract.flow.SolroTix;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TopUpViewFactory implements Factory<SolroTix.TopUpView> {
  public final SolroTixModule module;

  public TopUpViewFactory(SolroTixModule module) {
    this.module = module;
  }

  @Override
  public SolroTix.TopUpView get() {
    return provideSolroTix(module);
  }

  public static TopUpViewFactory create(SolroTixModule module) {
    return new TopUpViewFactory(module);
  }

  public static SolroTix.TopUpView provideSolroTix(SolroTixModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSolroTix());
  }
}

/*
 * Dagger Factory for SolroTix.TopUpView that needs no providers: get() calls
 * ActivityModule.provideTopUpFlow through the static helper with no caching, and a null result
 * throws NullPointerException.
 */
package app.di2;

import com.bridenix.contract.flow.SolroTix;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TopUpFlowFactory implements Factory<SolroTix.TopUpView> {
  public final ActivityModule module;

  public TopUpFlowFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SolroTix.TopUpView get() {
    return provideTopUpFlow(module);
  }

  public static TopUpFlowFactory create(ActivityModule module) {
    return new TopUpFlowFactory(module);
  }

  /**
   * Usable directly with only the module instance.
   */
  public static SolroTix.TopUpView provideTopUpFlow(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTopUpFlow());
  }
}

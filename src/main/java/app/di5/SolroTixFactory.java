/*
 * Holds only the TopUpModule, since provideTopUpFlow takes no arguments; create() and the
 * constructor build the same factory.
 */
package app.di5;

import com.bridenix.contract.flow.SolroTix;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SolroTix.TopUpView from TopUpModule.provideTopUpFlow on each get(). A null result
 * throws NullPointerException.
 */
@DaggerGenerated
public final class SolroTixFactory implements Factory<SolroTix.TopUpView> {
  public final TopUpModule module;

  public SolroTixFactory(TopUpModule module) {
    this.module = module;
  }

  @Override
  public SolroTix.TopUpView get() {
    // No caching happens here. Whether callers share one view depends on how the factory is
    // wrapped, such as by a scoped provider.
    return provideInstance(module);
  }

  public static SolroTixFactory create(TopUpModule module) {
    return new SolroTixFactory(module);
  }

  public static SolroTix.TopUpView provideInstance(TopUpModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideTopUpFlow());
  }
}

package app.di5;

import com.bridenix.contract.flow.SolroTix;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SolroTixFactory2 implements Factory<SolroTix.TopUpView> {
  public final SolroTixModule module;

  public SolroTixFactory2(SolroTixModule module) {
    this.module = module;
  }

  @Override
  public SolroTix.TopUpView get() {
    return provideSolroTix(module);
  }

  public static SolroTixFactory2 create(SolroTixModule module) {
    return new SolroTixFactory2(module);
  }

  public static SolroTix.TopUpView provideSolroTix(SolroTixModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSolroTix());
  }
}

package app.di5;

import com.bridenix.contract.flow.SolroTix;

import dagger.internal.Preconditions;

/**
 * Provider for the top-up view from SolroTixFallbackModule. It holds no state, so every get()
 * asks the module again.
 */
@dagger.internal.QualifierMetadata
public final class FallbackTopUpViewFactory implements dagger.internal.Factory<SolroTix.TopUpView> {
  public final SolroTixFallbackModule module;

  public FallbackTopUpViewFactory(SolroTixFallbackModule module) {
    this.module = module;
  }

  @Override
  public SolroTix.TopUpView get() {
    return provideTopUpView(module);
  }

  public static FallbackTopUpViewFactory create(SolroTixFallbackModule module) {
    return new FallbackTopUpViewFactory(module);
  }

  public static SolroTix.TopUpView provideTopUpView(SolroTixFallbackModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolroTix());
  }
}

package app.di;

import app.payment.FeatureFlags;

/**
 * Each get() constructs a new FeatureFlags through processor(). The singleton scope is applied
 * outside this class.
 */
@dagger.internal.e_2
public final class ProcessorFactory implements dagger.internal.h_2<FeatureFlags> {
  public final AppModule module;

  public ProcessorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlags get() {
    return provideProcessor(module);
  }

  public static ProcessorFactory create(AppModule module) {
    return new ProcessorFactory(module);
  }

  public static FeatureFlags provideProcessor(AppModule instance) {
    return dagger.internal.o_2.f(instance.processor());
  }
}

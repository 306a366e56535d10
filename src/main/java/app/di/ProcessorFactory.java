/*
 * Supplies FeatureFlags by calling AppModule.processor(), which builds a new instance each time.
 * The static provideProcessor throws NullPointerException if the module returns null.
 */
package app.di;

import app.payment.FeatureFlags;

@dagger.internal.QualifierMetadata
public final class ProcessorFactory implements dagger.internal.Factory<FeatureFlags> {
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
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.processor());
  }
}

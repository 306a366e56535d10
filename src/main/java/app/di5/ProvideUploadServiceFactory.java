package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kycflow.KycFlow;

/**
 * Supplies KycFlow.Repository from StpModule.provideOcrModel(). It is uncached, so there is one
 * module call per get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideUploadServiceFactory implements Factory<KycFlow.Repository> {
  public final StpModule module;

  public ProvideUploadServiceFactory(StpModule module) {
    this.module = module;
  }

  @Override
  public KycFlow.Repository get() {
    return provideUploadService(module);
  }

  public static ProvideUploadServiceFactory create(StpModule module) {
    return new ProvideUploadServiceFactory(module);
  }

  // A null repository throws NullPointerException here.
  public static KycFlow.Repository provideUploadService(StpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOcrModel());
  }
}

/*
 * Adapts StpModule.provideOcrModel() to Dagger's Factory for KycContracts.Repository, holding only
 * the module.
 */
package app.di5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.kyc.KycContracts;

/**
 * Supplies KycContracts.Repository from StpModule.provideOcrModel(). It is uncached, so there is one
 * module call per get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideUploadServiceFactory implements Factory<KycContracts.Repository> {
  public final StpModule module;

  public ProvideUploadServiceFactory(StpModule module) {
    this.module = module;
  }

  @Override
  public KycContracts.Repository get() {
    return provideUploadService(module);
  }

  public static ProvideUploadServiceFactory create(StpModule module) {
    // The module is stored without a null check, so a null one fails at the first get().
    return new ProvideUploadServiceFactory(module);
  }

  public static KycContracts.Repository provideUploadService(StpModule instance) {
    // A null from provideOcrModel becomes a NullPointerException; being static, it can be called
    // with just a module.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrModel());
  }
}

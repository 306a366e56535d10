package app.di5;

import app.ocr.OcrContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the OCR repository with no inputs. Each get() calls KycModule.provideRepository
 * again.
 */
@DaggerGenerated
public final class ModuleViewModelFactory implements Factory<OcrContracts.Repository> {
  public final KycModule module;

  public ModuleViewModelFactory(KycModule module) {
    this.module = module;
  }

  @Override
  public OcrContracts.Repository get() {
    return proxyProvide(module);
  }

  public static ModuleViewModelFactory create(KycModule module) {
    return new ModuleViewModelFactory(module);
  }

  public static OcrContracts.Repository proxyProvide(KycModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}

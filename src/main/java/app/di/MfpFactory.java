/*
 * Supplies BeneficiaryRepository.BeneficiaryStore by calling AppModule.mfpSettings(), which builds
 * a new store each time. The static provideMfpSettings throws NullPointerException if the module
 * returns null.
 */
package app.di;

import com.bridenix.banking.BeneficiaryRepository;

@dagger.internal.QualifierMetadata
public final class MfpFactory implements dagger.internal.Factory<BeneficiaryRepository.BeneficiaryStore> {
  public final AppModule module;

  public MfpFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BeneficiaryRepository.BeneficiaryStore get() {
    return provideMfpSettings(module);
  }

  public static MfpFactory create(AppModule module) {
    return new MfpFactory(module);
  }

  public static BeneficiaryRepository.BeneficiaryStore provideMfpSettings(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.mfpSettings());
  }
}

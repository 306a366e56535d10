package app.di;

import com.bridenix.banking.BeneficiaryRepository;

/**
 * Each get() calls mfpSettings(), which always creates a new BeneficiaryStore. The singleton scope
 * is kept outside this class.
 */
@dagger.internal.e_2
public final class MfpFactory implements dagger.internal.h_2<BeneficiaryRepository.BeneficiaryStore> {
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
    return dagger.internal.o_2.f(instance.mfpSettings());
  }
}

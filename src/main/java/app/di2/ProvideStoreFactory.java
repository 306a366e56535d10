package app.di2;

import billpay.contract.BeneficiaryContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no providers. Each get() calls provideQrFlow again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideStoreFactory implements Factory<BeneficiaryContract.BeneficiaryTransferView> {
  public final TopUpModule module;

  public ProvideStoreFactory(TopUpModule module) {
    this.module = module;
  }

  @Override
  public BeneficiaryContract.BeneficiaryTransferView get() {
    return provideInstance(module);
  }

  public static ProvideStoreFactory create(TopUpModule module) {
    return new ProvideStoreFactory(module);
  }

  public static BeneficiaryContract.BeneficiaryTransferView provideInstance(TopUpModule module) {
    // A null result from provideQrFlow throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideQrFlow());
  }
}

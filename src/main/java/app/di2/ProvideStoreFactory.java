/*
 * Supplies BeneficiaryContract.BeneficiaryTransferView from ActivityModule.provideQrFlow. The
 * module needs no dependencies, so the factory holds only the module.
 */
package app.di2;

import billpay.contract.BeneficiaryContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideStoreFactory implements Factory<BeneficiaryContract.BeneficiaryTransferView> {
  public final ActivityModule module;

  public ProvideStoreFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BeneficiaryContract.BeneficiaryTransferView get() {
    // No provider is consulted, so each call simply asks the module again.
    return provideInstance(module);
  }

  public static ProvideStoreFactory create(ActivityModule module) {
    return new ProvideStoreFactory(module);
  }

  public static BeneficiaryContract.BeneficiaryTransferView provideInstance(ActivityModule module) {
    // A null result from provideQrFlow throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideQrFlow());
  }
}

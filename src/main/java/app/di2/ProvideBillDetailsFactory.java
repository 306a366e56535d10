/*
 * Dagger Factory for BillDetailsViewModel.BillFinder. Each get() pulls a BeneficiaryRepository
 * from its provider and passes it to LoadBeneficiariesModule.provideBillFinder. Nothing is kept
 * between calls, so every get() reaches the module again. create and the constructor only store
 * the module and the provider.
 */
package app.di2;

import javax.inject.Provider;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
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
public final class ProvideBillDetailsFactory implements Factory<BillDetailsViewModel.BillFinder> {
  public final LoadBeneficiariesModule module;

  public final Provider<BeneficiaryRepository> repositoryProvider;

  public ProvideBillDetailsFactory(LoadBeneficiariesModule module,
      Provider<BeneficiaryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BillDetailsViewModel.BillFinder get() {
    // The repository is resolved at call time, so a scoped or unscoped provider decides whether
    // instances are shared.
    return provideInstance(module, repositoryProvider.get());
  }

  public static ProvideBillDetailsFactory create(LoadBeneficiariesModule module,
      Provider<BeneficiaryRepository> repositoryProvider) {
    return new ProvideBillDetailsFactory(module, repositoryProvider);
  }

  public static BillDetailsViewModel.BillFinder provideInstance(LoadBeneficiariesModule module, BeneficiaryRepository repository) {
    // checkNotNullFromProvides throws NullPointerException when provideBillFinder returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideBillFinder(repository));
  }
}

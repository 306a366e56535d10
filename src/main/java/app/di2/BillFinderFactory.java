package app.di2;

import javax.inject.Provider;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.billdetails.BillDetailsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for BillDetailsViewModel.BillFinder, built by AppModule6.provideBillDetailsService from
 * a BeneficiaryRepository.
 */
@DaggerGenerated
public final class BillFinderFactory implements Factory<BillDetailsViewModel.BillFinder> {
  public final AppModule6 module;

  public final Provider<BeneficiaryRepository> managerProvider;

  public BillFinderFactory(AppModule6 module,
      Provider<BeneficiaryRepository> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public BillDetailsViewModel.BillFinder get() {
    // The repository is fetched from its provider on every call; this factory caches nothing.
    return provideBillDetails(module, managerProvider.get());
  }

  public static BillFinderFactory create(AppModule6 module,
      Provider<BeneficiaryRepository> managerProvider) {
    return new BillFinderFactory(module, managerProvider);
  }

  public static BillDetailsViewModel.BillFinder provideBillDetails(AppModule6 instance,
      BeneficiaryRepository manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillDetailsService(manager));
  }
}

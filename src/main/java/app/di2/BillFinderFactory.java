/*
 * Dagger factory that gets a BeneficiaryRepository from its provider and passes it to
 * BillDetailsModule, yielding the BillFinder that BillDetailsViewModel uses. create and the
 * constructor are interchangeable, and get() defers to the static provideBillDetails.
 */
package app.di2;

import javax.inject.Provider;

import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.ui.billdetails.BillDetailsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for BillDetailsViewModel.BillFinder, built by BillDetailsModule.provideBillDetailsService from
 * a BeneficiaryRepository.
 */
@DaggerGenerated
public final class BillFinderFactory implements Factory<BillDetailsViewModel.BillFinder> {
  public final BillDetailsModule module;

  public final Provider<BeneficiaryRepository> managerProvider;

  public BillFinderFactory(BillDetailsModule module,
      Provider<BeneficiaryRepository> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public BillDetailsViewModel.BillFinder get() {
    // The repository is fetched on each get(), so any sharing comes from the provider's own scope,
    // not from this factory.
    return provideBillDetails(module, managerProvider.get());
  }

  public static BillFinderFactory create(BillDetailsModule module,
      Provider<BeneficiaryRepository> managerProvider) {
    return new BillFinderFactory(module, managerProvider);
  }

  public static BillDetailsViewModel.BillFinder provideBillDetails(BillDetailsModule instance,
      BeneficiaryRepository manager) {
    // A null from provideBillDetailsService fails here with NullPointerException rather than
    // reaching the view model.
    return Preconditions.checkNotNullFromProvides(instance.provideBillDetailsService(manager));
  }
}

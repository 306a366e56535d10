/*
 * Produces the SaveBeneficiaryUseCase.BeneficiaryUpdater binding: get fetches a
 * BeneficiaryRepository from its provider and passes it through provideClient to
 * BillDetailsModule.provideAuthService. Through the static create and provideClient methods, a
 * component can hold the factory as a provider or make the module call inline.
 */
package app.di2;

import com.bridenix.banking.BeneficiaryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.SaveBeneficiaryUseCase;

/**
 * Dagger factory for BillDetailsModule.provideAuthService().
 */
@DaggerGenerated
public final class BeneficiaryUpdaterFactory implements Factory<SaveBeneficiaryUseCase.BeneficiaryUpdater> {
  public final BillDetailsModule module;

  public final Provider<BeneficiaryRepository> provider;

  public BeneficiaryUpdaterFactory(BillDetailsModule module, Provider<BeneficiaryRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SaveBeneficiaryUseCase.BeneficiaryUpdater get() {
    // Each get does a new repository lookup and a new module call; nothing is cached here.
    return provideClient(module, provider.get());
  }

  public static BeneficiaryUpdaterFactory create(BillDetailsModule module, Provider<BeneficiaryRepository> provider) {
    return new BeneficiaryUpdaterFactory(module, provider);
  }

  public static SaveBeneficiaryUseCase.BeneficiaryUpdater provideClient(BillDetailsModule module, BeneficiaryRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.provideAuthService(repository));
  }
}

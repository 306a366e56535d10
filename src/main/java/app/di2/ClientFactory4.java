package app.di2;

import com.bridenix.banking.BeneficiaryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.SaveBeneficiaryUseCase;

/**
 * Dagger factory for AppModule6.provideAuthService().
 */
@DaggerGenerated
public final class ClientFactory4 implements Factory<SaveBeneficiaryUseCase.BeneficiaryUpdater> {
  public final AppModule6 module;

  public final Provider<BeneficiaryRepository> provider;

  public ClientFactory4(AppModule6 module, Provider<BeneficiaryRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SaveBeneficiaryUseCase.BeneficiaryUpdater get() {
    // The repository is fetched per get() call, and no result is held, so every call invokes the
    // module.
    return provideClient(module, provider.get());
  }

  public static ClientFactory4 create(AppModule6 module, Provider<BeneficiaryRepository> provider) {
    return new ClientFactory4(module, provider);
  }

  /**
   * Static, so it can be called without a factory instance. A null from provideAuthService throws
   * NullPointerException here.
   */
  public static SaveBeneficiaryUseCase.BeneficiaryUpdater provideClient(AppModule6 module, BeneficiaryRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        module.provideAuthService(repository));
  }
}

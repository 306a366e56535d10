package app.di2;

import javax.inject.Provider;

import app.payment.BeneficiaryFormPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.SaveBeneficiaryUseCase.SaveBeneficiaryView;

/**
 * Factory for SaveBeneficiaryView, built by ServiceModule5.provideReporter from a
 * BeneficiaryFormPresenter.
 */
@DaggerGenerated
public final class ServiceFactory10 implements Factory<SaveBeneficiaryView> {
  public final ServiceModule5 module;

  public final Provider<BeneficiaryFormPresenter> sessionProvider;

  public ServiceFactory10(ServiceModule5 module,
      Provider<BeneficiaryFormPresenter> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SaveBeneficiaryView get() {
    // The presenter is taken from its provider on every call; no instance is kept here.
    return provideService(module, sessionProvider.get());
  }

  public static ServiceFactory10 create(ServiceModule5 module,
      Provider<BeneficiaryFormPresenter> sessionProvider) {
    return new ServiceFactory10(module, sessionProvider);
  }

  public static SaveBeneficiaryView provideService(ServiceModule5 instance,
      BeneficiaryFormPresenter session) {
    return Preconditions.checkNotNullFromProvides(instance.provideReporter(session));
  }
}

/*
 * Dagger factory that turns a BeneficiaryFormPresenter into the SaveBeneficiaryView role by
 * handing it to the module; get() pulls a presenter and delegates to the static helper.
 */
package app.di2;

import javax.inject.Provider;

import app.payment.BeneficiaryFormPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.SaveBeneficiaryUseCase.SaveBeneficiaryView;

/**
 * Factory for SaveBeneficiaryView, built by BeneficiaryFormModule.provideReporter from a
 * BeneficiaryFormPresenter.
 */
@DaggerGenerated
public final class BeneficiaryFormViewFactory implements Factory<SaveBeneficiaryView> {
  public final BeneficiaryFormModule module;

  public final Provider<BeneficiaryFormPresenter> sessionProvider;

  public BeneficiaryFormViewFactory(BeneficiaryFormModule module,
      Provider<BeneficiaryFormPresenter> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SaveBeneficiaryView get() {
    // Each call asks sessionProvider for a presenter again, so whether the same presenter comes
    // back depends on how the passed provider is scoped.
    return provideService(module, sessionProvider.get());
  }

  public static BeneficiaryFormViewFactory create(BeneficiaryFormModule module,
      Provider<BeneficiaryFormPresenter> sessionProvider) {
    return new BeneficiaryFormViewFactory(module, sessionProvider);
  }

  public static SaveBeneficiaryView provideService(BeneficiaryFormModule instance,
      BeneficiaryFormPresenter session) {
    // Throws NullPointerException if provideReporter returns null, because the provides method is
    // not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideReporter(session));
  }
}

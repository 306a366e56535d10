package app.di5;

import contracts.ActionContracts.ApplicationModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ApplicationModel from SelfOnboardingModule. DaggerSelfOnboardingComponentInterface wraps this factory in
 * DoubleCheck.b, and most onboarding view models draw from that wrapper.
 */
@DaggerGenerated
public final class LoanDetailsFactory implements Factory<ApplicationModel> {
  public final SelfOnboardingModule module;

  public LoanDetailsFactory(SelfOnboardingModule module) {
    this.module = module;
  }

  @Override
  public ApplicationModel get() {
    return provideLoanDetails(module);
  }

  public static LoanDetailsFactory create(SelfOnboardingModule module) {
    return new LoanDetailsFactory(module);
  }

  public static ApplicationModel provideLoanDetails(SelfOnboardingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationModel());
  }
}

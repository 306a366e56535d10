package app.di5;

import contracts.ActionContracts.ApplicationModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ApplicationModel from ServiceModule2. SelfOnboardingComponent2 wraps this factory in
 * DoubleCheck.b, and most onboarding view models draw from that wrapper.
 */
@DaggerGenerated
public final class LoanDetailsFactory implements Factory<ApplicationModel> {
  public final ServiceModule2 module;

  public LoanDetailsFactory(ServiceModule2 module) {
    this.module = module;
  }

  @Override
  public ApplicationModel get() {
    return provideLoanDetails(module);
  }

  public static LoanDetailsFactory create(ServiceModule2 module) {
    return new LoanDetailsFactory(module);
  }

  public static ApplicationModel provideLoanDetails(ServiceModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationModel());
  }
}

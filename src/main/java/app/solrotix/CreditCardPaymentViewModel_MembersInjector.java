/*
 * Dagger members injector for CreditCardPaymentViewModel. create pairs an ActivityInjector
 * provider with a top-up flow provider, injectMembers writes a value from each into an instance,
 * and injectFlow sets flow from a value the caller already holds.
 */
package app.solrotix;

import com.bridenix.contract.flow.SolroTix;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class CreditCardPaymentViewModel_MembersInjector implements MembersInjector<CreditCardPaymentViewModel> {
  /**
   * Source of the value written to repository.
   */
  public final Provider<ActivityInjector> dependencyProvider;

  /**
   * Source of the value written to flow by injectMembers.
   */
  public final Provider<SolroTix.TopUpView> flowProvider;

  /**
   * Only stores the providers; neither is queried until injectMembers runs.
   */
  public CreditCardPaymentViewModel_MembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<SolroTix.TopUpView> flowProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<CreditCardPaymentViewModel> create(
      Provider<ActivityInjector> dependencyProvider, Provider<SolroTix.TopUpView> flowProvider) {
    return new CreditCardPaymentViewModel_MembersInjector(dependencyProvider, flowProvider);
  }

  /**
   * Each call gets a fresh value from both providers; repository is set here as well as
   * flow.
   */
  @Override
  public void injectMembers(CreditCardPaymentViewModel instance) {
    instance.repository = dependencyProvider.get();
    instance.flow = flowProvider.get();
  }

  /**
   * Sets only flow and leaves repository unchanged.
   */
  @InjectedFieldSignature("com.bridenix.ui.creditcardpayment.CreditCardPaymentViewModel.flow")
  public static void injectFlow(CreditCardPaymentViewModel instance, SolroTix.TopUpView flow) {
    instance.flow = flow;
  }
}

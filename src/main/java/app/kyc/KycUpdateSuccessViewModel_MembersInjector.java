/*
 * Sets up a KycUpdateSuccessViewModel from two providers. The ActivityInjector value goes to
 * repository and the repository value goes to flow. Every injectMembers call fetches fresh values
 * from both providers, so whether instances share objects follows the binding scope.
 */
package app.kyc;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class KycUpdateSuccessViewModel_MembersInjector implements MembersInjector<KycUpdateSuccessViewModel> {
  public final Provider<ActivityInjector> androidInjectorProvider;

  public final Provider<KycContracts.Repository> flowProvider;

  public KycUpdateSuccessViewModel_MembersInjector(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<KycUpdateSuccessViewModel> create(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    return new KycUpdateSuccessViewModel_MembersInjector(androidInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(KycUpdateSuccessViewModel instance) {
    // Repository is set before flow, with no null check on either value.
    instance.repository = androidInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The static method lets the flow field be assigned alone, without an injector instance.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycUpdateSuccessViewModel.flow")
  public static void injectFlow(KycUpdateSuccessViewModel instance,
      KycContracts.Repository flow) {
    instance.flow = flow;
  }
}

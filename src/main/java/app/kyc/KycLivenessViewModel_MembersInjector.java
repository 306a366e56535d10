/*
 * Sets up a KycLivenessViewModel, imported from another package, from two providers. The
 * ActivityInjector value goes to its repository field and the repository value goes to its
 * presenter field. Each injectMembers call makes a fresh get on both providers, so sharing across
 * instances follows the scope of each binding.
 */
package app.kyc;

import com.selmelor.dralerel.ui.kyc.kycemirate.KycLivenessViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class KycLivenessViewModel_MembersInjector implements MembersInjector<KycLivenessViewModel> {
  public final Provider<ActivityInjector> androidInjectorProvider;

  public final Provider<KycContracts.Repository> flowProvider;

  public KycLivenessViewModel_MembersInjector(Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<KycLivenessViewModel> create(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    return new KycLivenessViewModel_MembersInjector(androidInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(KycLivenessViewModel instance) {
    // Repository is assigned before presenter; neither value is checked for null.
    instance.repository = androidInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The value passed as flow is written into the presenter field. Being static, this assignment
   * can run without the rest of the injection.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycLivenessViewModel.flow")
  public static void injectFlow(KycLivenessViewModel instance,
      KycContracts.Repository flow) {
    instance.presenter = flow;
  }
}

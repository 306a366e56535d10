/*
 * Sets up a KycUpdateInfoViewModel from two providers. The ActivityInjector value fills repository
 * and the repository value fills flow. Each injectMembers call asks both providers again, so
 * whether instances share objects depends on the scope of the bindings.
 */
package app.kyc;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class KycUpdateInfoViewModel_MembersInjector implements MembersInjector<KycUpdateInfoViewModel> {
  public final Provider<ActivityInjector> androidInjectorProvider;

  public final Provider<KycContracts.Repository> flowProvider;

  public KycUpdateInfoViewModel_MembersInjector(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<KycUpdateInfoViewModel> create(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    return new KycUpdateInfoViewModel_MembersInjector(androidInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(KycUpdateInfoViewModel instance) {
    // Repository is assigned before flow, and neither value is checked for null.
    instance.repository = androidInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The static helper allows the flow field to be set without running the full injection.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycUpdateInfoViewModel.flow")
  public static void injectFlow(KycUpdateInfoViewModel instance,
      KycContracts.Repository flow) {
    instance.flow = flow;
  }
}

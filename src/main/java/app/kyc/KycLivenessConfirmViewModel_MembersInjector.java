/*
 * Sets up a KycLivenessConfirmViewModel from two providers. The ActivityInjector value goes to the
 * repository field and the repository value goes to flow. Every injectMembers call queries both
 * providers again, so whether instances share objects depends on how the bindings are scoped.
 */
package app.kyc;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class KycLivenessConfirmViewModel_MembersInjector implements MembersInjector<KycLivenessConfirmViewModel> {
  public final Provider<ActivityInjector> androidInjectorProvider;

  public final Provider<KycContracts.Repository> flowProvider;

  public KycLivenessConfirmViewModel_MembersInjector(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<KycLivenessConfirmViewModel> create(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    return new KycLivenessConfirmViewModel_MembersInjector(androidInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(KycLivenessConfirmViewModel instance) {
    // Assignment order is repository first, then flow. No null check is made on either provider's
    // value.
    instance.repository = androidInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The static helper lets the flow field be set on an instance without building the injector.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycLivenessConfirmViewModel.flow")
  public static void injectFlow(KycLivenessConfirmViewModel instance,
      KycContracts.Repository flow) {
    instance.flow = flow;
  }
}

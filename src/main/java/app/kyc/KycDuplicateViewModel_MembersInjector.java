/*
 * Sets up a KycDuplicateViewModel after it has been constructed. The ActivityInjector provider
 * fills its repository field and the repository provider fills its flow field. Each injectMembers
 * call asks both providers again, so whether separate view models share one object depends on how
 * the bindings are scoped.
 */
package app.kyc;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
public final class KycDuplicateViewModel_MembersInjector implements MembersInjector<KycDuplicateViewModel> {
  public final Provider<ActivityInjector> androidInjectorProvider;

  public final Provider<KycContracts.Repository> flowProvider;

  public KycDuplicateViewModel_MembersInjector(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<KycDuplicateViewModel> create(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    return new KycDuplicateViewModel_MembersInjector(androidInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(KycDuplicateViewModel instance) {
    // Repository is set first, then flow. Neither value is checked for null here, and
    // onFirstResult calls dispatch on the first one right after injection.
    instance.repository = androidInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The method is static, so the flow assignment can be applied on its own without an injector
   * instance.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycDuplicateViewModel.flow")
  public static void injectFlow(KycDuplicateViewModel instance,
      KycContracts.Repository flow) {
    instance.flow = flow;
  }
}

/*
 * Lets the dependency graph complete a KycJaldeRioDetailsViewModel after construction. create
 * wraps the providers, and injectMembers pulls one value from each provider per call. The view
 * model's fields start null, so injection must finish before it calls dispatch or any flow method.
 */
package app.kyc;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

/**
 * Fills the repository and flow fields of a KycJaldeRioDetailsViewModel from two providers.
 */
@DaggerGenerated
public final class KycJaldeRioDetailsViewModel_MembersInjector implements MembersInjector<KycJaldeRioDetailsViewModel> {
  public final Provider<ActivityInjector> androidInjectorProvider;

  public final Provider<KycContracts.Repository> flowProvider;

  public KycJaldeRioDetailsViewModel_MembersInjector(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<KycJaldeRioDetailsViewModel> create(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider) {
    return new KycJaldeRioDetailsViewModel_MembersInjector(androidInjectorProvider, flowProvider);
  }

  @Override
  public void injectMembers(KycJaldeRioDetailsViewModel instance) {
    // Repository is set before flow. Neither value is checked for null, so a provider returning
    // null leaves that field null.
    instance.repository = androidInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * This can be called alone, for example to set only flow on an instance whose repository is
   * already in place.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycJaldeRioDetailsViewModel.flow")
  public static void injectFlow(KycJaldeRioDetailsViewModel instance,
      KycContracts.Repository flow) {
    instance.flow = flow;
  }
}

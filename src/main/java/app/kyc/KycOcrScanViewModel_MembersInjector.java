/*
 * Sets up a KycOcrScanViewModel, imported from another package, from three providers. The
 * ActivityInjector goes to repository, the repository value goes to presenter, and a UseCase2 over
 * FlowState goes to useCase. create just wraps the three providers, and injectMembers fetches one
 * value from each on every call. Whether two view models end up sharing any of these objects
 * depends on how each binding is scoped.
 */
package app.kyc;

import com.selmelor.dralerel.ui.kyc.kycemirate.KycOcrScanViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.flow2.FlowState;
import injection.ActivityInjector;

@DaggerGenerated
public final class KycOcrScanViewModel_MembersInjector implements MembersInjector<KycOcrScanViewModel> {
  public final Provider<ActivityInjector> androidInjectorProvider;

  public final Provider<KycContracts.Repository> flowProvider;

  /**
   * This provider supplies the UseCase2 of FlowState that ends up in the useCase field.
   */
  public final Provider<UseCase2<FlowState>> triggersProvider;

  public KycOcrScanViewModel_MembersInjector(Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<KycOcrScanViewModel> create(
      Provider<ActivityInjector> androidInjectorProvider,
      Provider<KycContracts.Repository> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new KycOcrScanViewModel_MembersInjector(androidInjectorProvider, flowProvider, triggersProvider);
  }

  @Override
  public void injectMembers(KycOcrScanViewModel instance) {
    // The fields are set in order repository, presenter, useCase. Each provider is queried once
    // per call, and nulls pass through unchecked.
    instance.repository = androidInjectorProvider.get();
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  /**
   * The repository value lands in the presenter field. The method can be called alone to set just
   * that field.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycOcrScanViewModel.flow")
  public static void injectFlow(KycOcrScanViewModel instance, KycContracts.Repository flow) {
    instance.presenter = flow;
  }

  /**
   * This places the UseCase2 into the useCase field and touches no other field.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.kyc.kycemirate.KycOcrScanViewModel.triggers")
  public static void injectTriggers(KycOcrScanViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.useCase = triggers;
  }
}

/*
 * Fills the injected fields of a RefundDetailsViewModel from two providers, acting as a Dagger
 * MembersInjector. injectMembers asks each provider for a value once per call and assigns
 * repository first, then refundManager. The static injectRefundManager sets only the manager from
 * a value the caller already holds.
 */
package app.refund;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class RefundDetailsViewModel_MembersInjector implements MembersInjector<RefundDetailsViewModel> {
  /**
   * This supplies the ActivityInjector that injectMembers stores in the instance's repository
   * field.
   */
  public final Provider<ActivityInjector> refundRepositoryProvider;

  public final Provider<RefundDetailsViewModel.RefundManager> refundManagerProvider;

  public RefundDetailsViewModel_MembersInjector(
      Provider<ActivityInjector> refundRepositoryProvider,
      Provider<RefundDetailsViewModel.RefundManager> refundManagerProvider) {
    this.refundRepositoryProvider = refundRepositoryProvider;
    this.refundManagerProvider = refundManagerProvider;
  }

  /**
   * This static factory only forwards both providers to the constructor.
   */
  public static MembersInjector<RefundDetailsViewModel> create(
      Provider<ActivityInjector> refundRepositoryProvider,
      Provider<RefundDetailsViewModel.RefundManager> refundManagerProvider) {
    return new RefundDetailsViewModel_MembersInjector(refundRepositoryProvider, refundManagerProvider);
  }

  @Override
  public void injectMembers(RefundDetailsViewModel instance) {
    // The view model reads these fields only after onFirstResult triggers injection.
    instance.repository = refundRepositoryProvider.get();
    instance.refundManager = refundManagerProvider.get();
  }

  /**
   * This sets the manager alone and leaves the repository field as it was.
   */
  @InjectedFieldSignature("com.bridenix.ui.refund.RefundDetailsViewModel.refundManager")
  public static void injectRefundManager(RefundDetailsViewModel instance,
      RefundDetailsViewModel.RefundManager refundManager) {
    instance.refundManager = refundManager;
  }
}

/*
 * Injects TransferInquiryViewModel's repository and inquiryManager from two providers, fetching
 * from each once per injectMembers call, repository first. create wraps the constructor, and
 * injectInquiryManager sets the manager alone.
 */
package transfer;

import com.bridenix.manager.InquiryManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class TransferInquiryViewModelInjector implements MembersInjector<TransferInquiryViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<InquiryManager> inquiryManagerProvider;

  public TransferInquiryViewModelInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<InquiryManager> inquiryManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.inquiryManagerProvider = inquiryManagerProvider;
  }

  public static MembersInjector<TransferInquiryViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<InquiryManager> inquiryManagerProvider) {
    return new TransferInquiryViewModelInjector(repositoryProvider, inquiryManagerProvider);
  }

  @InjectedFieldSignature("com.bridenix.ui.balancetransfer.TransferInquiryViewModel.inquiryManager")
  public static void injectInquiryManager(TransferInquiryViewModel instance,
      InquiryManager inquiryManager) {
    instance.inquiryManager = inquiryManager;
  }

  @Override
  public void injectMembers(TransferInquiryViewModel instance) {
    instance.repository = repositoryProvider.get();
    // Runs on an already constructed instance, so this assignment replaces the inquiryManager the
    // constructor injected through its own component.
    injectInquiryManager(instance, inquiryManagerProvider.get());
  }
}

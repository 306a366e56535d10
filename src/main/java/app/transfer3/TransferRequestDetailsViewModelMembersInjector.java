/*
 * A Dagger members injector for TransferRequestDetailsViewModel, built by create from three
 * providers. injectMembers calls get() on each provider at injection time and writes repository,
 * flow and profile. injectFlow and injectProfile each set one field from a value passed in
 * directly, with no provider.
 */
package app.transfer3;

import injection.ActivityInjector;

import com.selmelor.dralerel.contract.flow.TransferRequest;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class TransferRequestDetailsViewModelMembersInjector implements MembersInjector<TransferRequestDetailsViewModel> {
  /**
   * Despite its name, this provider supplies the ActivityInjector written to repository; the view
   * model's flow field comes from requestViewProvider.
   */
  public final Provider<ActivityInjector> flowProvider;

  public final Provider<TransferRequest.TransferRequestView> requestViewProvider;

  public final Provider<Applicant> profileProvider;

  public TransferRequestDetailsViewModelMembersInjector(Provider<ActivityInjector> flowProvider,
      Provider<TransferRequest.TransferRequestView> requestViewProvider,
      Provider<Applicant> profileProvider) {
    this.flowProvider = flowProvider;
    this.requestViewProvider = requestViewProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<TransferRequestDetailsViewModel> create(
      Provider<ActivityInjector> flowProvider,
      Provider<TransferRequest.TransferRequestView> requestViewProvider,
      Provider<Applicant> profileProvider) {
    return new TransferRequestDetailsViewModelMembersInjector(flowProvider, requestViewProvider, profileProvider);
  }

  @Override
  public void injectMembers(TransferRequestDetailsViewModel instance) {
    // Each field gets whatever its provider returns for this call, so two injected view models may
    // or may not share those objects depending on the provider.
    instance.repository = flowProvider.get();
    instance.flow = requestViewProvider.get();
    instance.profile = profileProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.requestdetails.TransferRequestDetailsViewModel.flow")
  public static void injectFlow(TransferRequestDetailsViewModel instance, TransferRequest.TransferRequestView flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.requestdetails.TransferRequestDetailsViewModel.profile")
  public static void injectProfile(TransferRequestDetailsViewModel instance, Applicant profile) {
    instance.profile = profile;
  }
}

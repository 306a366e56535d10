/*
 * Dagger members injector for OcrScanViewModel. create builds one from two providers, and
 * injectMembers pulls a value from each provider and writes it into the view model's repository
 * and flow fields. injectFlow sets only flow, for callers that already hold the value.
 */
package app.ocr;

import contracts.ActionContracts;
import injection.ActivityInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class OcrScanViewModelMembersInjector
    implements MembersInjector<OcrScanViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public OcrScanViewModelMembersInjector(
      Provider<ActivityInjector> repositoryProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<OcrScanViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new OcrScanViewModelMembersInjector(repositoryProvider, flowProvider);
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ocr.OcrScanViewModel.flow")
  public static void injectFlow(OcrScanViewModel instance, ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }

  /**
   * Both providers are queried on every call rather than cached here, so any reuse of instances is
   * up to the providers themselves.
   */
  @Override
  public void injectMembers(OcrScanViewModel instance) {
    instance.repository = repositoryProvider.get();
    instance.flow = flowProvider.get();
  }
}

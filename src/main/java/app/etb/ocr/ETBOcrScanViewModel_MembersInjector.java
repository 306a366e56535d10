/*
 * Fills the injected fields of an ETBOcrScanViewModel from three providers: the repository, the
 * superclass flow field and this class's own flow field.
 */
package app.etb.ocr;

import contracts.ActionContracts;
import contracts.ViewContracts;
import injection.ActivityInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class ETBOcrScanViewModel_MembersInjector implements MembersInjector<ETBOcrScanViewModel> {
  public final Provider<ActivityInjector> applicationProvider;

  public final Provider<ActionContracts.ApplicationModel> useCaseProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBOcrScanViewModel_MembersInjector(Provider<ActivityInjector> applicationProvider,
      Provider<ActionContracts.ApplicationModel> useCaseProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Static factory equivalent to the constructor; both only store the providers without calling
   * them.
   */
  public static MembersInjector<ETBOcrScanViewModel> create(
      Provider<ActivityInjector> applicationProvider,
      Provider<ActionContracts.ApplicationModel> useCaseProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBOcrScanViewModel_MembersInjector(applicationProvider, useCaseProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBOcrScanViewModel instance) {
    // Each provider is asked for a value on every injectMembers call.
    instance.repository = applicationProvider.get();
    ((app.ocr.OcrScanViewModel) instance).flow = useCaseProvider.get();
    // Without a cast this names the subclass field, so this line and the cast assignment above set
    // two separate fields of different types.
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ocr.ETBOcrScanViewModel.flow")
  public static void injectFlow(ETBOcrScanViewModel instance, ViewContracts.ApplyCardFlowController flow) {
    instance.flow = flow;
  }
}

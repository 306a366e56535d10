/*
 * Application-scoped Dagger component for the card application flow screens. It depends on
 * AppComponent, takes bindings from StpModule, and declares one injection method per view model,
 * eleven in all. Because the component carries the same scope as StpModule's scoped bindings, each
 * of those bindings yields one instance per component, shared by every view model injected through
 * it.
 */
package app.di5;

import app.di.AppComponent;
import app.di.ApplicationScope;
import app.personaldetails.PersonalDetailsViewModel;
import com.selmelor.dralerel.ui.stp.STPCardDetailsViewModel;
import com.selmelor.dralerel.ui.stp.STPDetailsViewModel;
import com.selmelor.dralerel.ui.stp.STPLivenessConfirmViewModel;
import com.selmelor.dralerel.ui.stp.STPLivenessViewModel;
import com.selmelor.dralerel.ui.stp.STPOcrScanViewModel;
import com.selmelor.dralerel.ui.stp.STPSubmitViewModel;
import com.selmelor.dralerel.ui.stp.STPSuccessViewModel;
import com.selmelor.dralerel.ui.stp.STPUpdateInfoViewModel;
import com.selmelor.dralerel.ui.stp.VerifyPassportViewModel;
import com.selmelor.dralerel.ui.stp.ocrfailure.UploadDocumentViewModel;

import dagger.Component;

@ApplicationScope
@Component(
    dependencies = AppComponent.class,
    modules = StpModule.class
)
public interface StpCardFlowComponent {
  void injectOcrScan(STPOcrScanViewModel objects);

  void injectLiveness(STPLivenessViewModel objects);

  /**
   * Named register rather than inject, but it plays the same members-injection role for
   * UploadDocumentViewModel.
   */
  void register(UploadDocumentViewModel objects);

  void injectSubmit(STPSubmitViewModel objects);

  void injectSuccess(STPSuccessViewModel objects);

  void injectPersonalDetails(PersonalDetailsViewModel objects);

  void injectDetails(STPDetailsViewModel objects);

  void injectUpdateInfo(STPUpdateInfoViewModel objects);

  void injectVerifyPassport(VerifyPassportViewModel objects);

  void inject(STPCardDetailsViewModel objects);

  void injectLivenessConfirm(STPLivenessConfirmViewModel objects);
}

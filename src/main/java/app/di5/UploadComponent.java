/*
 * Declares a per-activity component that depends on AppComponent, installs DocumentModule and
 * injects the upload result, document details, invalid EID, document and passport view models. Any
 * of them that needs the document upload view gets the one instance cached by the component.
 */
package app.di5;

import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocUploadInvalidEIDViewModel;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentDetailsViewModel;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentViewModel;
import app.di.AppComponent;
import app.di.PerActivityScope;
import dagger.Component;
import documentupload.UploadPassportDuplicateViewModel;
import documentupload.UploadPassportViewModel;
import app.documentupload.UploadResultViewModel;

@Component(
        dependencies = AppComponent.class,
        modules = { DocumentModule.class }
)
@PerActivityScope
public interface UploadComponent {
    void inject(UploadResultViewModel uploadResultViewModel);

    // The parameter name does not matter to Dagger; the type UploadDocumentDetailsViewModel
    // selects the injection.
    void inject(UploadDocumentDetailsViewModel uploadDocumentViewModel);

    void inject(KycDocUploadInvalidEIDViewModel kycDocUploadInvalidEIDViewModel);

    void inject(UploadDocumentViewModel uploadDocumentViewModel);

    void inject(UploadPassportViewModel uploadPassportViewModel);

    void inject(UploadPassportDuplicateViewModel uploadPassportViewModel);
}

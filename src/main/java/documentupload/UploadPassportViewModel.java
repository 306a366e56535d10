package documentupload;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.UploadDocumentViewModel;

import javax.inject.Inject;

/**
 * The document upload screen's view model for the passport: the flow opens it as the passport's
 * selection callback, and it works as the general upload does.
 */
public class UploadPassportViewModel extends UploadDocumentViewModel implements DocumentUpload.DocumentSelectionCallback {

    @Inject
    public DocumentUpload.DocumentUploadView documentUpload;

    public UploadPassportViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object o, Intent intent) {
        // Injected as the passport model, so documentUpload is filled as well as flow.
        AppStores.uploadComponent.inject(this);
        repository.dispatch(o, this);
    }
}

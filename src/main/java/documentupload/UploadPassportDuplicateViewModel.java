package documentupload;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;

import com.bridenix.ui.base.BaseViewModel;
import com.selmelor.dralerel.contract.flow.DocumentUpload;

import javax.inject.Inject;

/**
 * Shows why a passport upload was refused as a duplicate, with the message the flow passes, and
 * starts the upload again on request.
 */
public class UploadPassportDuplicateViewModel extends BaseViewModel implements DocumentUpload.UploadCallback {

    @Inject
    public DocumentUpload.DocumentUploadView documentUpload;

    public String duplicateErrorMessage = "";

    public MutableLiveData<Boolean> resultSignal;

    public UploadPassportDuplicateViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        AppStores.uploadComponent.inject(this);
        repository.dispatch(result, this);
    }

    public MutableLiveData<Boolean> getResultSignal() {
        if (resultSignal == null) {
            resultSignal = new MutableLiveData<>();
        }
        return resultSignal;
    }

    public String getDuplicateErrorMessage() {
        return duplicateErrorMessage;
    }

    /**
     * The message is kept before the signal is sent, so the screen reads it when it shows it.
     */
    @Override
    public void showMessage(String message) {
        duplicateErrorMessage = message == null ? "" : message;
        getResultSignal().postValue(false);
    }

    @Override
    public void showError(Exception e) {
        onError2(e);
    }

    @Override
    public void showLoading() {
        getLoadingEvent().postValue(true);
    }

    @Override
    public void hideLoading() {
        getLoadingEvent().postValue(false);
    }

    public void retryUpload() {
        documentUpload.reset();
    }

    @Override
    public void cancelPending() {
        documentUpload.reset();
    }
}

/*
 * A view model for the upload result screen. onFirstResult injects dependencies and then passes
 * the result to the repository with this object as the UploadInitListener. init stores the success
 * flag and posts it to a LiveData that is created on first use. The title and message getters
 * choose localized strings from that flag. retry and cancelPending both call next() on the
 * injected upload flow.
 */
package app.documentupload;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;


public class UploadResultViewModel extends BaseViewModel implements DocumentUpload.UploadInitListener {

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection has to run before dispatch, because repository and documentUpload stay null
        // until the members injector assigns them.
        AppStores.uploadComponent.inject(this);
        repository.dispatch(result, this);
    }

    @Inject
    public DocumentUpload.DocumentUploadView documentUpload;

    public UploadResultViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void cancelPending() {
        documentUpload.next();
    }

    public String getSuccessMessage() {
        // success is false until init runs, so any read before then gets the error strings.
        return success ?
                getAppContext().getString(R.string.your_request_has_been_sent_for_update)
                : getAppContext().getString(R.string.error_something_went_wrong);
    }

    public String getSuccessTitle() {
        return success ?
                getAppContext().getString(R.string.success)
                : getAppContext().getString(R.string.error);
    }

    @Override
    public void init(boolean success) {
        this.success = success;
        // postValue allows init to be called from any thread; observers get the value on the main
        // thread.
        getResultLiveData().postValue(success);
    }

    public MutableLiveData<Boolean> resultLiveData;
    public boolean success;

    public MutableLiveData<Boolean> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    public void retry() {
        documentUpload.next();
    }

    public void setResultLiveData(MutableLiveData<Boolean> resultLiveData) {
        this.resultLiveData = resultLiveData;
    }
}

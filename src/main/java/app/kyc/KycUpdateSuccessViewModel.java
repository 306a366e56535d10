/*
 * Backs a result screen that reports whether an update request went through. The flow calls init
 * with the outcome, which stores it and posts it to result. The screen then reads getTitle and
 * getMessageText, which choose texts from the stored flag. cancelPending and retry both cancel the
 * injected flow.
 */
package app.kyc;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class KycUpdateSuccessViewModel extends BaseViewModel implements KycContracts.KycUpdateSuccessView {


    @Inject
    public KycContracts.Repository flow;
    public MutableLiveData<Boolean> result;
    /**
     * The flag defaults to false, so before init runs the title and message read as the error
     * texts.
     */
    public boolean success;
    public String message;

    public KycUpdateSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object themeId, Intent data) {
        AppStores.kycComponent.inject(this);

        repository.dispatch(themeId, this);
    }

    @Override
    public void cancelPending() {
        flow.cancel();
    }

    public String getMessageText() {
        // A true flag gives the sent-for-update text; false gives the generic error text.
        return success ?
                getAppContext().getString(R.string.your_request_has_been_sent_for_update)
                : getAppContext().getString(R.string.error_something_went_wrong)
                ;
    }

    public String getTitle() {
        // The title follows the same flag, giving the success title for true and the error title
        // for false.
        return success ?
                getAppContext().getString(R.string.success)
                : getAppContext().getString(R.string.error)
                ;
    }

    @Override
    public void init(boolean success) {
        // The flag is stored before the post, so observers that react to result read a matching
        // title and text.
        this.success = success;
        getResult().postValue(success);
    }

    public MutableLiveData<Boolean> getResult() {
        // Created on first use; if setResult replaces it, observers of the old object no longer
        // receive posts from init.
        if(result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }

    /**
     * retry only cancels the flow, the same as cancelPending.
     */
    public void retry() {
        flow.cancel();
    }

    public void setResult(MutableLiveData<Boolean> result) {
        this.result = result;
    }

}

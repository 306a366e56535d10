/*
 * Holds the result shown on the delink result screen. After injection, onFirstResult dispatches
 * the params with this object as the listener. onRetry fills in the success text, sets delinked
 * and posts the success icon. onError2 fills in the error text and clears the flag. onStarted,
 * reached from the Done button, passes the flag to the flow listener, and isDelinked picks the
 * screen name.
 */
package com.selmelor.dralerel.ui.managedevices;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.update.listeners.UpdateListeners;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class DfDelinkDeviceSuccessViewModel extends BaseViewModel implements UpdateListeners.UpdateCheckListener {

    public MutableLiveData<String> title;
    public MutableLiveData<String> message;
    public MutableLiveData<Integer> imageRes;

    @Inject
    public UpdateListeners.StatusListener flow;

    /**
     * Starts false, so if neither onRetry nor onError2 has run, Done reports false and the error
     * screen name is used.
     */
    public boolean delinked;

    public DfDelinkDeviceSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object params, Intent intent) {
        AppStores.deviceManageComponent.inject(this);
        repository.dispatch(params, this);
    }

    @Override
    public void onStarted() {
        // Reports whichever outcome was recorded last; called from the activity's Done click.
        flow.onStatusChanged(delinked);
    }

    @Override
    public void onError2(Exception e) {
        // Set at once, while the posted values reach observers later, so isDelinked already reads
        // false when they redraw.
        delinked = false;
        getTitle().postValue(getAppContext().getString(R.string.error));
        getMessage().postValue(getAppContext().getString(R.string.error_while_processing_request));
        // error icon
        getImageRes().postValue(2131231141);
    }

    /**
     * All three getters create their LiveData lazily, so the activity can observe before either
     * outcome arrives.
     */
    public MutableLiveData<Integer> getImageRes() {
        if (imageRes == null) {
            imageRes = new MutableLiveData<>();
        }
        return imageRes;
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    @Override
    public void onRetry() {
        // The flag is set before posting, for the same reason as in onError2.
        delinked = true;
        getTitle().postValue(getAppContext().getString(R.string.success));
        getMessage().postValue(getAppContext().getString(R.string.device_delinked_successfully));
        // success icon
        getImageRes().postValue(2131231116);
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    public boolean isDelinked() {
        return delinked;
    }
}

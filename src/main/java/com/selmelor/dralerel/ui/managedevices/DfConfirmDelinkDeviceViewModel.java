/*
 * Holds the device shown on the confirm screen and forwards the user's choice to the injected flow
 * listener. onFirstResult first injects the fields and then dispatches the incoming params with
 * this object as the listener. The device arrives later through onDeviceAdded and is posted to
 * LiveData. Cancel and back both end with the base cancelPending, followed by attaching this
 * object to the flow.
 */
package com.selmelor.dralerel.ui.managedevices;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.update.listeners.UpdateListeners;

import com.selmelor.dralerel.model.DfDevice;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

public class DfConfirmDelinkDeviceViewModel extends BaseViewModel implements UpdateListeners.InstallListener {

    public MutableLiveData<DfDevice> device;

    @Inject
    public UpdateListeners.StatusListener flow;

    public DfConfirmDelinkDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object params, Intent intent) {
        // Must come first, because repository and flow stay null until this call fills them.
        AppStores.deviceManageComponent.inject(this);
        repository.dispatch(params, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.attach(this);
    }

    @Override
    public void onDeviceAdded(DfDevice device) {
        // postValue lets the callback come from any thread, and observers receive the value on the
        // main thread.
        getDevice().postValue(device);
    }

    /**
     * Created lazily so the activity can observe it before any device has been posted.
     */
    public MutableLiveData<DfDevice> getDevice() {
        if (device == null) {
            device = new MutableLiveData<>();
        }
        return device;
    }

    @Override
    public void onReady() {
        super.cancelPending();
        flow.attach(this);
    }

    @Override
    public void onDeviceRemoved(DfDevice device) {
        flow.onDeviceRemoved(device);
    }
}

/*
 * Supplies the device set to the device list screen and forwards a chosen device to the flow
 * listener. onFirstResult injects the fields, then dispatches the params with this object as the
 * listener. onDevicesLoaded posts the set to LiveData for the activity to draw. Back ends in
 * cancelPending, which attaches this object to the flow.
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

import java.util.Set;

import javax.inject.Inject;

public class DfDeviceDetailsViewModel extends BaseViewModel implements UpdateListeners.DeviceListener {

    public MutableLiveData<Set<DfDevice>> devices;

    @Inject
    public UpdateListeners.StatusListener flow;

    public DfDeviceDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object params, Intent intent) {
        // Must come before dispatch, because repository is null until injection.
        AppStores.deviceManageComponent.inject(this);
        repository.dispatch(params, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.attach(this);
    }

    public MutableLiveData<Set<DfDevice>> getDevices() {
        if (devices == null) {
            // Created lazily so the activity can observe before any load finishes.
            devices = new MutableLiveData<>();
        }
        return devices;
    }

    @Override
    public void onDeviceUpdated(DfDevice device) {
        // Reached when a row's delink button is tapped; the device is passed on unchanged.
        flow.onDeviceUpdated(device);
    }

    @Override
    public void onDevicesLoaded(Set<DfDevice> device) {
        // Posting lets the load finish on any thread, and the activity redraws when the value
        // arrives.
        getDevices().postValue(device);
    }
}

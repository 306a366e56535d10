package app.terms;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di.AppRegistry;
import app.view.DeviceViews;

import com.bridenix.ui.base.BaseViewModel;

/**
 * The terms screen, the step the device refresh flow asks: accepting the terms reports back
 * through the listener the flow sets.
 */
public class TermsViewModel extends BaseViewModel implements DeviceViews.DeviceCallback {

    public DeviceViews.DeviceCallback.DeviceDialogListener listener;

    public TermsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, Intent intent) {
        repository = AppRegistry.getComponent().getTrackingService();
        repository.dispatch(tag, this);
    }

    @Override
    public DeviceViews.DeviceCallback setOnRefresh(DeviceViews.DeviceCallback.DeviceDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void acceptTerms() {
        if (listener != null) {
            listener.refresh();
        }
    }
}

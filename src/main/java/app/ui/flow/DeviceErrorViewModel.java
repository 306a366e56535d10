/*
 * Primary picker view model that injects itself after the base first-result handling, stores the
 * close callback it is given, and on dismiss sets the shared flags to loading before passing the
 * dismissal on as a header click.
 */
package app.ui.flow;

import app.payment.ValidationView;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.payment.FeatureFlags;
import app.di3.AppStores;
import picker.PrimaryPickerViewModel;
import app.view.SettingsViews;

import javax.inject.Inject;

public class DeviceErrorViewModel extends PrimaryPickerViewModel implements SettingsViews.SettingsPresenterBase {

    /**
     * Null until the inject call in onFirstResult has run, and dismiss depends on it being set.
     */
    @Inject
    public FeatureFlags appFlowState;

    public ValidationView.Callback2 onClose;

    public DeviceErrorViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object arg, Intent callback) {
        super.onFirstResult(arg, callback);
        AppStores.profileComponentZb.inject(this);
    }

    /**
     * Loading is set on the shared flags before the dismissal reaches the header listener.
     */
    @Override
    public void setOnClose(ValidationView.Callback2 onClose) {
        this.onClose = onClose;
    }

    @Override
    public void dismiss() {
        appFlowState.setLoading(true);
        headerListener.onHeaderClick();
    }
}

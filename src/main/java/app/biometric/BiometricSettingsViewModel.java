package app.biometric;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di.AppRegistry;
import app.view.DeviceViews;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Biometric settings step; gets the device presenter from ShareComponent. It is the screen the
 * device flow asks whether to enable fingerprint login, and it answers through that presenter.
 */
public class BiometricSettingsViewModel extends BaseViewModel implements DeviceViews.DeviceLoadingView {

    @Inject
    public DeviceViews.DevicePresenter presenter;

    public BiometricSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // presenter is set here, before the step is handed to the flow.
        AppRegistry.shareComponent.injectBiometricSettingsViewModel(this);
        repository.dispatch(result, this);
    }

    /** The step opens with no extras of its own. */
    public void setupExtra() {
    }

    public void enableFingerprint() {
        presenter.setEnabled(true);
    }

    public void skipFingerprint() {
        presenter.setEnabled(false);
    }

    /** Leaves the choice for later: the device flow stops without an answer. */
    public void laterFingerprint() {
        presenter.abort();
    }
}

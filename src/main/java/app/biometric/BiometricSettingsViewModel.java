package app.biometric;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.DeviceViews;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Biometric settings step; gets the device presenter from ShareComponent.
 */
public class BiometricSettingsViewModel extends BaseViewModel {

    @Inject
    public DeviceViews.DevicePresenter presenter;

    public BiometricSettingsViewModel(@NonNull Application application) {
        super(application);
    }
}

/*
 * A view model that extends SecondDeviceLoginViewModel and acts as a settings toggle view.
 * withOption stores the option it is given and setFlag sets that option's checked state, so
 * withOption must run before setFlag.
 */
package app.registration;

import android.app.Application;

import androidx.annotation.NonNull;

import onboarding.SecondDeviceLoginViewModel;
import app.view.SettingsViews;

public class OcrScanViewModel extends SecondDeviceLoginViewModel implements SettingsViews.SettingsToggleView {
    public void setFlag(boolean value) {
        toggleOption.setChecked(value);
    }

    public OcrScanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public SettingsViews.SettingsToggleView withOption(SettingsViews.SettingsToggleView.Option toggleOption) {
        this.toggleOption = toggleOption;
        return this;
    }
}

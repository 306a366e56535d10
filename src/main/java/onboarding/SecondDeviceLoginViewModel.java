package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.SettingsViews;

import com.bridenix.ui.base.BaseViewModel;

public class SecondDeviceLoginViewModel extends BaseViewModel implements SettingsViews.SettingsToggleView {

    /** The option the flow binds through withOption; confirming the screen checks it. */
    public SettingsViews.SettingsToggleView.Option toggleOption;

    public SecondDeviceLoginViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public SettingsViews.SettingsToggleView withOption(SettingsViews.SettingsToggleView.Option toggleOption) {
        this.toggleOption = toggleOption;
        return this;
    }
}

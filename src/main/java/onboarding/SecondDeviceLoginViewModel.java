package onboarding;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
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

    /** The screen's view model is injected and handed to the flow that opened the screen. */
    @Override
    public void onFirstResult(Object arg, Intent callback) {
        AppStores.appComponent.injectReportFragment(this);
        repository.dispatch(arg, this);
    }
}

package app.ui.flow;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.view.SettingsViews;
import app.view.ViewContracts;

import com.selmelor.dralerel.ui.CardNumberViewModel;

public class DeviceLoginViewModel extends CardNumberViewModel implements SettingsViews.SettingsBaseView {

    public ViewContracts.ContentView.ContentListener pendingAction;

    public DeviceLoginViewModel(@NonNull Application context) {
        super(context);
    }

    /**
     * Keeps the action and returns this so the call can be chained.
     */
    @Override
    public SettingsViews.SettingsBaseView setContentListener(ViewContracts.ContentView.ContentListener pendingAction) {
        this.pendingAction = pendingAction;
        return this;
    }

    @Override
    public void submit() {
        // setContentListener must have been called first. Only the card number is passed, and the
        // other two arguments are always null.
        pendingAction.onContent(null, cardNumber, null);
    }

    // Replaces the base handling: injects, then hands the result to the tracker
    @Override
    public void onFirstResult(Object arg, Intent callback) {
        // Injection comes before the tracker call, which reads repository.
        AppStores.appComponent.injectDeviceLoginViewModel(this);
        repository.dispatch(arg, this);
    }
}

/*
 * Subclass of EfrRegLivenessViewModel that adds no behaviour: it passes the Application to the
 * parent constructor and declares the SettingsItemCallback interface.
 */
package app.ui.flow;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegLivenessViewModel;

import app.view.SettingsViews;

public class RegistrationLivenessViewModel extends EfrRegLivenessViewModel implements SettingsViews.SettingsItemCallback {

    public RegistrationLivenessViewModel(@NonNull Application application) {
        super(application);
    }
}

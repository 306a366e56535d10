/*
 * Gives push screens the concierge client, the process-wide push holder and a profile check.
 * hasProfile reads profileManager, an @Inject field that stays null until injection fills it, and
 * onResumeCheck hands this model to the app component's injectPaymentDialog. getConcierge creates
 * the client through initConcierge on first use and reuses the field afterwards.
 */
package app.concierge;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.ui.base.BaseViewModel;
import com.cyrizo.commons.library.api.Region;
import com.cyrizo.commons.library.logging.VerbosityLevel;
import com.cyrizo.concierge.ConciergeConfiguration;
import com.cyrizo.concierge.CyrizoConcierge;

import javax.inject.Inject;

import app.di.AppRegistry;

/**
 * Wraps the Cyrizo concierge SDK and the shared push holder for push screens.
 */
public class PushViewModel extends BaseViewModel {
    @Inject
    public AbstractProfileAuthenticator profileManager;
    public CyrizoConcierge concierge;
    public PushHolder pushHolder;

    public PushViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onResumeCheck() {
        AppRegistry
                .getAppComponent()
                .injectPaymentDialog(this);
    }

    public void initConcierge() {
        concierge = CyrizoConcierge.with(getAppContext());
        concierge.setLoggingVerbosity(VerbosityLevel.ALL);
        // Initialization runs only when the client reports it is not yet initialized, so a repeat
        // call just reassigns the field and reapplies the logging level.
        if (!concierge.isInitialized()) {
            ConciergeConfiguration config = new ConciergeConfiguration.Builder("YOUR_CYRIZO_PROJECT_ID")
                    .setGatewayUrl(Region.EUROPE.getUrl())
                    .build();
            concierge.initialize(config);
        }
    }

    public CyrizoConcierge getConcierge() {
        if (concierge == null) {
            initConcierge();
        }
        return concierge;
    }

    public PushHolder getPushHolder() {

        // Reads the static instance on every call, so a holder swapped in with setInstance is
        // picked up here.
        pushHolder = PushHolder.getInstance();
        return pushHolder;
    }

    public boolean hasProfile() {
        return profileManager.hasAccountInfo();
    }
}

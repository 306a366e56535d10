/*
 * An OTP presenter that keeps the parent's behaviour but always reports an empty title, passing
 * both dependencies straight to the parent.
 */
package app.card.flow;

import app.navigation.Injector;

import app.payment.OtpPresenter;
import app.payment.SettingsSource;

public class BlankTitleFlow extends OtpPresenter {

    public BlankTitleFlow(Injector injector, SettingsSource settingsFactory) {
        super(injector, settingsFactory);
    }

    @Override
    public String getTitle() {
        return "";
    }

}

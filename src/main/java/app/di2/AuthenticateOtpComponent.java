package app.di2;

import com.bridenix.dep.ui.ConfirmSubcomponent;

import dagger.Component;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.AppScope;
import app.usecase.AuthenticateOtp;

/**
 * Both AppComponent and NetworkComponent must be supplied when this component is built. inject fills
 * the fields of AuthenticateOtp.
 */
@AppScope
@Component(
    dependencies = {AppComponent.class, NetworkComponent.class},
    modules = {AuthenticateOtpModule.class}
)
public interface AuthenticateOtpComponent {
    void inject(AuthenticateOtp validate);

    ConfirmSubcomponent provideUi();
}

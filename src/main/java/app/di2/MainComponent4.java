package app.di2;

import com.bridenix.dep.ui.ConfirmSubcomponent;

import dagger.Component;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.AppScope;
import app.usecase.AuthenticateOtp;

/**
 * Both AppComponent and AppComponent2 must be supplied when this component is built. inject fills
 * the fields of AuthenticateOtp.
 */
@AppScope
@Component(
    dependencies = {AppComponent.class, AppComponent2.class},
    modules = {ManagerModule3.class}
)
public interface MainComponent4 {
    void inject(AuthenticateOtp validate);

    ConfirmSubcomponent provideUi();
}

package app.di2;

import dagger.Component;
import app.events.ResponseEventHandler;
import app.di.AppComponent;
import app.di.RequestScope;

/**
 * Request-scoped component on AppComponent with NavigatorModule. It declares nothing beyond
 * ResponseEventHandler.
 */
@RequestScope
@Component(
    dependencies = AppComponent.class,
    modules = NavigatorModule.class
)
public interface BiometricLogoutComponent extends ResponseEventHandler {
}

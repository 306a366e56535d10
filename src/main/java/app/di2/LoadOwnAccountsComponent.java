package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.NamedTokenHandler;
import dagger.Component;

/**
 * Request-scoped component; building it requires an AppComponent instance, and SessionModule
 * supplies its own bindings.
 */
@RequestScope
@Component(
        dependencies = AppComponent.class,
        modules = {
                SessionModule.class
        }
)
public interface LoadOwnAccountsComponent extends NamedTokenHandler {

}

/*
 * Request-scoped component that depends on AppComponent, uses UpdateAppModule, and handles
 * UpdateApp injection.
 */
package app.update3;

import dagger.Component;

import app.events.UpdateAppHandler;
import app.di.AppComponent;
import app.di.RequestScope;

@RequestScope
@Component(
        dependencies = AppComponent.class,
        modules = {UpdateAppModule.class}
)
public interface UpdateAppComponent extends UpdateAppHandler {
}

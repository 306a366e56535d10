/*
 * Request-scoped Dagger component built on AppComponent and UpdateModule; its injection method
 * comes from UpdateAppHandler.
 */
package app.update.di;

import dagger.Component;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.UpdateAppHandler;

@RequestScope
@Component(
    dependencies = AppComponent.class,
    modules = UpdateModule.class
)
public interface UpdateAppComponent extends UpdateAppHandler {

}

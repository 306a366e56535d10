/*
 * A request-scoped Dagger component that depends on AppComponent, installs FallbackModule and
 * takes its injection methods from DataEventHandler.
 */
package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import dagger.Component;
import app.events.DataEventHandler;

@Component(dependencies = AppComponent.class, modules = {FallbackModule.class})
@RequestScope
public interface ApplicationComponent extends DataEventHandler {
}

package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.ConnectEventHandler;

import dagger.Component;

/**
 * Declares nothing of its own; everything it exposes comes from ConnectEventHandler.
 */
@RequestScope
@Component(
	modules = ServiceModule.class,
	dependencies = AppComponent.class
)
public interface AuthenticateComponent extends ConnectEventHandler {

}

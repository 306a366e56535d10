/*
 * Dagger component in AppScope that takes bindings from AppComponent and ViewModule and exposes
 * what StatusEventHandler declares.
 */
package app.di2;

import app.di.AppComponent;
import app.di.AppScope;
import app.events.StatusEventHandler;

import dagger.Component;

@AppScope
@Component(dependencies = AppComponent.class, modules = {ViewModule.class})
public interface ApplicationGraph extends StatusEventHandler {
}

package app.di2;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;

import dagger.Component;

import app.events.FaultHandler;

/**
 * Building this needs instances of both AppComponent and NetworkComponent.
 */
@Component(
    dependencies = {AppComponent.class, NetworkComponent.class},
    modules = {RegistrationModule.class}
)
@RequestScope
public interface RegistrationComponent extends FaultHandler {

}

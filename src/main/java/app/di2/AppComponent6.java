package app.di2;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.RequestScope;

import dagger.Component;

import app.events.FaultHandler;

/**
 * Building this needs instances of both AppComponent and AppComponent2.
 */
@Component(
    dependencies = {AppComponent.class, AppComponent2.class},
    modules = {AppModule7.class}
)
@RequestScope
public interface AppComponent6 extends FaultHandler {

}

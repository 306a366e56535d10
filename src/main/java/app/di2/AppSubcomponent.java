package app.di2;

import app.events.AuthenticateLoginHandler;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;
import app.view.SettingsViews;
import dagger.Component;

/**
 * Building it needs instances of both AppComponent and NetworkComponent. AuthModule bindings belong
 * to RequestScope.
 */
@Component(modules = {AuthModule.class}, dependencies = {AppComponent.class, NetworkComponent.class})
@RequestScope
public interface AppSubcomponent extends AuthenticateLoginHandler {
    SettingsViews.SettingsControllerView getSubcomponent();
}

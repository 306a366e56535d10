package app.di2;

import app.events.AuthenticateLoginHandler;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.RequestScope;
import app.view.SettingsViews;
import dagger.Component;

/**
 * Building it needs instances of both AppComponent and AppComponent2. AuthModule bindings belong
 * to RequestScope.
 */
@Component(modules = {AuthModule.class}, dependencies = {AppComponent.class, AppComponent2.class})
@RequestScope
public interface AppSubcomponent extends AuthenticateLoginHandler {
    SettingsViews.SettingsControllerView getSubcomponent();
}

/*
 * Declares a request-scoped Dagger component built on AppComponent and LanguageChangeModule that
 * exposes a LanguageViews.LanguageController along with the ConnectionHandler members.
 */
package app.di2;

import app.events.ConnectionHandler;
import app.di.AppComponent;
import app.di.RequestScope;
import app.view.LanguageViews;

import dagger.Component;

@RequestScope
@Component(dependencies = AppComponent.class, modules = LanguageChangeModule.class)
public interface RootComponent extends ConnectionHandler {

    LanguageViews.LanguageController settingsSubcomponent();
}

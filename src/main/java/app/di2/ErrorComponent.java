package app.di2;

import dagger.Component;
import app.di.AppComponent;
import app.di.AppScope;
import app.events.ErrorEventHandler;

/**
 * AppScope component that draws on AppComponent for its dependencies and on UseCaseModule for its
 * bindings.
 */
@AppScope
@Component(
    dependencies = {AppComponent.class},
    modules = {UseCaseModule.class}
)
public interface ErrorComponent extends ErrorEventHandler {
}

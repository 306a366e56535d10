/*
 * A component that depends on AppComponent, has no modules, and exposes only what
 * ExceptionHandlerProvider declares.
 */
package app.di5;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import errorhandling.ExceptionHandlerProvider;

@Component(dependencies = AppComponent.class)
@ApplicationScope
public interface BaseComponent extends ExceptionHandlerProvider {
}

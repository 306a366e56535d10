/*
 * Declares an application-scoped Dagger component that depends on AppComponent and exposes the
 * uncaught exception handler.
 */
package errorhandling;

import dagger.Component;

import app.di.AppComponent;
import app.di.ApplicationScope;

@ApplicationScope
@Component(dependencies = AppComponent.class)
public interface ExceptionHandlerComponent extends ExceptionHandlerProvider {}

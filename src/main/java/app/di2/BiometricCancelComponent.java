package app.di2;

import components.ScopedComponent;
import app.di.AppComponent;
import app.di.AppScope;

import dagger.Component;

/**
 * Scoped to AppScope; building it requires an AppComponent instance.
 */
@Component(
    modules = InteractorModule.class,
    dependencies = AppComponent.class
)
@AppScope
public interface BiometricCancelComponent extends ScopedComponent {
}

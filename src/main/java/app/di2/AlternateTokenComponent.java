package app.di2;

import component.FeatureSubcomponent;
import app.di.AppComponent;
import app.di.AppScope;
import app.events.AlternateTokenHandler;

import dagger.Component;

/**
 * Needs an AppComponent instance. Bindings come from ClientModule.
 */
@AppScope
@Component(
    dependencies = AppComponent.class,
    modules = ClientModule.class
)
public interface AlternateTokenComponent extends AlternateTokenHandler {
    /**
     * Exposes FeatureSubcomponent from this component's graph.
     */
    FeatureSubcomponent getHandler();
}

package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.ErrorHandler;
import app.view.LocationViews;
import dagger.Component;

/**
 * Bindings not made by NetworkModule must be exposed by AppComponent. Scoped objects live as long
 * as this component.
 */
@RequestScope
@Component(dependencies = {AppComponent.class}, modules = {NetworkModule.class})
public interface LocationComponent extends ErrorHandler {
    LocationViews.LocationPresenter getLocationPresenter();
}

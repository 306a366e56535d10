/*
 * Declares an AppScope component that builds from NavigationModule and the objects AppComponent
 * exposes. It supplies an AddressPresenter in addition to whatever RequestHandler declares.
 */
package app.di2;

import dagger.Component;
import app.di.AppComponent;
import app.di.AppScope;
import app.events.RequestHandler;
import app.view.AddressViews.AddressPresenter;

@AppScope
@Component(
    dependencies = {AppComponent.class},
    modules = {NavigationModule.class}
)
public interface DetailComponent extends RequestHandler {
    AddressPresenter provideDetail();
}

/*
 * A request-scoped Dagger component over AppComponent and UiModule. Its address list presenter is
 * the ConfirmFlow that UiModule binds.
 */
package app.di4;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.ResultWithProtocolHandler;
import app.view.AddressListViews;
import dagger.Component;

/**
 * Screen subcomponent
 */
@RequestScope
@Component(
    dependencies = AppComponent.class,
    modules = UiModule.class
)
public interface ScreenSubcomponent extends ResultWithProtocolHandler {

  AddressListViews.AddressListPresenter getScreenBuilder();
}

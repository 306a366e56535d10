/*
 * Declares a request-scoped component over PaymentModule and AppComponent that, beyond the
 * ResultWithProtocolHandler contract, hands out an AddressListPresenter through screenBuilder().
 */
package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.ResultWithProtocolHandler;
import app.view.AddressListViews;
import dagger.Component;

@Component(
    modules = {PaymentModule.class},
    dependencies = AppComponent.class
)
@RequestScope
public interface ScreenComponent extends ResultWithProtocolHandler {
  AddressListViews.AddressListPresenter screenBuilder();
}

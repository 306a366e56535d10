/*
 * Declares a request-scoped Dagger component that depends on AppComponent, installs
 * ControllerModule and exposes a ReceiptSubcomponent.
 */
package app.di2;

import app.events.SettingsHandler;
import app.di.AppComponent;
import app.di.RequestScope;
import com.bridenix.dep.ui.ReceiptSubcomponent;
import dagger.Component;

@RequestScope
@Component(
    modules = ControllerModule.class,
    dependencies = { AppComponent.class }
)
public interface UiComponent extends SettingsHandler {

	ReceiptSubcomponent receiptSubcomponent();
}

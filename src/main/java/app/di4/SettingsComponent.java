/*
 * Declares a @RequestScope graph from PresentationModule and the AppComponent's bindings. It fills
 * DfAppRate through inject and exposes SettingsContracts.TrackingHandle.
 */
package app.di4;

import contracts.SettingsContracts;
import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase2.DfAppRate;
import dagger.Component;

@Component(
        dependencies = AppComponent.class,
        modules = PresentationModule.class
)
@RequestScope
public interface SettingsComponent {
    void inject(DfAppRate presenter);

    SettingsContracts.TrackingHandle trackingHandle();
}

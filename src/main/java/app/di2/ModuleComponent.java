package app.di2;

import app.events.StatusHandler;
import app.di.AppComponent;
import app.di.RequestScope;
import dagger.Component;

/**
 * Request-scoped component built on an AppComponent instance, installing BeneficiaryFormModule.
 */
@RequestScope
@Component(
    modules = {
        BeneficiaryFormModule.class
    },
    dependencies = {
        AppComponent.class
    }
)
public interface ModuleComponent extends StatusHandler {
}

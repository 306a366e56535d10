/*
 * App-scoped Dagger component over FingerprintPromptModule and AppComponent, with no entry points
 * beyond those it inherits from SessionEventHandler.
 */
package app.di2;

import app.di.AppComponent;
import app.di.AppScope;
import app.events.SessionEventHandler;

import dagger.Component;

@AppScope
@Component(
    dependencies = AppComponent.class,
    modules = FingerprintPromptModule.class
)
public interface ReportComponent extends SessionEventHandler {
}

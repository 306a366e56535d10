/*
 * Declares a request-scoped Dagger component over UseCaseModule and AppComponent that exposes a
 * StatusListener and injects ManageDevicesUseCase members.
 */
package app.di4;

import app.usecase2.ManageDevicesUseCase;
import app.update.listeners.UpdateListeners.StatusListener;
import dagger.Component;

@Component(
    modules = {UseCaseModule.class},
    dependencies = {app.di.AppComponent.class}
)
@app.di.RequestScope
public interface ManageDevicesComponent {
  StatusListener settingsScreen();

  void inject(ManageDevicesUseCase usecase);
}

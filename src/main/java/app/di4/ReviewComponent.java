/*
 * Declares a request-scoped Dagger graph over AppComponent and ServiceModule that exposes the
 * application model, injects OnBoardingUseCase and extends StatusEventHandler.
 */
package app.di4;

import contracts.ActionContracts;
import dagger.Component;
import app.di.AppComponent;
import app.di.RequestScope;
import app.events.StatusEventHandler;
import app.usecase2.OnBoardingUseCase;

@Component(dependencies = {AppComponent.class}, modules = {ServiceModule.class})
@RequestScope
public interface ReviewComponent extends StatusEventHandler {
    ActionContracts.ApplicationModel applicationModel();

    void inject(OnBoardingUseCase useCase);
}

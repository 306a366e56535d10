/*
 * Declares a request-scoped Dagger graph that depends on AppComponent, uses ScreenModule, exposes
 * the own-card presenter and injects PriteRixUseCase.
 */
package app.di4;

import app.dralerel.callbacks.OwnCardContracts;
import dagger.Component;
import app.di.AppComponent;
import app.di.RequestScope;
import app.usecase2.PriteRixUseCase;

@Component(dependencies = AppComponent.class, modules = {ScreenModule.class})
@RequestScope
public interface PriteRixUseCaseComponent {
    OwnCardContracts.OwnCardPresenter presenter();

    void inject(PriteRixUseCase useCase);
}

/*
 * RequestScope Dagger component that depends on AppComponent and RepositoryModule, and
 * member-injects a CardUpdateUseCase through the handle method it overrides from MessageHandler.
 */
package app.di2;

import app.di.AppComponent;
import app.di.RequestScope;
import app.events.MessageHandler;
import dagger.Component;

import lib.ibm.uc.CardUpdateUseCase;

@RequestScope
@Component(dependencies = {AppComponent.class}, modules = {RepositoryModule.class})
public interface MembersComponent extends MessageHandler {
    @Override
    void handle(CardUpdateUseCase useCase);
}

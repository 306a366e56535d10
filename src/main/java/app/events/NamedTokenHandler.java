package app.events;

import lib.ibm.uc.LoadOwnAccountsUseCase;

/**
 * Callback that receives a LoadOwnAccountsUseCase; registered by name through
 * putNamedTokenHandler.
 */
public interface NamedTokenHandler
{
   void handle(LoadOwnAccountsUseCase useCase);
}

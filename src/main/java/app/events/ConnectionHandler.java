/*
 * Callback contract taking a LanguageChangeUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import lib.ibm.uc.LanguageChangeUseCase;

public interface ConnectionHandler
{
   void handle(LanguageChangeUseCase useCase);
}

package app.events;

import lib.ibm.uc.AddCardUseCase;

/**
 * Callback that receives an AddCardUseCase; stored through
 * HandlerRegistry.setResultWithProtocolHandler.
 */
public interface ResultWithProtocolHandler
{
   void handle(AddCardUseCase useCase);
}

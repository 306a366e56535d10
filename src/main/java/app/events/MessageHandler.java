package app.events;

import lib.ibm.uc.CardUpdateUseCase;

/**
 * Callback that receives a CardUpdateUseCase; stored through HandlerRegistry.setMessageHandler.
 */
public interface MessageHandler
{
   void handle(CardUpdateUseCase useCase);
}

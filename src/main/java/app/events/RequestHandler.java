package app.events;

import lib.ibm.uc.ApplyAccountUpdateUseCase;

/**
 * Callback that receives an ApplyAccountUpdateUseCase; stored through
 * HandlerRegistry.setRequestHandler.
 */
public interface RequestHandler
{
   void handle(ApplyAccountUpdateUseCase useCase);
}

package app.events;

import lib.ibm.uc.BeneficiaryUseCase;

/**
 * Callback that receives a BeneficiaryUseCase; stored through HandlerRegistry.setSessionHandler.
 */
public interface SessionHandler
{
   void handle(BeneficiaryUseCase useCase);
}

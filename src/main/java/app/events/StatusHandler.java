package app.events;

import lib.ibm.uc.SaveBeneficiaryUseCase;

/**
 * Callback that receives a SaveBeneficiaryUseCase; stored through
 * HandlerRegistry.setStatusHandler.
 */
public interface StatusHandler
{
   void handle(SaveBeneficiaryUseCase useCase);
}

package app.events;

import lib.ibm.uc.LoadBeneficiariesUseCase;

/**
 * Callback that receives a LoadBeneficiariesUseCase; stored through
 * HandlerRegistry.setResultHandler.
 */
public interface ResultHandler
{
   void handle(LoadBeneficiariesUseCase useCase);
}

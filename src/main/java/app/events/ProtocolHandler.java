package app.events;

import lib.ibm.uc.AddBeneficiaryUseCase;

/**
 * Callback that receives an AddBeneficiaryUseCase; stored through
 * HandlerRegistry.setProtocolHandler.
 */
public interface ProtocolHandler {
	
	 void handle(AddBeneficiaryUseCase useCase);
}

/*
 * Callback for a TransferPaymentUseCase, held in HandlerRegistry's genericEventHandler2 field.
 */
package app.events;

import lib.ibm.uc.TransferPaymentUseCase;

public interface GenericEventHandler {
	 void handle(TransferPaymentUseCase useCase);
}

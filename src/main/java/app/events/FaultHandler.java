/*
 * Callback contract taking a RegistrationUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import lib.ibm.uc.RegistrationUseCase;

public interface FaultHandler {
	void handle(RegistrationUseCase useCase);
}

/*
 * Callback contract taking a biometric AuthenticateUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import biometric.AuthenticateUseCase;

public interface ConnectEventHandler {
	 void handle(AuthenticateUseCase useCase);
}

/*
 * Callback contract taking a biometric ErrorUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import biometric.ErrorUseCase;

public interface ErrorEventHandler {
	 void handle(ErrorUseCase useCase);
}

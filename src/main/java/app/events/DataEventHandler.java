/*
 * Callback contract taking a biometric FallbackUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import biometric.FallbackUseCase;

public interface DataEventHandler {
	 void handle(FallbackUseCase useCase);
}

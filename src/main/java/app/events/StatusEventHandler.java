package app.events;

import biometric.RetryUseCase;

/**
 * Callback that receives a RetryUseCase; stored through HandlerRegistry.setStatusEventHandler.
 */
public interface StatusEventHandler {
	 void handle(RetryUseCase useCase);
}

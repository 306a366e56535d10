package app.events;

import biometric.LogoutUseCase;

/**
 * Callback that receives a LogoutUseCase; stored through HandlerRegistry.setResponseEventHandler.
 */
public interface ResponseEventHandler {
	 void handle(LogoutUseCase useCase);
}

package app.events;

import biometric.FingerprintPromptUseCase;

/**
 * Callback that receives a FingerprintPromptUseCase; stored through
 * HandlerRegistry.setSessionEventHandler.
 */
public interface SessionEventHandler {
	 void handle(FingerprintPromptUseCase useCase);
}

package app.events;

import biometric.CancelUseCase;

/**
 * Callback that receives a CancelUseCase; stored through HandlerRegistry.setNoticeEventHandler.
 */
public interface NoticeEventHandler {
	 void handle(CancelUseCase useCase);
}

package app.events;

import lib.ibm.uc.UpdateApp;

/**
 * Callback that receives an UpdateApp use case; stored through
 * HandlerRegistry.setUpdateAppHandler.
 */
public interface UpdateAppHandler {
	
	 void handle(UpdateApp useCase);
}

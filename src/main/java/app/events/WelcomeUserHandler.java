package app.events;

import lib.ibm.uc.WelcomeUser;

/**
 * Callback that receives a WelcomeUser use case; stored through
 * HandlerRegistry.setWelcomeUserHandler.
 */
public interface WelcomeUserHandler {
	void handle(WelcomeUser useCase);
}

package app.events;

import lib.ibm.uc.AddCard;

/**
 * Callback that receives an AddCard use case; stored through HandlerRegistry.setSettingsHandler.
 */
public interface SettingsHandler
{
   void handle(AddCard useCase);
}

package app.events;

import lib.ibm.uc.Logout;

/**
 * Callback that receives a Logout use case; stored through HandlerRegistry.setNoticeHandler.
 */
public interface NoticeHandler
{
   void handle(Logout useCase);
}

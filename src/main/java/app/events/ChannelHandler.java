/*
 * Callback contract taking a PasswordChangeUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import lib.ibm.uc.PasswordChangeUseCase;

public interface ChannelHandler
{
   void handle(PasswordChangeUseCase useCase);
}

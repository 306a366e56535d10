/*
 * Callback contract taking a LocationUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import lib.ibm.uc.LocationUseCase;

public interface ErrorHandler
{
   void handle(LocationUseCase useCase);
}

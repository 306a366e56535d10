/*
 * Callback contract taking a PayDueBillUseCase; HandlerRegistry stores implementations by name.
 */
package app.events;

import lib.ibm.uc.PayDueBillUseCase;

public interface AlternateTokenHandler
{
   void handle(PayDueBillUseCase useCase);
}

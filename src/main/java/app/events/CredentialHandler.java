/*
 * Callback contract taking an ApplyPaymentPlanUseCase; HandlerRegistry keeps one instance.
 */
package app.events;

import lib.ibm.uc.ApplyPaymentPlanUseCase;

public interface CredentialHandler {
    void handle(ApplyPaymentPlanUseCase useCase);
}

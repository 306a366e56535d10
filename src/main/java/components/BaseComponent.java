package components;

import app.events.CredentialHandler;

import lib.ibm.uc.ApplyPaymentPlanUseCase;

import app.view.PlanListViews.PlanPresenter;

/**
 * What a component built for the payment plan use case offers: the plan presenter, and injection
 * of the ApplyPaymentPlanUseCase it is handed as the handler the use case asks HandlerRegistry for.
 */
public interface BaseComponent extends CredentialHandler {

    PlanPresenter profileComponent();

    void inject(ApplyPaymentPlanUseCase useCase);

    @Override
    default void handle(ApplyPaymentPlanUseCase useCase) {
        inject(useCase);
    }
}

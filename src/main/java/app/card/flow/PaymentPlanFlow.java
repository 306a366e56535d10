/*
 * Adds a plan detail screen to the inherited payment-plan flow. getTransaction picks a summary
 * screen by state code, showPaymentPlan asks the detail screen under planRequestId, and refresh
 * completes that id. Errors return to the summary or confirm screen, and planStep, when open,
 * takes the loading callbacks ahead of summaryView.
 */
package app.card.flow;

import com.morkim.tectonic.usecase.UndoException;

import java.util.UUID;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.uc.ApplyPaymentPlanException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.NewCustomerException;
import lib.ibm.uc.NoPaymentPlansException;
import lib.ibm.uc.RetrievePaymentPlansException;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import app.payment.PaymentPlanPresenter;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;

import app.view.PlanListViews;

public class PaymentPlanFlow extends PaymentPlanPresenter {

    /**
     * Asked in showPaymentPlan and completed by refresh.
     */
    public static final UUID planRequestId = InstanceIdStore.loadOrCreateUuid(1, PaymentPlanFlow.class);

    public PlanListViews.PlanDetailView planStep;
    public PaymentPlan selectedPlan;

    public PaymentPlanFlow(Injector injector) {
        super(injector);
    }

    @Override
    public Transaction getTransaction() {
        if (summaryView == null) {
            // The summary view is chosen once, by state code; only codes 102, 103 and 2008 create
            // one.
            switch (state.getCode()) {
                case 102:
                    summaryView = (PlanListViews.TransactionView) factory.create(PlanListViews.PlanListView.class);
                    break;
                case 103:
                    summaryView = factory.create(PlanListViews.PlanLoadingView.class);
                    break;
                case 2008:
                    summaryView = factory.create(PlanListViews.PlanBaseView.class);
                    break;
            }
        }
        // Re-read from the view on each call and stored in the inherited transaction field.
        transaction = summaryView.getTransaction();
        return transaction;
    }

    @Override
    public void handleError(Exception e) throws UndoException, InterruptedException {
        // Plan retrieval errors go to the summary view and reset the flow. An apply failure
        // reopens the confirm screen for selectedPlan and asks it under PLAN_ABORT_ID. Every path,
        // including unmatched exceptions, ends in onLoaded.
        if (e instanceof ManagerException || e instanceof RetrievePaymentPlansException || e instanceof NoPaymentPlansException || e instanceof NewCustomerException) {
            summaryView.onError2(e);
            flow.reset();
        } else if (e instanceof ApplyPaymentPlanException) {
            if (confirmView == null) {
                confirmView = factory.create(PlanListViews.PlanCallback2.class);
            }
            confirmView.onPlanSelected(selectedPlan);
            flow.ask(this, confirmView, PLAN_ABORT_ID);
        }
        onLoaded(state);
    }

    @Override
    public void onAbort(FlowState state) {
        super.onAbort(state);
    }

    @Override
    public void onLoaded(FlowState state) {
        // When the plan detail screen is open, it takes precedence over the summary view; onFailed
        // follows the same rule.
        if (planStep != null) {
            planStep.onStop2();
        } else {
            summaryView.onStop2();
        }
    }

    @Override
    public void onFailed(FlowState state) {
        if (planStep != null) {
            planStep.onStart2();
        } else {
            summaryView.onStart2();
        }
    }

    @Override
    public void clear() {
        // The inherited screens are cleared before the plan detail screen is finished and dropped.
        super.clear();

        if (planStep != null) {
            planStep.finishScreen();
        }

        planStep = null;
    }

    @Override
    public void onActionResult(NavigationTarget step) {
        // The plan detail screen going back is finished here without reaching the parent handler;
        // other steps go to super.
        if (step == planStep) {
            planStep = null;
            step.finishScreen();
            return;
        }
        super.onActionResult(step);
    }

    @Override
    public void refresh() {
        flow.complete(planRequestId);
    }

    @Override
    public void showPaymentPlan(PaymentPlan plan) throws UndoException, InterruptedException {
        // The plan is recorded and shown only when the screen is first created. A later call
        // re-asks the existing screen and keeps the earlier selectedPlan, which handleError uses
        // for an apply failure.
        if (planStep == null) {
            planStep = factory.create(PlanListViews.PlanDetailView.class);
            selectedPlan = plan;
            planStep.showPlan(plan);
        }

        flow.ask(this, planStep, planRequestId);
    }

    @Override
    public void onUndo(NavigationTarget step, boolean isCurrent) {
        // Drops planStep when it is the current undone step and finishes that screen, before the
        // parent runs its own undo handling.
        if (isCurrent) {
            if (step == planStep) {
                planStep = null;
            }
            step.finishScreen();
        }
        super.onUndo(step, isCurrent);
    }

}

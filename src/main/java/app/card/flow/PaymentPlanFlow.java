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

/**
 * Payment plan flow that adds a plan detail step on top of the plan summary view.
 */
public class PaymentPlanFlow extends PaymentPlanPresenter {

    public static final UUID planRequestId = InstanceIdStore.loadOrCreateUuid(1, PaymentPlanFlow.class);

    public PlanListViews.PlanDetailView planStep;
    public PaymentPlan selectedPlan;

    public PaymentPlanFlow(Injector injector) {
        super(injector);
    }

    @Override
    public Transaction loadTransaction() {
        // The view type is chosen only on the first call, from codes 102, 103 and 2008. After that
        // the same view is kept whatever the state. For other codes a view must already exist, or
        // the next line fails.
        if (summaryView == null) {
            switch (state.getCode()) {
                case 102:
                    summaryView = factory.create(PlanListViews.PlanListView.class);
                    break;
                case 103:
                    summaryView = factory.create(PlanListViews.PlanLoadingView.class);
                    break;
                case 2008:
                    summaryView = factory.create(PlanListViews.PlanErrorView.class);
                    break;
            }
        }
        transaction = summaryView.getTransaction();
        return transaction;
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        // These four errors are shown on the summary view and the use case is reset. An apply
        // failure instead reopens the confirm view with the last selected plan. Any other
        // exception only restarts.
        if (e instanceof ManagerException || e instanceof RetrievePaymentPlansException || e instanceof NoPaymentPlansException || e instanceof NewCustomerException) {
            summaryView.showError(e);
            useCase.reset();
        } else if (e instanceof ApplyPaymentPlanException) {
            if (confirmView == null) {
                confirmView = factory.create(PlanListViews.PlanCallback2.class);
            }
            confirmView.setPlan(selectedPlan);
            useCase.s(this, confirmView, PLAN_ABORT_ID);
        }
        // Runs for every exception, which resumes the plan step or the summary view.
        start(state);
    }

    @Override
    public void onClose(FlowState state) {
        super.onClose(state);
    }

    @Override
    public void start(FlowState state) {
        // The plan step takes priority. Otherwise summaryView must already exist.
        if (planStep != null) {
            planStep.resume();
        } else {
            summaryView.resume();
        }
    }

    @Override
    public void stop(FlowState state) {
        if (planStep != null) {
            planStep.pause();
        } else {
            summaryView.pause();
        }
    }

    @Override
    public void clear() {
        super.clear();

        if (planStep != null) {
            planStep.dispose();
        }

        planStep = null;
    }

    @Override
    public void onFlowResult(NavigationTarget step) {
        // The plan step's result is handled here and not forwarded to the parent.
        if (step == planStep) {
            planStep = null;
            step.finishScreen();
            return;
        }
        super.onFlowResult(step);
    }

    @Override
    public void skip() {
        useCase.n(planRequestId);
    }

    @Override
    public void selectPlan(PaymentPlan plan) throws UndoException, InterruptedException {
        // selectedPlan is only updated when the step is created. A second selection while it is
        // open keeps the first plan.
        if (planStep == null) {
            planStep = factory.create(PlanListViews.PlanDetailView.class);
            selectedPlan = plan;
            planStep.setPlan(plan);
        }

        useCase.s(this, planStep, planRequestId);
    }

    @Override
    public void onUndo(NavigationTarget step, boolean isCurrent) {
        if (isCurrent) {
            if (step == planStep) {
                planStep = null;
            }
            // When current, the removed step is disposed whatever it is. The parent still receives
            // the removal.
            step.finishScreen();
        }
        super.onChildRemoved(step, isCurrent);
    }

}

/*
 * Presents the apply-payment-plan use case: it reads a transaction from a summary view, asks the
 * user to pick a plan from a list, shows the chosen plan for confirmation, and sends errors and
 * progress to the visible screen. Questions go out through flow.ask under PLAN_PICK_ID or
 * PLAN_ABORT_ID and are answered by setPlan and by onConfirm or proceed; refresh completes
 * PLAN_RETRY_ID. attach must run first. The transaction read in getTransaction is kept so that the
 * confirmation and completion steps can use it.
 */
package app.payment;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.PlanListViews;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import java.util.List;
import java.util.UUID;
import javax.inject.Inject;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.uc.ApplyPaymentPlanException;
import lib.ibm.uc.ApplyPaymentPlanUseCase;
import lib.ibm.uc.ManagerException;

public class PaymentPlanPresenter implements ApplyPaymentPlanUseCase.PaymentPlanView<FlowState>,
        PlanListViews.PlanPresenter, DataCallback<FlowState> {

    public static final UUID
            PLAN_PICK_ID = InstanceIdStore.loadOrCreateUuid(1, PaymentPlanPresenter.class),
            PLAN_ABORT_ID = InstanceIdStore.loadOrCreateUuid(2, PaymentPlanPresenter.class),
            PLAN_RETRY_ID = InstanceIdStore.loadOrCreateUuid(3, PaymentPlanPresenter.class);

    public Presenter flow;
    public FlowState state;

    public Transaction transaction;

    public PlanListViews.PlanListView pickerView;
    public PlanListViews.PlanCallback2 confirmView;
    public PlanListViews.TransactionView summaryView;
    public PlanListViews.PlanDetailView detailView;

    public final Injector factory;

    @Inject
    public PaymentPlanPresenter(Injector factory) {
        this.factory = factory;
    }

    /**
     * Completes the PLAN_ABORT_ID step that savePaymentPlan asks on the confirmation view.
     */
    public void onConfirm() {
        flow.complete(PLAN_ABORT_ID);
    }

    @Override
    public void proceed() {
        onConfirm();
    }

    @Override
    public void refresh() {
        flow.complete(PLAN_RETRY_ID);
    }

    @Override
    public void attach(FlowState flowState, Presenter flow) {
        state = flowState;
        this.flow = flow;
    }

    @Override
    public void onAbort(FlowState flowState) {
        clear();
    }

    @Override
    public void handleError(Exception e) throws UndoException, InterruptedException {
        if (e instanceof ManagerException)
            summaryView.onError2(e);
        else if (e instanceof ApplyPaymentPlanException)
            pickerView.onError2(e);

        // After the error is shown on the screen that matches its type, the flow is reset and
        // onLoaded stops the progress indicator.
        flow.reset();
        onLoaded(state);
    }

    @Override
    public void abort() {
        flow.abort();
    }

    @Override
    public void onLoaded(FlowState flowState) {
        // Progress goes to the picker once it exists, and otherwise to the summary view.
        if (pickerView != null)
            pickerView.onStop2();
        else
            summaryView.onStop2();
    }

    @Override
    public void onFailed(FlowState flowState) {
        if (pickerView != null)
            pickerView.onStart2();
        else
            summaryView.onStart2();
    }

    @Override
    public Transaction getTransaction() {
        // The summary view is chosen once, by state id: 102 gives the loading view and 103 the
        // error view, both cast to TransactionView; any other id creates nothing.
        if (summaryView == null) {
            int id = state.getId();
            if (id != 102) {
                if (id == 103)
                    summaryView = (PlanListViews.TransactionView) factory.create(PlanListViews.PlanErrorView.class);
            } else {
                summaryView = (PlanListViews.TransactionView) factory.create(PlanListViews.PlanLoadingView.class);
            }
        }

        // The transaction is stored for savePaymentPlan and onComplete as well as returned.
        return transaction = summaryView.getTransaction();
    }

    @Override
    public PaymentPlan choosePaymentPlan(Transaction transaction, List<PaymentPlan> paymentPlans) throws UndoException, InterruptedException {
        // The plans are shown only when the picker is first created; a later call that finds the
        // picker kept leaves its contents as they were.
        if (pickerView == null) {
            pickerView = factory.create(PlanListViews.PlanListView.class);
            pickerView.showPlans(transaction, paymentPlans);
        }

        return (PaymentPlan) flow.ask(this, pickerView, PLAN_PICK_ID);
    }

    @Override
    public void savePaymentPlan(PaymentPlan plan) throws UndoException, InterruptedException {
        if (confirmView == null)
            confirmView = factory.create(PlanListViews.PlanCallback2.class);

        // Uses the transaction stored by getTransaction, so that call must come first for the
        // confirmation to show it.
        confirmView.showPlan(transaction, plan);

        flow.ask(this, confirmView, PLAN_ABORT_ID);
    }

    @Override
    public void showPaymentPlan(PaymentPlan savedPlan) throws UndoException, InterruptedException {

    }

    @Override
    public void onActionResult(NavigationTarget view) {
        // Only the picker screen aborts the flow from this callback.
        if (view == pickerView)
            flow.abort();

    }

    @Override
    public void onItemUpdated(FlowState flowState, int id) {
    }

    @Override
    public void onUndo(NavigationTarget view, boolean abort) {
        if (abort) {
            // Dropping an aborted picker or confirmation view makes the next ask create and fill a
            // new one.
            if (view == pickerView)
                pickerView = null;
            if (view == confirmView)
                confirmView = null;

            view.finishScreen();
        }
    }

    @Override
    public void setPlan(PaymentPlan plan) {
        flow.reply(PLAN_PICK_ID, plan);

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setView(PlanListViews.PlanDetailView view) {
        detailView = view;
    }

    @Override
    public void onComplete(FlowState newState) {
        // The transaction is handed back to the summary view before clear, which nulls
        // summaryView.
        summaryView.setTransaction(transaction);
        clear();
    }

    /**
     * Finishes the picker and confirmation screens but only drops the summary view; the detailView
     * set by setView is kept.
     */
    public void clear() {
        if (pickerView != null)
            pickerView.finishScreen();
        if (confirmView != null)
            confirmView.finishScreen();

        pickerView = null;
        confirmView = null;
        summaryView = null;
    }
}

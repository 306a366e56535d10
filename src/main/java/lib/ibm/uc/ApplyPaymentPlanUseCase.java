/*
 * Runs the payment-plan flow: the view supplies a transaction, the manager lists the plans for it,
 * the view lets the user choose and shows the choice, the manager applies it, and the view saves
 * the updated plan. Failures while listing plans are reported and abort the run, while a failure
 * while applying is reported and the run still completes.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

public class ApplyPaymentPlanUseCase extends VoidUseCase<Void> {

    @Inject public PaymentPlanManager planManager;
    @Inject public PaymentPlanView paymentPlanView;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // After base injection, this use case is passed to the credential handler from
        // HandlerRegistry.
        HandlerRegistry.getCredentialHandler().handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> tasks) {
        super.collectViews(tasks);
        tasks.add(paymentPlanView);
    }

    @Override
    public void collectActions(Set<SecondaryActor> tasks) {
        tasks.add(planManager);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute() throws InterruptedException, UndoException {

        try {
            // The same transaction feeds both manager calls, so the plans offered and the plan
            // applied refer to one transaction.
            Transaction transaction = paymentPlanView.getTransaction();
            List<PaymentPlan> paymentPlans = planManager.retrievePaymentPlans(transaction);
            PaymentPlan paymentPlan = paymentPlanView.choosePaymentPlan(transaction, paymentPlans);
            // The chosen plan is shown before it is applied; afterwards the view saves the
            // manager's returned plan, not the chosen one.
            paymentPlanView.showPaymentPlan(paymentPlan);
            PaymentPlan paymentPlanUpdated = planManager.applyPaymentPlan(transaction, paymentPlan);
            paymentPlanView.savePaymentPlan(paymentPlanUpdated);
            complete();

        } catch (ManagerException | RetrievePaymentPlansException | NoPaymentPlansException | NewCustomerException e) {
            // Listing failures, including having no plans or being a new customer, end the use
            // case after reporting.
            paymentPlanView.handleError(e);
            abort();

        } catch (ApplyPaymentPlanException e) {
            // Unlike listing failures, a failed apply still completes; if handleError itself
            // throws UndoException or InterruptedException, that leaves execute before complete.
            paymentPlanView.handleError(e);
            complete();
        }
    }

    public interface PaymentPlanManager<E> extends SecondaryActor<E> {
        List<PaymentPlan> retrievePaymentPlans(Transaction transaction) throws InterruptedException, ManagerException, UndoException, RetrievePaymentPlansException, NoPaymentPlansException, NewCustomerException;
        PaymentPlan applyPaymentPlan(Transaction transaction, PaymentPlan paymentPlan) throws InterruptedException, ApplyPaymentPlanException, UndoException;
    }

    public interface PaymentPlanView<E> extends PrimaryActor<E> {
        Transaction getTransaction();
        PaymentPlan choosePaymentPlan(Transaction transaction, List<PaymentPlan> paymentPlanList) throws UndoException, InterruptedException;
        void showPaymentPlan(PaymentPlan paymentPlan) throws UndoException, InterruptedException;
        void savePaymentPlan(PaymentPlan updatedPaymentPlan) throws UndoException, InterruptedException;
        void handleError(Exception exception) throws UndoException, InterruptedException;
    }
}

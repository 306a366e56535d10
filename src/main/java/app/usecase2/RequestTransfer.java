/*
 * Use case that loads own cards, payee accounts and payment plans through the accounts manager,
 * lets the UI pick a plan and build a transfer, then creates, confirms and submits the plan. The
 * plan the manager returns replaces the local one after create and again after submit. Errors are
 * shown through the UI, and their type decides between abort, undo and complete.
 */
package app.usecase2;

import com.selmelor.dralerel.uc.BalanceTransferException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
import com.bridenix.exceptions.NoPayingCardsException;
import com.bridenix.uc.SubmittingLopException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.di3.AppStores;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.RetrievePaymentPlansException;
import lib.ibm.uc.VoidUseCase;

import app.context.Payee;
import app.context.Transfer;

public class RequestTransfer extends VoidUseCase<Void> {

    @Inject
    public RequestTransferUi ui;

    @Inject
    public AccountsManager accountsManager;


    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.requestTransferComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> attachedUiActors) {
        super.collectViews(attachedUiActors);
        attachedUiActors.add(this.ui);
    }

    /**
     * Registers only accountsManager and does not call the base method.
     */
    @Override
    public void collectActions(Set<SecondaryActor> attachedUseCases) {
        attachedUseCases.add(this.accountsManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        // The three loads run in order before the UI is involved, so a failure in loadOwnCards
        // stops before payees or plans are requested.
        try {
            List<OwnCard> cards = accountsManager.loadOwnCards();
            List<Payee> payees = accountsManager.loadPaymentAccounts();
            Map<String, List<PaymentPlan>> plans = accountsManager.loadPaymentPlans();

            // The UI gets the cards and the whole plans map here; payees are held back until it
            // builds the transfer.
            PaymentPlan plan = ui.selectPaymentPlan(cards, plans);
            Transfer transfer = ui.buildTransfer(payees, plan);
            // The plan chosen in the UI is replaced by the manager's result, and that returned
            // plan is what the confirmation shows and what submit receives.
            plan = accountsManager.createPaymentPlan(transfer, plan);
            ui.showConfirmation(transfer, plan);
            plan = accountsManager.submitPaymentPlan(transfer, plan);
            ui.showPaymentPlan(plan);
            complete();
        } catch (ManagerException | NoPayingCardsException | OutOfOfficeHoursException e) {
            ui.showError(e);
            abort();
        } catch (BalanceTransferException | InvalidStaffIdException | RetrievePaymentPlansException e) {
            ui.showError(e);
            undo();
        } catch (SubmittingLopException e) {
            ui.showError(e);
            complete();
        }
    }

    public interface RequestTransferUi<E> extends PrimaryActor<E> {

        PaymentPlan selectPaymentPlan(List<OwnCard> ownCards, Map<String, List<PaymentPlan>> plans)
                throws UndoException, InterruptedException;

        Transfer buildTransfer(List<Payee> payees, PaymentPlan plan)
                throws UndoException, InterruptedException;

        void showConfirmation(Transfer transfer, PaymentPlan plan)
                throws UndoException, InterruptedException;

        void showError(Exception error) throws UndoException, InterruptedException;

        void showPaymentPlan(PaymentPlan plan) throws UndoException, InterruptedException;
    }

    public interface AccountsManager<E> extends SecondaryActor<E> {

        List<OwnCard> loadOwnCards() throws ManagerException, UndoException, InterruptedException, OutOfOfficeHoursException, NoPayingCardsException;

        List<Payee> loadPaymentAccounts() throws UndoException, InterruptedException, ManagerException;

        Map<String, List<PaymentPlan>> loadPaymentPlans() throws UndoException, InterruptedException, ManagerException, RetrievePaymentPlansException, BalanceTransferException, InvalidStaffIdException;

        PaymentPlan createPaymentPlan(Transfer transfer, PaymentPlan plan)
                throws UndoException, InterruptedException, ManagerException, RetrievePaymentPlansException, BalanceTransferException, InvalidStaffIdException;

        PaymentPlan submitPaymentPlan(Transfer transfer, PaymentPlan plan)
                throws UndoException, InterruptedException, SubmittingLopException;
    }
}

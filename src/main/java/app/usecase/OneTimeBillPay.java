/*
 * Runs a one-off bill payment as a chain of view prompts and manager calls. execute fetches bill
 * categories and lets the user pick one, then fetches that category's issuers and lets the user
 * pick an issuer. The view builds the payment details, which are paid, shown as a receipt and
 * validated before the flow moves to the transfer-payment use case and completes. ui, validator
 * and billersManager come from the registry's component and are registered as actors by the
 * collect methods. A validation, manager or input-field failure at any step shows the error and
 * retries.
 */
package app.usecase;

import com.bridenix.uc.BillInputFieldException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.flow2.FlowState;
import lib.ibm.model.Bill;
import lib.ibm.uc.BillManagerException;
import lib.ibm.uc.TransferPaymentUseCase;
import lib.ibm.uc.VoidUseCase;
import lib.ibm.uc.ValidationException;

public class OneTimeBillPay extends VoidUseCase<Void> {

    @Inject
    public OneTimeBillPay.View2 ui;

    @Inject
    public OneTimeBillPay.Validator validator;

    @Inject
    public OneTimeBillPay.BillersManager billersManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppRegistry.oneTimeBillPayComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(validator);
        actions.add(billersManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {

            // Each list feeds the next prompt: the chosen category decides which issuers getBills
            // returns, and the chosen issuer seeds createPayment.
            List<Bill.BillCategory> categories = billersManager.getBillers();
            Bill.BillCategory category = ui.selectBiller(categories);

            List<Bill.BillIssuer> issuers = billersManager.getBills(category);
            Bill.BillIssuer issuer = ui.selectBill(issuers);

            Bill.BillDetails payment = ui.createPayment(issuer);
            // payBill may reject the entered details with BillInputFieldException, which skips the
            // receipt, validation and navigation.
            billersManager.payBill(payment);

            ui.showPaymentReceipt(payment);

            validator.validatePayment(payment);

            // This line is reached only when every earlier call returned normally, and navigation
            // is requested before complete().
            navigateTo(TransferPaymentUseCase.class);

            complete();

        } catch (ValidationException | BillManagerException | BillInputFieldException e) {
            // UndoException and InterruptedException are not caught here and propagate out of
            // execute.
            ui.showError(e);
            retry();
        }
    }

    public interface View2 extends PrimaryActor<FlowState> {

        Bill.BillCategory selectBiller(List<Bill.BillCategory> billers)
                throws UndoException, InterruptedException;

        Bill.BillIssuer selectBill(List<Bill.BillIssuer> issuers)
                throws UndoException, InterruptedException;

        Bill.BillDetails createPayment(Bill.BillIssuer issuer)
                throws UndoException, InterruptedException;

        void showPaymentReceipt(Bill.BillDetails payment)
                throws UndoException, InterruptedException;

        void showError(Exception e) throws UndoException, InterruptedException;
    }

    public interface Validator<E> extends SecondaryActor<E> {
        void validatePayment(Bill.BillDetails payment) throws ValidationException;
    }

    public interface BillersManager extends SecondaryActor<FlowState> {

        List<Bill.BillCategory> getBillers()
                throws BillManagerException, UndoException, InterruptedException;

        List<Bill.BillIssuer> getBills(Bill.BillCategory category)
                throws BillManagerException, UndoException, InterruptedException;

        void payBill(Bill.BillDetails payment)
                throws BillInputFieldException, UndoException, InterruptedException;

    }

}

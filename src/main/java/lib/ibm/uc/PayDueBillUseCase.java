/*
 * Loads a bill through the view, saves it through the saver, then shows it in the view and
 * completes. A LoadDueBillException from saving is shown through the view's showError, and the use
 * case still completes rather than aborting.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import lib.ibm.model.Bill;

public class PayDueBillUseCase extends VoidUseCase<Void> {

    @Inject
    public BillView view;

    @Inject
    public BillSaver saver;

    @Override
    public void injectComponent() {
        super.injectComponent();
        // The handler is looked up by this use case's token key after the base injection runs.
        HandlerRegistry.getAlternateTokenHandler(getTokenKey()).handle(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(saver);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            Bill bill = view.fetchBill();
            // Saving comes before showing, so showBill runs only when saveBill returns without
            // throwing.
            saver.saveBill(bill);
            view.showBill(bill);
            complete();
        } catch (LoadDueBillException e) {
            view.showError(e);
            // The error path also calls complete(), so a failed save ends the same way as a
            // successful one, after the error is shown.
            complete();
        }
    }

    public interface BillView<E> extends PrimaryActor<E> {

        Bill fetchBill();

        void showBill(Bill bill);

        void showError(Exception e);

    }

    public interface BillSaver<E> extends SecondaryActor<E> {

        void saveBill(Bill bill) throws InterruptedException, LoadDueBillException, UndoException;

    }

}

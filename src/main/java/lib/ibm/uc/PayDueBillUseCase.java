package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.g_2;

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
        // The base class injects first, so these fields are filled after it.
        super.injectComponent();
        HandlerRegistry.getAlternateTokenHandler(getTokenKey()).handle(this);
    }

    @Override
    public void collectViews(Set<d_2> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectActions(Set<g_2> actions) {
        actions.add(saver);
    }

    /**
     * showBill runs only after saveBill returns. A LoadDueBillException skips showBill and sends
     * the error to the view instead. Both paths end with W().
     */
    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            Bill bill = view.fetchBill();
            saver.saveBill(bill);
            view.showBill(bill);
            complete();
        } catch (LoadDueBillException e) {
            view.showError(e);
            complete();
        }
    }

    public interface BillView<E> extends d_2<E> {

        Bill fetchBill();

        void showBill(Bill bill);

        void showError(Exception e);

    }

    public interface BillSaver<E> extends g_2<E> {

        void saveBill(Bill bill) throws InterruptedException, LoadDueBillException, UndoException;

    }

}

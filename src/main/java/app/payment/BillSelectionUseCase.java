package app.payment;

import app.context.Payee;
import app.flow2.FlowState;
import app.navigation.Injector;
import billpay.contract.BillPayContract;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.uc.BillManagerException;

public class BillSelectionUseCase extends BillPaymentPresenter {

    @Inject
    public BillSelectionUseCase(Injector repository, Payee payee) {
        super(repository, payee);
    }

    @Override
    public Bill.BillCategory selectBiller(List<Bill.BillCategory> billers) {
        // Picks the first category whose id is "7" and records it. Without a match, a new default
        // BillCategory is returned and selectedCategory keeps its previous value.
        for (Bill.BillCategory category : billers) {
            if ("7".equals(category.getId())) {
                selectedCategory = category;

                return category;
            }
        }
        return new Bill.BillCategory();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void attach(FlowState state, Presenter controller) {
        super.attach(state, controller);
        // The selection view is created only once, after super.attach has stored the state and
        // controller.
        if (selectionView == null)
            selectionView = repository.create(BillPayContract.BillSelectionView.class);
    }

    @Override
    public void handleError(Exception e) throws UndoException, InterruptedException {
        // BillManagerException is shown on the selection view under ERROR_BILL_ID. Every other
        // error goes to the parent.
        if (e instanceof BillManagerException) {
            selectionView.showError(e);
            controller.ask(this, selectionView, ERROR_BILL_ID);
            onLoaded(state);
        } else super.handleError(e);
    }
}

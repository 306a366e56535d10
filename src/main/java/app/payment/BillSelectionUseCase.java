/*
 * Specializes BillPaymentPresenter for bill selection. selectBiller chooses the category, isReady
 * always reports true, and attach adds a lazily created bill selection view. showError gives
 * BillManagerException its own handling through that view and passes every other exception to the
 * parent.
 */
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
        // BillCategory is returned and category keeps its previous value.
        for (Bill.BillCategory category : billers) {
            if ("7".equals(category.getId())) {
                this.category = category;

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
        // Runs after super.attach and only when no view is held, so reattaching reuses the view;
        // showError relies on it having been set here first.
        if (billSelection == null)
            billSelection = injector.create(BillPayContract.BillSelectionView.class);
    }

    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        if (e instanceof BillManagerException) {
            billSelection.onError2(e);
            // The error is asked under ERROR_BILL_ID on the bill selection view, and onLoaded then
            // receives the inherited request.
            presenter.ask(this, billSelection, ERROR_BILL_ID);
            onLoaded(request);
        } else super.showError(e);
    }
}

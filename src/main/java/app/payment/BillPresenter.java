/*
 * Presenter for a due-bill flow that keeps one confirm-view helper, chosen by the FlowState code
 * in fetchBill, and forwards bill display, errors and start/stop calls to it. attach must run
 * first, and fetchBill must run before showBill, showError, onLoaded or onFailed, because they all
 * use billHelper without a null check.
 */
package app.payment;

import app.billpayment.callback.ConfirmContracts;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;

import com.morkim.tectonic.usecase.Presenter;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.uc.PayDueBillUseCase;

public class BillPresenter implements ConfirmContracts.AbortableAction, PayDueBillUseCase.BillView<FlowState>, DataCallback<FlowState> {

    public final Injector injector;
    public Presenter useCase;
    public FlowState request;
    public ConfirmContracts.ConfirmCallbacks billHelper;
    public Bill bill;

    @Inject
    public BillPresenter(Injector injector) {
        this.injector = injector;
    }

    @Override
    public void abort() {
        // bill is set only by a type 61 fetchBill, so it may still be null here.
        if (bill != null) {
            bill.clear();
        }
        useCase.abort();
    }

    @Override
    public void showError(Exception e) {
        // Calls onStop2 through onLoaded before passing the error on.
        onLoaded(request);
        billHelper.onError2(e);
    }

    @Override
    public void showBill(Bill bill) {
        billHelper.setBill(bill);
    }

    @Override
    public Bill fetchBill() {
        // Codes 58 and 60 create a helper from different view types, and 61 builds one with the
        // use case's event and also keeps its bill. Any other code keeps the previous helper, so
        // the first call needs one of the three.
        int nextScreen = request.getCode();
        switch(nextScreen) {
            case 58:
                billHelper = (ConfirmContracts.ConfirmCallbacks) injector.create(ConfirmContracts.ConfirmView.class);
                break;
            case 60:
                billHelper = (ConfirmContracts.ConfirmCallbacks) injector.create(ConfirmContracts.ConfirmCallback.class);
                break;
            case 61:
                bill = (billHelper = (ConfirmContracts.ConfirmCallbacks) injector.createWith(ConfirmContracts.ConfirmDefaults.class, useCase.getEvent())).getBill();
                break;
        }
        return billHelper.getBill();
    }

    @Override
    public void attach(FlowState flow, Presenter useCase) {
        this.request = flow;
        this.useCase = useCase;
    }

    @Override
    public void onLoaded(FlowState flow) {
        billHelper.onStop2();
    }

    @Override
    public void onFailed(FlowState flow) {
        billHelper.onStart2();
    }

    @Override
    public void onItemUpdated(FlowState flow, int property) {

    }

    @Override
    public void onAbort(FlowState flow) {

    }

    @Override
    public void onComplete(FlowState flow) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean success) {

    }
}

/*
 * Feeds a list of beneficiaries into one of three list views, picked by the request code at
 * attach. Codes 85 and 30 share a beneficiary list callback, 28 gets a beneficiary list view and
 * 29 gets a bill list callback. Items, errors and progress changes go to that view unless the
 * stored request code is 86. attach stores request and session for showBeneficiaries and showError
 * to use later. onComplete and onAbort drop the view so that a later attach picks one again.
 */
package app.payment;

import com.morkim.tectonic.usecase.Presenter;

import java.util.List;

import javax.inject.Inject;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.view.BeneficiaryListViews;
import app.view.BillListViews;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.LoadBeneficiariesUseCase;

public class ReceiptPresenter implements
        BillListViews.ListPresenter,
        LoadBeneficiariesUseCase.BeneficiariesView<FlowState>,
        DataCallback<FlowState> {

    public final Injector factory;

    public BillListViews.ListView callback;

    public FlowState request;
    public Presenter session;

    @Inject
    public ReceiptPresenter(Injector factory) {
        this.factory = factory;
    }

    @Override
    public void showBeneficiaries(List<Beneficiary> beneficiaries) {
        // Checks the request stored at attach, not one passed in with the call.
        if (request.getCode() != 86) {
            callback.setItems(beneficiaries);
        }
    }

    @Override
    public void showError(Exception e) {
        if (request.getCode() != 86) {
            callback.onError2(e);
        }
        // The session is reset even for code 86, where no error is shown.
        session.reset();
    }

    public final void clear() {
        callback = null;
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onLoaded(FlowState request) {
        // attach never picks a view for code 86, so stopping for it is skipped.
        if (request.getCode() != 86) {
            callback.onStop2();
        }
    }

    @Override
    public void attach(FlowState request, Presenter session) {
        this.request = request;
        this.session = session;

        // A view is picked only when none is held, so re-attaching with a different code keeps the
        // first view until clear runs.
        if (callback == null) {
            switch (request.getCode()) {
                case 85:
                case 30:
                    callback = factory.create(BillListViews.BeneficiaryListCallback.class);
                    break;

                case 28:
                    callback = factory.create(BeneficiaryListViews.BeneficiaryListView.class);
                    break;

                case 29:
                    callback = factory.create(BillListViews.BillListCallback.class);
                    break;
            }
        }
    }

    @Override
    public void onFailed(FlowState request) {
        if (request.getCode() != 86){
            callback.onStart2();
        }
    }

    @Override
    public void onItemUpdated(FlowState request, int index) {
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void onUndo(NavigationTarget request, boolean rotation) {
        // no opt
    }
}

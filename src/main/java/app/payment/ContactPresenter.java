/*
 * Presents a single beneficiary. attach creates a list source and a detail callback view through
 * the injector, and fills a newly created detail view with the source's current beneficiary.
 * Loaded details, errors and progress changes then all go to that detail view. attach stores
 * request and session, and showError reads them back. onComplete and onAbort drop both views so
 * the next attach re-creates them, which means the view-facing methods need attach to have run
 * first.
 */
package app.payment;

import com.morkim.tectonic.usecase.Presenter;

import javax.inject.Inject;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase.LoadBeneficiaryDetails;
import app.view.BeneficiaryViews;
import app.view.BillViews;
import lib.ibm.model.Beneficiary;

public class ContactPresenter implements
        BillViews.BillPlaceholder,
        LoadBeneficiaryDetails.LoadBeneficiaryDetailsView,
        DataCallback<FlowState> {

    public final Injector factory;

    public BeneficiaryViews.BeneficiarySource listView;
    public BeneficiaryViews.BeneficiaryCallback detailView;
    public FlowState request;
    public Presenter session;

    @Inject
    public ContactPresenter(Injector factory) {
        this.factory = factory;
    }

    @Override
    public void showError(Exception e) {
        // After the error is reported, the session is reset and onLoaded then stops the detail
        // view's progress.
        detailView.onError2(e);
        session.reset();
        onLoaded(request);
    }

    public final void clear() {
        listView = null;
        detailView = null;
    }

    @Override
    public void onComplete(FlowState request) {
        clear();
    }

    @Override
    public void onLoaded(FlowState request) {
        detailView.onStop2();
    }

    @Override
    public void attach(FlowState request, Presenter session) {
        this.request = request;
        this.session = session;

        // listView has to exist before detailView is built, because the new detail view is filled
        // from listView.
        if (listView == null) {
            listView = factory.create(BeneficiaryViews.BeneficiarySource.class);
        }

        if (detailView == null) {
            detailView = factory.create(BeneficiaryViews.BeneficiaryCallback.class);
            // Only a newly created detail view gets the initial beneficiary; a detail view kept
            // from an earlier attach is not refreshed.
            detailView.showBeneficiary(listView.getBeneficiary());
        }
    }

    @Override
    public Beneficiary getBeneficiary() {
        return listView.getBeneficiary();
    }

    @Override
    public void onFailed(FlowState request) {
        detailView.onStart2();
    }

    @Override
    public void showBeneficiaryDetails(Beneficiary response) {
        detailView.updateBeneficiary(response);
    }

    @Override
    public void onItemUpdated(FlowState request, int position) {
        // No opt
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

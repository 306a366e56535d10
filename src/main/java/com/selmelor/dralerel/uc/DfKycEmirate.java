/*
 * Runs one sequential flow. It checks the customer for a duplicate request and looks for an
 * earlier scan, then either saves profile data taken from the screen or verifies the customer data
 * already on record. Dagger fills the screen actor and the manager before execute runs, and
 * execute passes the customer id and the scan's transaction id from one call to the next.
 * Recoverable failures show an error and call retry, while a duplicate shows its number and
 * completes. UndoException and InterruptedException propagate out of execute.
 */
package com.selmelor.dralerel.uc;

import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.di3.AppStores;
import app.identity.ApiResponse;
import idscan.result.DocumentScanResult;
import app.verify.OnboardPayload;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.uc.VoidUseCase;

import org.json.JSONException;

public class DfKycEmirate extends VoidUseCase<Void> {

    @Inject
    public DfKycEmirateUi ui;

    @Inject
    public DfKycEmirateManager dfKycEmirateManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.profileComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> set) {
        super.collectViews(set);
        set.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> set) {
        set.add(dfKycEmirateManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {

        try {

            String customerId = dfKycEmirateManager.getCustomerId();

            // Throws DuplicateSrException when a duplicate is found. This skips every later step
            // and ends the flow through showDuplicate and complete, not retry.
            dfKycEmirateManager.checkDuplicate(customerId);

            ui.validateCustomer(customerId);

            // A null result means no earlier scan. The flow then only shows the no-document
            // message and still reaches complete().
            DocumentScanResult scanResult = ui.findExistingCard(customerId);

            if (scanResult == null) {
                ui.showNoDocument();
            } else {
                String transactionId = scanResult.getTransactionId();
                OnboardPayload onboardPayload = ui.checkCardStatus(customerId, transactionId, scanResult);
                // The returned list is not kept; a LoadCountryException from this call still leads
                // to showError and retry.
                dfKycEmirateManager.getCountryList(customerId);

                // A missing payload and a payload without customer data are handled the same way:
                // the profile comes from the screen and is saved with updateKycData. A null
                // profile shows the no-document message instead.
                if ( (onboardPayload == null) || (onboardPayload.getCustomerData() == null) ) {
                    CustomerProfile profile = ui.getKycDocument();
                    if(profile == null){
                        ui.showNoDocument();
                    } else {
                        boolean updated =dfKycEmirateManager.updateKycData(customerId, transactionId, profile);
                        ui.navigateWithResult(updated);
                    }
                } else {
                    // The customer data on record is updated on screen and then verified under the
                    // same transaction id.
                    ApiResponse profile = ui.updateDocument(onboardPayload.getCustomerData());
                    boolean updated =dfKycEmirateManager.verifyDocument(customerId, transactionId, profile);
                    ui.navigateWithResult(updated);
                }
            }

            complete();
        } catch (JSONException | ExecutionException | NfcAgeExceedException | LoadCountryException e) {
            ui.showError(e);
            retry();
        } catch (DuplicateSrException e) {
            ui.showDuplicate(e.getSrNumber());
            complete();
        }

    }

    /**
     * Screen-side steps; all but showError and reset may throw UndoException or
     * InterruptedException, which execute lets propagate.
     */
    public interface DfKycEmirateUi<E> extends PrimaryActor<E> {
        CustomerProfile getKycDocument() throws UndoException, InterruptedException;

        void showError(Exception e);

        void hideLoading() throws UndoException, InterruptedException;

        void navigateWithResult(boolean existing) throws UndoException, InterruptedException;

        DocumentScanResult findExistingCard(String customerId) throws UndoException, InterruptedException;

        OnboardPayload checkCardStatus (String eidNumber, String customerId, DocumentScanResult result) throws UndoException, InterruptedException;

        ApiResponse updateDocument(ApiResponse customerData) throws UndoException, InterruptedException;

        void showDuplicate(String srNumber) throws UndoException, InterruptedException;

        void showNoDocument() throws UndoException, InterruptedException;

        void validateCustomer(String customerId) throws UndoException, InterruptedException;

        void reset();
    }

    /**
     * Data-side steps; StpApplyCardManager extends this interface, so any change here also binds
     * its implementations.
     */
    public interface DfKycEmirateManager<E> extends SecondaryActor<E> {

        String getCustomerId() throws InterruptedException, UndoException, ExecutionException;

        void checkDuplicate(String customerId)  throws ExecutionException, DuplicateSrException;

        ArrayList<DfCountry> getCountryList(String eidId) throws LoadCountryException;

        boolean updateKycData(String customerId, String reference, CustomerProfile profile) throws ExecutionException, DuplicateSrException;

        boolean verifyDocument(String eidId, String customerId, ApiResponse countryData) throws InterruptedException, UndoException, ExecutionException, JSONException, NfcAgeExceedException, DuplicateSrException;
    }
}

/*
 * Customer-details step of the existing-customer application: onFirstResult creates an empty
 * ApplicantDetails, injects the fields and registers with repository, and submit sends the filled
 * details to the flow. setUp keeps the ApplicationState it is handed for this step. submit passes
 * the details on only when the mobile number is numeric.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsViewModel;

import javax.inject.Inject;

import contracts.ViewContracts;

public class ETBCustomerDetailsViewModel extends CustomerDetailsViewModel implements ViewContracts.CustomerDetailsView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow;

    /** The application state the flow shows this step with. */
    public ApplicationState applicationState;


    public ETBCustomerDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        // A new ApplicantDetails replaces any earlier one on every first result, so earlier input
        // is dropped before dispatch can call back into this view.
        customerDetails = new ApplicantDetails();
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void setUp(ApplicationState state) {
        applicationState = state;
    }

    @Override
    public void cancelPending() {
        flow.cancelStep(this);
    }

    @Override
    public void submit() {

        // Any exception is routed to onError2, including the one thrown when getRemarks returns
        // null.
        try {
            // When the mobile number is not numeric, nothing is sent and nothing is posted here.
            if (isMobileNumeric()) {

                // a value holding only "+" is sent as empty
                if (customerDetails.getRemarks().equalsIgnoreCase("+")) {
                    customerDetails.setRemarks("");
                }
                flow.setApplicantDetails(customerDetails);
            }
        } catch (Exception e) {
            onError2(e);
        }
    }

}

/*
 * Employment-details step of the existing-customer application: after injection and registration,
 * it validates the form and, on submit, packs the form fields and the profile's phone and e-mail
 * into ContactDetails for the flow. The cancel and continue buttons call the flow directly,
 * without the error routing that onSubmit has.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di.AppRegistry;
import app.di3.AppStores;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsViewModel;

import javax.inject.Inject;

import lib.ibm.model.Applicant;

import org.apache.commons.lang3.StringUtils;

import contracts.ViewContracts;

public class ETBEmploymentDetailsViewModel extends EmploymentDetailsViewModel implements ViewContracts.EmploymentDetailsView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow5;


    public ETBEmploymentDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow5.cancelStep(this);
    }

    /**
     * Only forwards to the superclass handler and adds no behaviour.
     */
    @Override
    public void onError2(Exception error) {
        super.onError2(error);
    }

    @Override
    public boolean isFormValid() {
        // Valid only when StringUtils.isNotEmpty(employmentStatus) holds, income is strictly above zero and the
        // staff id is filled. An income of 0.0 fails.
        final boolean isStaffIdFilled = isStaffIdFilled();

        final boolean isValid = StringUtils.isNotEmpty(employmentStatus) && income > 0.0 && isStaffIdFilled;

        return isValid;
    }

    /**
     * Neither button handler is guarded, so an exception from the flow reaches the caller instead
     * of onError2.
     */
    @Override
    public void onCancelClicked() {
        flow5.proceed();
    }

    @Override
    public void onContinueClicked() {
        flow5.acceptTerms();
    }

    @Override
    public void onSubmit() {
        // Field mapping: employmentStatus goes into emailAddress, income into limit, staffId into
        // companyName and staffIdChecked into primary.
        ContactDetails contactDetails = new ContactDetails();
        contactDetails.emailAddress = employmentStatus;
        contactDetails.limit = income;
        contactDetails.companyName = staffId;
        contactDetails.primary = staffIdChecked;
        // The existing customer's mobile and e-mail are the profile's: this screen hides their fields.
        Applicant customer = AppRegistry.getComponent().getUserManager().getApplicant();
        // These calls run before the try, so a failure in getting the applicant escapes onSubmit
        // instead of going to onError2.
        contactDetails.phoneNumber = customer.getPhone();
        contactDetails.branchCode = customer.getEmail();

        try {
            // Only the flow call is guarded; its exception goes to onError2.
            flow5.setContactDetails(contactDetails);
        } catch (Exception e) {
            onError2(e);
        }

    }
}

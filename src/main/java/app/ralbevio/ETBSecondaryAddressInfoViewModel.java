/*
 * Secondary-contact step of the existing-customer application: onFirstResult creates an empty
 * PhoneDetails, injects the fields and registers with repository. submit checks the phone number
 * before it passes addressModel to the flow.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.selmelor.dralerel.model.PhoneDetails;
import com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoViewModel;
import com.selmelor.pbg.ae.dubaifirst.R;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import contracts.ViewContracts;

public class ETBSecondaryAddressInfoViewModel extends SecondaryAddressInfoViewModel implements ViewContracts.SecondaryAddressView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow;


    public ETBSecondaryAddressInfoViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        // A new PhoneDetails replaces any earlier one on every first result, before dispatch can
        // reach this view.
        addressModel = new PhoneDetails();
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow.cancelStep(this);
    }

    @Override
    public void submit() {

        // The checks run in order and only one message is posted: an invalid number stops here, a
        // valid number equal to registeredNumber posts its own message, and only a valid,
        // different number reaches the flow. getPhone is read outside the try, so a failure there
        // escapes submit.
        if (!isValidMobile(addressModel.getPhone().getNumber())) {
            getErrorLiveData().postValue(getAppContext().getString(R.string.enter_valid_mobile));
        } else if (addressModel.getPhone().equals(registeredNumber)) {
            getErrorLiveData().postValue(getAppContext().getString(R.string.registered_mobile_number_error));
        } else {
            // Only the flow call is guarded; its exception goes to onError2.
            try {
                flow.setPhoneContact(addressModel);
            } catch (Exception e) {
                onError2(e);
            }
        }
    }


}

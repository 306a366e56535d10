/*
 * Specialises the other-employer-address view model for the card-application flow. The first
 * result triggers injection, hands the data to repository and starts a blank AddressDetails.
 * Submitting checks the address's zip code before passing the address to the injected
 * ApplyCardFlowController.
 */
package app.ralbevio;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.model.AddressDetails;
import com.selmelor.dralerel.ui.selfonboarding.OtherEmployerAddressViewModel;

import javax.inject.Inject;

import contracts.ViewContracts.ApplyCardFlowController;
import contracts.ViewContracts.OtherEmployerAddressContract;

public class ETBOtherEmployerAddressViewModel extends OtherEmployerAddressViewModel
        implements OtherEmployerAddressContract {

    @Inject
    public ApplyCardFlowController flowController;

    public ETBOtherEmployerAddressViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent intent) {
        app.di3.AppStores.observable.inject(this);
        repository.dispatch(data, this);
        address = new AddressDetails();
    }

    @Override
    public void cancelPending() {
        flowController.cancelStep(this);
    }

    @Override
    public void onSubmit() {
        // When isValidLandline rejects the zip code, phoneInvalid is set to TRUE and
        // flowController is not called.
        if (!isValidLandline(address.getZipCode())) {
            phoneInvalid.setValue(Boolean.TRUE);
        } else {
            flowController.setAddressDetails(address);
        }
    }
}

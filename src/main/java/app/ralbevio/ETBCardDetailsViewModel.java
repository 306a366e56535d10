/*
 * Card-details step of the existing-customer application: onFirstResult injects flow3 and
 * registers with repository, and onContinue either hands cardDetails to the flow or raises the
 * limit error.
 */
package app.ralbevio;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.selmelor.dralerel.ui.selfonboarding.CardDetailsViewModel;

import javax.inject.Inject;

import contracts.ViewContracts;

public class ETBCardDetailsViewModel extends CardDetailsViewModel implements ViewContracts.CardDetailsView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow3;

    public ETBCardDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow3.cancelStep(this);
    }

    @Override
    public void onContinue() {
        // An out-of-range amount never reaches flow3; posting true to getLimitError is the only
        // effect in that case.
        if (isAmountInRange()) {
            flow3.setApplicantProfile(cardDetails);
        } else {
            getLimitError().postValue(true);
        }
    }
}

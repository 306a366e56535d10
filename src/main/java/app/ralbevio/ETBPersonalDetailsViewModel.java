/*
 * Specialises the personal-details view model for the card-application flow. The first result
 * triggers injection and hands the data to repository, and saving or cancelling goes through the
 * injected ApplyCardFlowController.
 */
package app.ralbevio;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsViewModel;

import javax.inject.Inject;

import contracts.ViewContracts.ApplyCardFlowController;
import contracts.ViewContracts.PersonalDetailsContract;

public class ETBPersonalDetailsViewModel extends PersonalDetailsViewModel
        implements PersonalDetailsContract {

    @Inject
    public ApplyCardFlowController flowController;

    public ETBPersonalDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent intent) {
        // Injection must come before the dispatch, because repository is one of the fields the
        // matching members injector writes.
        app.di3.AppStores.observable.inject(this);
        repository.dispatch(data, this);
    }

    @Override
    public void cancelPending() {
        flowController.cancelStep(this);
    }

    @Override
    public void savePersonalDetails() {
        flowController.setAccountProfile(personalDetails);
    }
}

/*
 * Review step of the existing-customer application, built on TnCFatcaViewModel. submit copies the
 * four checkbox states into a ReviewFlags, stores it in the ResultHolder singleton and then asks
 * the flow to submit the review.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.fatca.TnCFatcaViewModel;
import app.util2.ResultHolder;
import com.selmelor.dralerel.model.ReviewFlags;

import javax.inject.Inject;

import contracts.ViewContracts;

public class ETBReviewViewModel extends TnCFatcaViewModel implements ViewContracts.ReviewView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow;


    public ETBReviewViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow.cancelStep(this);
    }

    @Override
    public void submit() {

        // Mapping: fatcaChecked goes to approved, crsChecked to rejected, tinChecked to pending
        // and tncChecked to flagged.
        ReviewFlags errorData = new ReviewFlags();
        errorData.approved = fatcaChecked;
        errorData.rejected = crsChecked;
        errorData.pending = tinChecked;
        errorData.flagged = tncChecked;
        // Stored before submitReview, so anything reading ResultHolder during the submit sees the
        // flags from this call.
        ResultHolder.getInstance().setErrorData(errorData);
        flow.submitReview();
    }

}

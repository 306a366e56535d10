/*
 * Adapts the shared card-benefits view model to the existing-customer card application by
 * forwarding each user action to the ApplyCardFlowController held in flow2. onFirstResult has to
 * run before any action, because it injects flow2 and then registers this view with repository.
 * acceptTerms and applyPromoCode send any exception from the flow to onError2; the other actions
 * call the flow without a guard.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.selmelor.dralerel.model.ConsentDetails;
import com.selmelor.dralerel.ui.selfonboarding.CardBenefitsViewModel;

import javax.inject.Inject;

import contracts.ViewContracts;

public class ETBCardBenefitsViewModel extends CardBenefitsViewModel implements ViewContracts.CardBenefitsView {

    /**
     * Set by the injection in onFirstResult and null before it, so any action called earlier fails
     * on this field.
     */
    @Inject
    public ViewContracts.ApplyCardFlowController flow2;

    /** The consents the flow shows this step with. */
    public ConsentDetails consentDetails;

    public ETBCardBenefitsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        // Injection comes before dispatch because repository is one of the injected fields, and
        // flow2 must be set before repository hands the result back to this view.
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    /**
     * Only stores the reference; nothing in this class reads consentDetails.
     */
    public void setConsentDetails(ConsentDetails details) {
        consentDetails = details;
    }

    @Override
    public void cancelPending() {
        flow2.cancelStep(this);
    }

    @Override
    public void continueFlow() {
        flow2.proceed();
    }

    @Override
    public void acceptTerms() {
        try {
            flow2.acceptTerms();
        } catch (Exception e) {
            onError2(e);
        }
    }

    @Override
    public void resetSelection() {
        flow2.reset();
    }

    @Override
    public void applyPromoCode() {
        try {
            // promoCode is inherited state and is passed as it stands.
            flow2.applyPromo(promoCode);
        } catch (Exception e) {
            onError2(e);
        }
    }
}

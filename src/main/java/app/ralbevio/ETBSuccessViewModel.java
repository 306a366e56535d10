/*
 * Success step of the existing-customer application, built on CongratulationsViewModel. It loads
 * the success cards through the flow and, on submit, records an analytics value and runs a second
 * injected use case, triggers2. isEligible reads the in-app post-login toggle, and the two text
 * getters return this path's update strings. onFirstResult must run first so that flow and
 * triggers2 are injected.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.core.AnalyticsEvents;
import app.core2.ToggleState;
import app.di3.AppStores;
import app.flow2.FlowState;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.morkim.tectonic.usecase.UseCase2;
import congratulation.CongratulationsViewModel;

import javax.inject.Inject;

import contracts.ViewContracts;

public class ETBSuccessViewModel extends CongratulationsViewModel implements ViewContracts.SuccessView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow;


    @Inject
    public UseCase2<FlowState> triggers2;

    public ETBSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public boolean isEligible() {
        // The result depends only on the stored toggle, not on any state of this step.
        return ToggleState.getInstance(getAppContext()).getInAppPostLogin();
    }

    @Override
    public void cancelPending() {
        flow.cancelStep(this);
    }

    @Override
    public void loadCards() {
        flow.loadSuccessCards();
    }

    @Override
    public void onSubmit() {
        // Set before the use case runs, so the value is already in place when execute starts.
        AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.APP_RATING_ETB);

        // Runs triggers2, not the inherited triggers, with the FlowState whose id is 2017.
        triggers2.execute(FlowState.fromId(2017));
    }

    @Override
    public String getBnplUpdateText() {
        return getAppContext().getString(R.string.bnpl_etb_onboarding_update);
    }

    @Override
    public String getNtbUpdateText() {
        return getAppContext().getString(R.string.onboarding_update);
    }
}

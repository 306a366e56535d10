/*
 * Holds the insurance choices for the select insurance screen. onFirstResult injects the view
 * model and dispatches it through the repository; onResultLoaded then creates repaymentPlanHolder
 * and posts the insurance data from the disbursement info. The two switch flags start true, are
 * set by SelectInsuranceAdapter according to row position, and are copied into that holder by
 * submitInsurance, which saves it through the flow. The adapter posts to promoFlag when a see-more
 * link is tapped or a switch is turned on.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.InsuranceSection;
import com.selmelor.dralerel.model.FieldOptions;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import contracts.ActionContracts;

import app.di3.AppStores;

public class SelectInsuranceViewModel extends BaseViewModel implements ActionContracts.SelectInsuranceView {

    public MutableLiveData<InsuranceSection> repaymentPlanState;
    public MutableLiveData<Boolean> promoFlag;

    /**
     * Both flags start true, so hasInsuranceSelection stays true until both switches are turned
     * off.
     */
    public boolean insuranceSelectedFlag = true;
    public boolean insuranceVisibleFlag = true;
    public FieldOptions repaymentPlanHolder;

    @Inject
    public ActionContracts.ApplicationModel flow;

    public SelectInsuranceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object o, Intent f) {
        // Injection comes first because repository, used on the next line, and flow are filled by
        // injection.
        AppStores.selfOnboardingComponent.injectSelectInsurance(this);
        repository.dispatch(o, this);
    }

    public void setInsuranceVisible(boolean value) {
        this.insuranceVisibleFlag = value;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    public void setInsuranceSelected(boolean value) {
        this.insuranceSelectedFlag = value;
    }

    public void clearRepaymentPlan() {
        // Saves null through the flow instead of a FieldOptions.
        flow.saveRepaymentPlan(null);
    }

    public void setRepaymentPlan(FieldOptions plan) {
        flow.saveRepaymentPlan(plan);
    }

    public MutableLiveData<InsuranceSection> getRepaymentPlanState() {
        if (repaymentPlanState == null) repaymentPlanState = new MutableLiveData<>();
        return repaymentPlanState;
    }

    public MutableLiveData<Boolean> getPromoFlagLive() {
        if (promoFlag == null) promoFlag = new MutableLiveData<>();
        return promoFlag;
    }

    public boolean hasInsuranceSelection() {
        return (insuranceSelectedFlag || insuranceVisibleFlag);
    }

    @Override
    public void onResultLoaded(ApplicationState appState) {
        // The holder is created here once and then reused, so submitInsurance needs this call to
        // have run first.
        if (repaymentPlanHolder == null) repaymentPlanHolder = new FieldOptions();
        // onStart2 and onStop2 surround the post; with no disbursement info nothing is posted, but
        // both calls still run.
        onStart2();
        if (appState.getDisbursementInfo() != null) {
            getRepaymentPlanState().postValue(appState.getDisbursementInfo().getInsuranceData());
        }
        onStop2();
    }

    public void submitInsurance() {
        // The position 1 flag becomes mandatory and the position 0 flag becomes enabled.
        repaymentPlanHolder.setMandatory(insuranceVisibleFlag);
        repaymentPlanHolder.setEnabled(insuranceSelectedFlag);
        setRepaymentPlan(repaymentPlanHolder);
    }
}

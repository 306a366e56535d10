/*
 * Backs the sub-request form. After injection and dispatch it receives a category detail, parties
 * and beneficiaries, publishes their display names through live data, and records the user's picks
 * of language, party and beneficiary by list index. Each pick posts the result of isSubmittable to
 * submitEnabled, and submit hands the three picks to the injected plan presenter. onDetailsLoaded
 * must run before any select method, because those methods read the lists and the detail it
 * stores.
 */
package app.raiserequest;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.Payee;
import app.dralerel.callbacks.ContractViews;
import app.di3.AppStores;

import com.selmelor.dralerel.model.ApplicationSummary;
import com.selmelor.dralerel.model.CategoryItem;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class SubRequestViewModel extends BaseViewModel implements ContractViews.DetailsCallback {

    /**
     * Presenter that receives this view model and creates the plan.
     */

    @Inject
    public ContractViews.PlanPresenter flow;

    /**
     * Set by onDetailsLoaded; isSubmittable dereferences it, so it must be non-null before any
     * select call.
     */
    public CategoryItem detail;

    public ApplicationSummary selectedBeneficiary;
    public List<ApplicationSummary> beneficiaries;

    public Payee selectedParty;
    public List<Payee> parties;

    /**
     * selectLanguage indexes languageIds with the position of the shown language, so the RR_lang
     * and RR_lang_id arrays pair up by position.
     */
    public String selectedLangId;
    public List<String> languageIds;

    public MutableLiveData<List<String>> partyNames;
    public MutableLiveData<List<String>> beneficiaryNames;
    public MutableLiveData<List<String>> languages;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<Boolean> flagState;

    public SubRequestViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object o, Intent intent) {
        // Injection comes first because the next line uses repository, which
        // SubRequestViewModel_MembersInjector assigns along with flow.
        AppStores.formComponent2.inject(this);
        // Passes the result and this view model to repository, which the previous line has just
        // assigned.
        repository.dispatch(o, this);
    }
    /*
     *
     * Business Logic Methods
     */
    // A language must be chosen, a party too when the detail requires one, and a beneficiary.
    public final boolean isSubmittable(){
        // Example: with a language id and a beneficiary chosen but no party, the result is true
        // when detail.isSelected() is false and false when it is true.
        return StringUtils.isNotEmpty(selectedLangId)
                && (!detail.isSelected() || selectedParty != null)
                && selectedBeneficiary != null;

    }
    @Override
    public void cancelPending() {
        super.cancelPending();
        // Reattaches this view model to the plan presenter after the base class cancels pending
        // work.
        flow.attachView(this);
    }

    /**
     * Party names were built from parties in the same order, so a displayed index picks the
     * matching Payee; an out-of-range index throws.
     */
    public void selectParty(int index){
        selectedParty = parties.get(index);
        getSubmitEnabled().postValue(isSubmittable());
    }
    public void selectLanguage(int index){
        selectedLangId = languageIds.get(index);
        getSubmitEnabled().postValue(isSubmittable());
    }
    public void selectBeneficiary(int index){
        selectedBeneficiary = beneficiaries.get(index);
        getSubmitEnabled().postValue(isSubmittable());
    }

    /**
     * Does not check isSubmittable; the current picks, with the party possibly null, go straight
     * to createPlan.
     */
    public void submit(){
        flow.createPlan(selectedLangId,selectedParty, selectedBeneficiary);
    }

    /*
     * Lazily created live data holders
     */
    public MutableLiveData<List<String>> getPartyNames() {
        if (partyNames == null) {partyNames = new MutableLiveData<>();
        } return partyNames;}
    public MutableLiveData<Boolean> getFlagState() {
        if (flagState == null) {flagState = new MutableLiveData<>();
        } return flagState;}
    public MutableLiveData<List<String>> getBeneficiaryNames() {
        if (beneficiaryNames == null) {beneficiaryNames = new MutableLiveData<>();
        } return beneficiaryNames;}
    public MutableLiveData<List<String>> getLanguages() {
        if (languages == null) {languages = new MutableLiveData<>();
        }
        // Unlike the other getters, this one sets the value again on every call, so each call
        // republishes the full list from RR_lang.
        languages.setValue(new ArrayList<>(
                Arrays.asList(getAppContext().getResources().getStringArray(R.array.RR_lang))));
        return languages;
    }

    @Override
    public void onDetailsLoaded(
            CategoryItem detail, List<Payee> parties, List<ApplicationSummary> beneficiaries) {

        this.detail = detail;
        this.parties = parties;
        this.beneficiaries = beneficiaries;

        languageIds = new ArrayList<>(Arrays.asList(
                getAppContext().getResources().getStringArray(R.array.RR_lang_id)));

        List<String> partyNames = new ArrayList<>();
        for (Payee p:
                parties) {
            partyNames.add(p.getName());
        }

        getFlagState().postValue(detail.isSelected());

        // Posts only for a non-empty list, so an empty list leaves any earlier value in place; the
        // same holds for beneficiaries below.
        if(parties.size()>0)
            getPartyNames().postValue(partyNames);

        List<String> relatives = new ArrayList<>();
        for (ApplicationSummary r:
                beneficiaries) {
            relatives.add(r.getDescription());
        }

        if(beneficiaries.size()>0)
            getBeneficiaryNames().postValue(relatives);

    }

   public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }

    /** The flow cancelled this step: the screen closes. */
    @Override
    public void cancel() {
        finishScreen();
    }

    /** Nothing is requested from this screen on its own, so there is nothing to repeat. */
    @Override
    public void retry() {
    }
}

/*
 * Backs a questionnaire screen. After injection it dispatches its first result to the repository,
 * whose onCountriesLoaded callback fills two lazily created LiveData objects: one with the country
 * list and one with stored questionnaire content. When the user saves, saveFatcaDetails packs the
 * answers into one TaxResidencyDetails, leaves it in the ResultHolder singleton and tells the
 * injected flow to submit. cancelPending re-registers this view model as the flow's navigator.
 */
package app.fatca;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.QuestionnaireContent;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.TaxResidencyDetails;
import com.selmelor.dralerel.model.ApplicationState;
import com.bridenix.ui.base.BaseViewModel;

import contracts.ActionContracts;

import app.di3.AppStores;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.FatcaResidentDetail;

import app.util2.ResultHolder;

public class FatcaCrsViewModel extends BaseViewModel implements ActionContracts.BoardingFatcaView {
    public MutableLiveData<ArrayList<DfCountry>> countriesLiveData;
    public MutableLiveData<QuestionnaireContent> detailLiveData;
    @Inject
    public ActionContracts.ApplicationModel flow;

    public FatcaCrsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        AppStores.selfOnboardingComponent.injectFatcaCrs(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        this.flow.setNavigator(this);
    }

    @Override
    public void onCountriesLoaded(ApplicationState state, ArrayList<DfCountry> countries) {
        // Detail content is posted only when both the state and its collateral info exist; the
        // country list is posted either way, even when it is null.
        if (!(state == null || state.getCollateralInfo() == null)) {
            getDetailLiveData().postValue(state.getCollateralInfo());
        }
        getCountriesLiveData().postValue(countries);
    }

    public MutableLiveData<ArrayList<DfCountry>> getCountriesLiveData() {
        if (this.countriesLiveData == null) {
            this.countriesLiveData = new MutableLiveData<>();
        }
        return this.countriesLiveData;
    }

    public MutableLiveData<QuestionnaireContent> getDetailLiveData() {
        if (this.detailLiveData == null) {
            this.detailLiveData = new MutableLiveData<>();
        }
        return this.detailLiveData;
    }

    /**
     * The residency list is read only when isTaxResident is true, so it may be null otherwise but
     * must not be null then.
     */
    public void saveFatcaDetails(boolean isUsPerson, boolean isTaxResident, String placeOfBirth, List<FatcaResidentDetail> fatcaResidentDetails, boolean isCRS) {
        TaxResidencyDetails details = new TaxResidencyDetails();
        details.usPerson = isUsPerson;
        details.taxResidentElsewhere = isTaxResident;
        details.countryOfBirth = placeOfBirth;
        details.verified = isCRS;
        if (isTaxResident) {
            // The first three residencies fill fixed slots; any further entries are ignored
            for (int i = 0; i < fatcaResidentDetails.size(); i++) {
                // Each slot follows one pattern: the tax country is copied, the TIN is copied
                // unless isNoTin is true, the flag stores isNoTin, and the reason description and
                // reason are copied only when isNoTin is true and otherwise set to empty strings.
                // For example, an entry with isNoTin true and reason description "X" gives
                // countryCode "", selfCertified true and taxpayerIdNumber "X".
                if (i == 0) {
                    details.placeOfBirth = fatcaResidentDetails.get(i).getTaxCountry();
                    details.countryCode = fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getTin();
                    details.selfCertified = fatcaResidentDetails.get(i).isNoTin();
                    details.taxpayerIdNumber = !fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getReasonDescription();
                    details.fatcaStatus = !fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getReason();
                } else if (i == 1) {
                    details.residenceAddress = fatcaResidentDetails.get(i).getTaxCountry();
                    details.city = fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getTin();
                    details.hasUsIndicia = fatcaResidentDetails.get(i).isNoTin();
                    details.nationality = !fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getReasonDescription();
                    details.zipCode = !fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getReason();
                } else if (i == 2) {
                    details.phoneNumber = fatcaResidentDetails.get(i).getTaxCountry();
                    details.taxIdentificationNumber = fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getTin();
                    details.exempt = fatcaResidentDetails.get(i).isNoTin();
                    details.sourceOfWealth = !fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getReasonDescription();
                    details.remarks = !fatcaResidentDetails.get(i).isNoTin() ? "" : fatcaResidentDetails.get(i).getReason();
                }
            }
        }
        // submitFatcaDetails takes no arguments, so the details are placed in the ResultHolder
        // singleton first, where other code can read them.
        ResultHolder.getInstance().setResultData(details);
        this.flow.submitFatcaDetails();
    }
}

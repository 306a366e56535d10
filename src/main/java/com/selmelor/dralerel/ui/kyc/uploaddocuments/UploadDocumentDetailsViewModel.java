/*
 * Holds the identity-document form state and decides what Continue does. Each setter writes its
 * input into a slot of one CustomerProfile and re-runs validateForm, which posts whether Continue
 * may be enabled. The document type comes from the upload flow through onProgress. Results reach
 * the activity only through the lazily created LiveData getters, so the activity and this class
 * share each instance once either calls the getter.
 */
package com.selmelor.dralerel.ui.kyc.uploaddocuments;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.bridenix.ui.base.BaseViewModel;

import app.di3.AppStores;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Applicant;

import app.ui.viewmodel.ObservableData;

import org.apache.commons.lang3.StringUtils;

import app.di.AppRegistry;

public class UploadDocumentDetailsViewModel extends BaseViewModel implements DocumentUpload.UploadProgressListener {

    @Inject
    public DocumentUpload.DocumentUploadView flow;
    /**
     * Each LiveData field stays null until its getter creates it, so always read them through the
     * getters.
     */
    public MutableLiveData<Integer> docTypeLiveData;
    public MutableLiveData<Boolean> passportRequired;
    public MutableLiveData<Boolean> invalidIdError;
    public MutableLiveData<Boolean> continueEnabled;
    public MutableLiveData<Boolean> expiryAllowed;

    /**
     * Set by onProgress; 1 selects the passport rules in validateForm and onContinueClicked, and
     * any other value selects the ID rules.
     */
    public int docType = 0;

    public ObservableData<List<String>> countries;


    /**
     * Profile fields act as slots: title holds the ID or passport number, firstName and
     * mobileNumber the picked dates, middleName the nationality, gender its code, maritalStatus
     * the name, lastName the comments, and country the birth country.
     */
    public final CustomerProfile document = new CustomerProfile();

    public UploadDocumentDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Injection must come first because it sets repository and flow, and dispatch uses repository;
     * the nationality names are then posted to getCountriesLiveData observers.
     */
    @Override
    public void onFirstResult(Object result, Intent data) {
        AppStores.uploadComponent.inject(this);
        repository.dispatch(result, this);
        List<String> nationality = DfCountryUtil.getInstance().getCountryNames();
        getCountriesLiveData().postValue(nationality);
    }

    public MutableLiveData<List<String>> getCountriesLiveData() {
        if (countries == null) {
            countries = new ObservableData<>();
        }
        return countries;
    }

    /**
     * After the base cancel, this view model registers itself with the flow as its listener.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setListener(this);
    }

    public MutableLiveData<Integer> getDocTypeLiveData() {
        if (docTypeLiveData == null) {
            docTypeLiveData = new MutableLiveData<>();
        }
        return docTypeLiveData;
    }

    public void refreshDocuments() {
        flow.refresh();
    }

    /**
     * Comments go into lastName, which validateForm never checks, so they are optional.
     */
    public void setComments(String comment) {
        document.setLastName(comment);
        validateForm();
    }

    /**
     * An unknown name is ignored and leaves any earlier country in place, so validation keeps
     * using it.
     */
    public void setCountryOfBirth(String country) {
        DfCountry dfCountry = DfCountryUtil.getInstance().findCountry(country, DfCountryUtil.Type.BIRTH);
        if (dfCountry != null) {
            document.setCountry(dfCountry);
        }
        validateForm();
    }


    public void setEidName(String name) {
        document.setMaritalStatus(name);
        validateForm();
    }


    public void setPassportIssueDate(String issueDate) {
        document.setFirstName(issueDate);
        validateForm();
    }

    /**
     * Passport rules need both date slots, the number, the nationality and a named birth country.
     * ID rules need the first date slot, the number, the name, the nationality and the birth
     * country. For example, an ID form complete except for the name posts false.
     */
    public final void validateForm() {

        boolean continueFormEnabled;
        if (docType == 1) {

            continueFormEnabled = StringUtils.isNotEmpty(document.getMobileNumber()) &&
                    StringUtils.isNotEmpty(document.getFirstName()) &&
                    StringUtils.isNotEmpty(document.getTitle()) &&
                    StringUtils.isNotEmpty(document.getMiddleName()) &&
                    document.getCountry() != null &&
                    StringUtils.isNotEmpty(document.getCountry().getCountryName());

        } else {

            continueFormEnabled = StringUtils.isNotEmpty(document.getFirstName()) &&
                    StringUtils.isNotEmpty(document.getTitle()) &&
                    StringUtils.isNotEmpty(document.getMaritalStatus()) &&
                    StringUtils.isNotEmpty(document.getMiddleName()) &&
                    document.getCountry() != null &&
                    StringUtils.isNotEmpty(document.getCountry().getCountryName());




        }

        getContinueEnabledLiveData().postValue(continueFormEnabled);


    }


    public void setEid(String eidNumber) {
        document.setTitle(eidNumber);
        validateForm();
    }

    public MutableLiveData<Boolean> getExpiryAllowedLiveData() {
        if (expiryAllowed == null) {
            expiryAllowed = new MutableLiveData<>();
        }
        return expiryAllowed;
    }

    public void setPassportExpiryDate(String expirationDate) {
        document.setMobileNumber(expirationDate);
        validateForm();
    }

    /**
     * The raw name is always stored; the country code is set only when the name matches a
     * nationality, and otherwise the previous code stays.
     */
    public void setNationality(String nationality) {
        document.setMiddleName(nationality);
        DfCountry dfCountry = DfCountryUtil.getInstance().findCountry(nationality, DfCountryUtil.Type.NATIONALITY);
        if (dfCountry != null) {
            document.setGender(dfCountry.getCountryCode());
        }
        validateForm();
    }

    public MutableLiveData<Boolean> getPassportRequiredLiveData() {
        if (passportRequired == null) {
            passportRequired = new MutableLiveData<>();
        }
        return passportRequired;
    }

    /**
     * docType is stored at once, so validateForm and onContinueClicked see the new type before the
     * posted value reaches the activity.
     */
    @Override
    public void onProgress(int type) {
        docType = type;
        getDocTypeLiveData().postValue(type);
    }

    public MutableLiveData<Boolean> getContinueEnabledLiveData() {
        if (continueEnabled == null) {
            continueEnabled = new MutableLiveData<>();
        }
        return continueEnabled;
    }

    /**
     * The passport type goes straight to the flow. For the ID type, a prefixed number that matches
     * the account's reference code shows the document, a prefixed number that does not match posts
     * passport-required true, and any other number posts the invalid-ID signal as false.
     */
    public void onContinueClicked() {
        if (docType == 1) {
            flow.showDocument(document);
        } else {
            // Emirates ID numbers start with the UAE country code 784
            if (document.getTitle().startsWith("784")) {
                if (isPassportHolder()) {
                    flow.showDocument(document);
                } else {
                    getPassportRequiredLiveData().postValue(true);
                }

            } else {
                getInvalidIdErrorLiveData().postValue(false);
            }
        }

    }

    /**
     * Compares the entered number with the current applicant's reference code, ignoring case.
     */
    public boolean isPassportHolder() {
        Applicant currentApplicant = AppRegistry.getComponent().getManagerConfig().getAccount();
        String referenceCode = currentApplicant.getReferenceCode();
        return document.getTitle().equalsIgnoreCase(referenceCode);
    }

    public MutableLiveData<Boolean> getInvalidIdErrorLiveData() {
        if (invalidIdError == null) {
            invalidIdError = new MutableLiveData<>();
        }
        return invalidIdError;
    }

    /**
     * The loading and error callbacks are mapped onto the base class's onStart2, onStop2 and
     * onError2.
     */
    @Override
    public void showLoading() {
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }

    @Override
    public void showError(Exception e) {
        onError2(e);
    }
}

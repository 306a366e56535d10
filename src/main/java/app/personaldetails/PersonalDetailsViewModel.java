/*
 * A view model that fills a personal details form from card data delivered to onNfcDataReceived.
 * Each non-empty field is posted to its own lazily created LiveData, and the edited holder is
 * handed to the injected navigator. onFirstResult must run first: it injects interactor and
 * repository, dispatches the result with this view as listener, and seeds selectedCountry.
 * setBirthCountry and setGenderCode write into dataHolder, so they need an earlier
 * onNfcDataReceived with non-null data. submit checks birthDate against MIN_AGE_YEARS before
 * handing dataHolder on. onError turns three known exception types into flags on dedicated
 * LiveData objects.
 */
package app.personaldetails;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.Validators;
import app.di3.AppStores;
import app.identity.CardInfo;
import app.identity.CountryDataResponse;
import app.identity.PersonalDetails;
import app.identity.ReportEnvelope;
import app.util2.DataUtils;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import contracts.DocumentContracts;

public class PersonalDetailsViewModel extends BaseViewModel implements DocumentContracts.StpVerifyEidView {

    /**
     * Null until onFirstResult injects it through stpCardFlowComponent. Every scan, submit and
     * cancel call goes through it.
     */
    @Inject
    public DocumentContracts.StpFlowNavigator interactor;

    /**
     * Starts as an empty DfCountry from onFirstResult and is replaced by setBirthCountry.
     * updateDobValid, submit and getCountryCode all read it.
     */
    public DfCountry selectedCountry;
    /**
     * The last value passed to onNfcDataReceived, which may be null. The birth country and gender
     * setters, and submit, write into it directly.
     */
    public CountryDataResponse dataHolder;

    public MutableLiveData<String> givenNameLiveData;
    public MutableLiveData<String> familyNameLiveData;
    public MutableLiveData<String> birthDateLiveData;
    public MutableLiveData<String> genderLiveData;
    public MutableLiveData<String> nationalityLiveData;
    public MutableLiveData<String> documentNumberLiveData;
    public MutableLiveData<DfCountry> countryLiveData;
    public MutableLiveData<Boolean> dobValidLiveData;
    public MutableLiveData<Boolean> ageExceededLiveData;
    /**
     * The age passed to Validators.isAtLeastAge in submit.
     */
    public static final Integer MIN_AGE_YEARS = 12;
    /**
     * The raw card code, such as M or F, as opposed to the display label from mapGender. submit
     * copies it into dataHolder as the reference.
     */
    public String genderCode;
    public String nationalityCode;
    /**
     * Parsed from the card's birth date. It is set to null when the card has none, so an earlier
     * scan's value never carries over to the age check.
     */
    public Date birthDate;
    public MutableLiveData<Boolean> nationalityInvalidLiveData;
    public MutableLiveData<Boolean> existingCustomerLiveData;
    public MutableLiveData<String> issuerLiveData;
    public MutableLiveData<String> expiryDateLiveData;

    /**
     * Each getter below creates its LiveData on the first call and then returns that same
     * instance, so observers and posting code share one object.
     */
    public MutableLiveData<String> getIssuerLiveData() {
        if (issuerLiveData == null) {
            issuerLiveData = new MutableLiveData<>();
        }
        return issuerLiveData;
    }

    public MutableLiveData<String> getExpiryDateLiveData() {
        if (expiryDateLiveData == null) {
            expiryDateLiveData = new MutableLiveData<>();
        }
        return expiryDateLiveData;
    }

    public MutableLiveData<Boolean> getExistingCustomerLiveData() {
        if (existingCustomerLiveData == null) {
            existingCustomerLiveData = new MutableLiveData<>();
        }
        return existingCustomerLiveData;
    }

    public MutableLiveData<Boolean> getNationalityInvalidLiveData() {
        if (nationalityInvalidLiveData == null) {
            nationalityInvalidLiveData = new MutableLiveData<>();
        }
        return nationalityInvalidLiveData;
    }

    public MutableLiveData<Boolean> getAgeExceededLiveData() {
        if (ageExceededLiveData == null) {
            ageExceededLiveData = new MutableLiveData<>();
        }
        return ageExceededLiveData;
    }

    public MutableLiveData<Boolean> getDobValidLiveData() {
        if (dobValidLiveData == null) {
            dobValidLiveData = new MutableLiveData<>();
        }
        return dobValidLiveData;
    }

    public MutableLiveData<DfCountry> getCountryLiveData() {
        if (countryLiveData == null) {
            countryLiveData = new MutableLiveData<>();
        }
        return countryLiveData;
    }

    public MutableLiveData<String> getDocumentNumberLiveData() {
        if (documentNumberLiveData == null) {
            documentNumberLiveData = new MutableLiveData<>();
        }
        return documentNumberLiveData;
    }

    public PersonalDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection comes first because dispatch uses repository, and the scan and submit calls
        // use interactor.
        AppStores.stpCardFlowComponent.injectPersonalDetails(this);
        repository.dispatch(result, this);
        // A non-null placeholder, so getCountryCode and updateDobValid have an object to read
        // before a birth country is chosen.
        selectedCountry = new DfCountry();
    }

    /**
     * Delegates to the shared DfCountryUtil singleton; the list is not kept in this class.
     */
    public List<String> getCountryNames() {
        return DfCountryUtil.getInstance().getCountryNames();
    }

    public MutableLiveData<String> getFamilyNameLiveData() {
        if (familyNameLiveData == null) {
            familyNameLiveData = new MutableLiveData<>();
        }
        return familyNameLiveData;
    }

    public MutableLiveData<String> getGivenNameLiveData() {
        if (givenNameLiveData == null) {
            givenNameLiveData = new MutableLiveData<>();
        }
        return givenNameLiveData;
    }

    public MutableLiveData<String> getBirthDateLiveData() {
        if (birthDateLiveData == null) {
            birthDateLiveData = new MutableLiveData<>();
        }
        return birthDateLiveData;
    }

    public MutableLiveData<String> getGenderLiveData() {
        if (genderLiveData == null) {
            genderLiveData = new MutableLiveData<>();
        }
        return genderLiveData;
    }

    public MutableLiveData<String> getNationalityLiveData() {
        if (nationalityLiveData == null) {
            nationalityLiveData = new MutableLiveData<>();
        }
        return nationalityLiveData;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Unregisters this view so the interactor no longer calls back after the screen is
        // cancelled.
        interactor.removeListener(this);
    }


    @Override
    public void onNfcDataReceived(CountryDataResponse dataHolder) {
        // Stored before the null check, so a null response also clears the previously held data.
        this.dataHolder = dataHolder;
        if (dataHolder != null) {
            ReportEnvelope dataHolderData = dataHolder.getData();

            PersonalDetails details = null;
            CardInfo cardInfo = null;

            if (dataHolderData != null) {
                details = dataHolderData.getPersonalDetails();
                cardInfo = dataHolderData.getIdentityCardDetails();

                // The passport number, when non-empty, is posted to the nationality LiveData.
                String passportNumber = dataHolderData.getPassportDetails().getPassportNumber();
                if (passportNumber != null && StringUtils.isNotEmpty(passportNumber)) {
                    getNationalityLiveData().postValue(passportNumber);
                }
            }

            if (details != null) {
                // The card's full name is sanitized and posted to the given name LiveData.
                String firstName = details.getFullName();
                if (firstName != null && StringUtils.isNotEmpty(firstName)) {
                    firstName = Validators.sanitizeText(firstName);
                    getGivenNameLiveData().postValue(firstName);
                }

                // The nationality's English description is sanitized and posted to the family name
                // LiveData.
                String familyName = details.getNationality().getEnglishDescription();
                if (familyName != null && StringUtils.isNotEmpty(familyName)) {
                    familyName = Validators.sanitizeText(familyName);
                    getFamilyNameLiveData().postValue(familyName);
                }

                // Stored even when null or empty; no emptiness check applies here.
                nationalityCode = details.getNationality().getCode();

                // The place of birth is posted to the document number LiveData.
                String placeOfBirth = details.getPlaceOfBirth();
                if (placeOfBirth != null && StringUtils.isNotEmpty(placeOfBirth)) {
                    getDocumentNumberLiveData().postValue(placeOfBirth);
                }

                String birthDateStr = details.getBirthDate();
                if (birthDateStr != null && StringUtils.isNotEmpty(birthDateStr)) {
                    // The same string is used twice: it is parsed into birthDate for the age
                    // check, and reformatted from the card pattern to dd/MM/yyyy for display.
                    birthDate = DataUtils.parseDate(details.getBirthDate(), "yyyy-MM-dd'T'hh:mm:ss");
                    String birthDate = DataUtils.reformatDate("yyyy-MM-dd'T'hh:mm:ss", "dd/MM/yyyy", birthDateStr);
                    getBirthDateLiveData().postValue(birthDate);
                } else {
                    birthDate = null;
                }

                String gender = details.getGender().getCode();
                if (gender != null && StringUtils.isNotEmpty(gender)) {
                    // The raw code is kept for submit, while the LiveData receives the localized
                    // label from mapGender.
                    genderCode = gender;
                    getGenderLiveData().postValue(mapGender(gender));
                }
            }

            if (cardInfo != null) {

                // The registrant number is posted to the issuer LiveData.
                String registrarNumber = cardInfo.getRegistrantNumber();
                if (registrarNumber != null && StringUtils.isNotEmpty(registrarNumber)) {
                    getIssuerLiveData().postValue(registrarNumber);
                }

                String expiryDate = cardInfo.getExpiryDate();
                if (expiryDate != null && StringUtils.isNotEmpty(expiryDate)) {
                    // Converted to the same dd/MM/yyyy display pattern as the birth date.
                    expiryDate = DataUtils.reformatDate("yyyy-MM-dd'T'hh:mm:ss", "dd/MM/yyyy", expiryDate);
                    getExpiryDateLiveData().postValue(expiryDate);
                }
            }
        }
    }

    /**
     * Matching ignores case: "m" or "M" returns the first entry of arr_gender, "F" returns the
     * second, and any other code returns "". code must be non-null, because equalsIgnoreCase is
     * called on it; the caller in this class checks for that.
     */
    public final String mapGender(String code) {
        List<String> genders = Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_gender));

        if (code.equalsIgnoreCase("M")) {
            return genders.get(0);
        } else if (code.equalsIgnoreCase("F")) {
            return genders.get(1);
        } else {
            return "";
        }
    }

    @Override
    public void onError(Exception e) {
        // Each known exception posts true to its own flag so the view can show a specific message.
        // Any other exception is passed to the base class's onError2.
        if (e instanceof NfcAgeExceedException) {
            getAgeExceededLiveData().postValue(true);
        } else if (e instanceof InvalidNationalityException) {
            getNationalityInvalidLiveData().postValue(true);
        } else if (e instanceof ExistedCustomerException) {
            getExistingCustomerLiveData().postValue(true);
        } else {
            super.onError2(e);
        }
    }

    public void startNfcScan() {
        // Only asks the interactor to start scanning; card data comes back through the
        // DocumentContracts view methods.
        interactor.startScan();
    }

    public String getAgeErrorMessage() {
        return getAppContext().getString(R.string.stp_sorry_we_cant_proceed_age);
    }

    public String getExistingCustomerError() {
        return getAppContext().getString(R.string.existed_customer_error);
    }

    public final void updateDobValid() {
        // True only when a country object exists and its name is non-empty. The empty placeholder
        // from onFirstResult gives false unless its name is set.
        boolean dobValid = selectedCountry != null && StringUtils.isNotEmpty(selectedCountry.getCountryName());
        dobValidLiveData.postValue(dobValid);
    }

    public void setBirthCountry(String key) {
        // Looks up the key with the BIRTH type and writes the result into dataHolder immediately,
        // so dataHolder must be non-null.
        selectedCountry = DfCountryUtil.getInstance().findCountry(key, DfCountryUtil.Type.BIRTH);
        dataHolder.setCountry(selectedCountry);
        updateDobValid();
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
        dataHolder.setReference(genderCode);
    }

    public void submit() {
        // Reference and country are written again here, so the submitted holder reflects the
        // current choices even if the setters were never called.
        dataHolder.setReference(genderCode);
        dataHolder.setCountry(selectedCountry);
        // When isAtLeastAge returns false for birthDate and 12, nothing is submitted and the age
        // flag is posted instead, the same flag NfcAgeExceedException sets.
        if (Validators.isAtLeastAge(this.birthDate, MIN_AGE_YEARS)) {
            interactor.submit(this.dataHolder);
        } else {
            getAgeExceededLiveData().postValue(true);
        }
    }

    public String getCountryCode() {
        // Returns the country name rather than a code, and "" only when selectedCountry is null.
        return this.selectedCountry != null ? this.selectedCountry.getCountryName() : "";
    }

    public void cancelScan() {
        interactor.cancelScan();
    }
}

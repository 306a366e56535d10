/*
 * View model for the screen that shows identity-card data from a verification response and decides
 * whether onboarding may continue. onFirstResult injects dependencies and passes the incoming
 * result to repository.dispatch, with this object as the view. onVerified fills the LiveData
 * fields from the response and keeps the response. onError maps three exception types to their own
 * flags. submit checks card expiry, then age, before passing the response to flow.setApiResponse.
 * The LiveData getters create their fields lazily, so reading the fields directly can find null.
 */
package app.jalderio.verify;

import org.apache.commons.lang3.StringUtils;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import contracts.ActionContracts;
import app.core.Validators;
import app.di3.AppStores;
import app.identity.ApiResponse;
import app.identity.CardInfo;
import app.identity.PersonalDetails;
import app.identity.ReportDetails;
import app.usecase2.OnBoardingUseCase;
import app.util2.DataUtils;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import cardcontent.CardOffer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class VerifyEmirateIdViewModel extends BaseViewModel implements ActionContracts.VerifyEmirateIdView {
    /**
     * Minimum age in whole years for isAgeAboveMinimum, inclusive: exactly 21 passes.
     */
    public static final Integer MIN_AGE_YEARS = 21;
    @Inject
    public OnBoardingUseCase.OnBoardingManager onBoardingManager;
    @Inject
    public ActionContracts.ApplicationModel flow;
    /**
     * Set by setJaldeRio, replaced by the gender code in onVerified, and copied into the
     * response's reference field by submit.
     */
    public String jaldeRio;
    /**
     * Nationality code taken from the response in onVerified; isRateEligible dereferences it, so
     * that method must run after onVerified.
     */
    public String countryCode;
    public final String UAE_CODE = "ARE";
    /**
     * Set to an empty DfCountry in onFirstResult and replaced by the lookup result in
     * selectBirthCountry.
     */
    public DfCountry birthCountry;
    public CardOffer rateSelection;
    public MutableLiveData<String> genderLiveData;
    public MutableLiveData<String> firstName;
    public MutableLiveData<String> lastName;
    public MutableLiveData<String> dateOfBirthText;
    public MutableLiveData<String> expiryDateText;
    public MutableLiveData<DfCountry> birthCountryLiveData;
    public MutableLiveData<String> nationality;
    public MutableLiveData<String> jaldeRioName;

    public MutableLiveData<Boolean> invalidNationality;
    public MutableLiveData<Boolean> existedCustomer;
    public MutableLiveData<Boolean> expiredEid;
    public MutableLiveData<Boolean> ageExceeded;
    public MutableLiveData<Boolean> countryValid;
    /**
     * The verification response; setJaldeRio, selectBirthCountry and submit all write into it, so
     * each of them needs onVerified to have run first.
     */
    public ApiResponse jaldeRioData;
    /**
     * Parsed in onVerified; isIdNotExpired treats null as expired.
     */
    public Date expiryDate;
    /**
     * Parsed in onVerified; null makes isAgeAboveMinimum compute an age of 0.
     */
    public Date dateOfBirth;

    public VerifyEmirateIdViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Valid only when a country is set and its code is non-empty. The value is posted to the
     * countryValid field directly, so getCountryValid must have created that field first.
     */
    private void updateCountryValidity() {
        boolean valid = birthCountry != null && org.apache.commons.lang3.StringUtils.isNotEmpty(birthCountry.getCountryCode());
        countryValid.postValue(valid);
    }

    /**
     * Maps "M" and "F", in either case, to the first and second entries of the gender string
     * array; any other code gives "".
     */
    private String genderToLabel(String gender) {
        List<String> genders = Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_gender));
        if (gender.equalsIgnoreCase("M")) {
            return genders.get(0);
        } else if (gender.equalsIgnoreCase("F")) {
            return genders.get(1);
        }
        return "";
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection runs before dispatch so the injected fields are in place for anything dispatch
        // triggers.
        AppStores.selfOnboardingComponent.injectVerifyEmirateId(this);
        repository.dispatch(result, this);
        birthCountry = new DfCountry();
    }

    public MutableLiveData<Boolean> getExistedCustomer() {
        if (existedCustomer == null) {
            existedCustomer = new MutableLiveData<>();
        }
        return existedCustomer;
    }

    @Override
    public void cancelPending() {
        flow.onCancel();
    }

    public String getBirthCountryCode() {
        if (birthCountry != null) {
            return birthCountry.getCountryCode();
        } else return "";
    }

    public String getExistedCustomerError() {
        return getAppContext().getString(R.string.existed_customer_error);
    }

    /**
     * True when nationality and chosen rate disagree: a code other than "ARE" with an Emirati
     * rate, or "ARE" with an Expat rate. Example: countryCode "XYZ" with isEmirati() true returns
     * true.
     */
    public boolean isRateEligible() {
        return (!countryCode.equalsIgnoreCase(UAE_CODE) && rateSelection.isEmirati())
                || (countryCode.equalsIgnoreCase(UAE_CODE) && rateSelection.isExpat());
    }

    public MutableLiveData<Boolean> getExpiredEid() {
        if (expiredEid == null) {
            expiredEid = new MutableLiveData<>();
        }
        return expiredEid;
    }

    public MutableLiveData<String> getExpiryDateText() {
        if (expiryDateText == null) {
            expiryDateText = new MutableLiveData<>();
        }
        return expiryDateText;
    }

    public void setJaldeRio(String jaldeRio) {
        this.jaldeRio = jaldeRio;
        // Also writes into jaldeRioData, which is null until onVerified runs.
        jaldeRioData.setReference(jaldeRio);
    }

    public MutableLiveData<String> getGenderLiveData() {
        if (genderLiveData == null) {
            genderLiveData = new MutableLiveData<>();
        }
        return genderLiveData;
    }

    @Override
    public void onVerified(ApiResponse response, CardOffer selection) {
        // A null selection becomes a default CardOffer, so getRateMessage and isRateEligible never
        // dereference null.
        rateSelection = selection != null ? selection : new CardOffer();
        jaldeRioData = response;
        PersonalDetails personalDetails = null;
        CardInfo identityCardDetails = null;
        // Assumes response and its data are non-null; a missing customer section leaves both
        // detail objects null and their blocks are skipped.
        ReportDetails reportDetails = response.getData().getCustomerData();
        if (reportDetails != null) {
            personalDetails = reportDetails.getPersonalDetails();
            identityCardDetails = reportDetails.getIdentityCardDetails();
        }
        if (personalDetails != null) {
            if (personalDetails.getFullName() != null) {
                String fullName = personalDetails.getFullName();
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(fullName)) {
                    // The sanitized full name goes to the firstName LiveData.
                    fullName = Validators.sanitizeText(fullName);
                    getFirstName().postValue(fullName);
                }
            }
            // The nationality's English description goes to lastName and the place of birth to the
            // nationality LiveData. getNationality() on the details object is used without a null
            // check.
            String nationality = personalDetails.getNationality().getEnglishDescription();
            if (nationality != null && org.apache.commons.lang3.StringUtils.isNotEmpty(nationality)) {
                nationality = Validators.sanitizeText(nationality);
                getLastName().postValue(nationality);
            }
            countryCode = personalDetails.getNationality().getCode();
            if (personalDetails.getPlaceOfBirth() != null) {
                getNationality().postValue(personalDetails.getPlaceOfBirth());
            }
            // The birth date is shown as dd/MM/yyyy in the English locale, so 14 May 1990 displays
            // as "14/05/1990".
            dateOfBirth = personalDetails.getBirthDate() != null ? DataUtils.parseDate(personalDetails.getBirthDate(), "yyyy-MM-dd'T'hh:mm:ss") : null;
            if (dateOfBirth != null) {
                String parsedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(DataUtils.parseDate(personalDetails.getBirthDate(), "yyyy-MM-dd'T'hh:mm:ss"));
                getDateOfBirthText().postValue(parsedDate);
            }
            // The gender code feeds both the displayed label and the reference stored on the
            // response.
            if (personalDetails.getGender().getCode() != null) {
                String genderValue = personalDetails.getGender().getCode();
                getGenderLiveData().postValue(genderToLabel(genderValue));
                jaldeRio = genderValue;
                response.setReference(jaldeRio);
            }
        }
        if (identityCardDetails != null) {
            if (identityCardDetails.getRegistrantNumber() != null) {
                getJaldeRioName().postValue(identityCardDetails.getRegistrantNumber());
            }

            // expiryDate, parsed with a 24-hour pattern, drives isIdNotExpired; the display text
            // is parsed again separately.
            expiryDate = identityCardDetails.getExpiryDate() != null ? DataUtils.parseDate(identityCardDetails.getExpiryDate(), "yyyy-MM-dd'T'HH:mm:ss") : null;
            if (expiryDate != null) {
                String parsedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(DataUtils.parseDate(identityCardDetails.getExpiryDate(), "yyyy-MM-dd'T'hh:mm:ss"));
                getExpiryDateText().postValue(parsedDate);
            }
        }
    }

    public void selectBirthCountry(String label) {
        // Looks the label up among birth countries, stores the result on the response and re-posts
        // the validity flag.
        birthCountry = DfCountryUtil.getInstance().findCountry(label, DfCountryUtil.Type.BIRTH);
        jaldeRioData.setCountry(birthCountry);
        updateCountryValidity();
    }

    public MutableLiveData<Boolean> getCountryValid() {
        if (countryValid == null) {
            countryValid = new MutableLiveData<>();
        }
        return countryValid;
    }

    @Override
    public void onError(Exception error) {
        // Each of the three known failures raises its own flag for the screen; any other error
        // goes to the base handler.
        if (error instanceof NfcAgeExceedException) {
            getAgeExceeded().postValue(true);
        } else if (error instanceof InvalidNationalityException) {
            getInvalidNationality().postValue(true);
        } else if (error instanceof ExistedCustomerException) {
            getExistedCustomer().postValue(true);
        } else {
            super.onError2(error);
        }
    }

    @Override
    public void showLoading() {
        // The loading callbacks map onto the base class's onStart2 and onStop2.
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }

    public void submit() {
        // The reference and country are copied in first so the response handed on carries the
        // latest values. Expiry is checked before age, so an expired card held by someone under 21
        // reports only expiredEid.
        jaldeRioData.setReference(jaldeRio);
        jaldeRioData.setCountry(birthCountry);
        if (isIdNotExpired()) {
            if (isAgeAboveMinimum()) {
                flow.setApiResponse(jaldeRioData);
            } else {
                // ageExceeded is raised here for an applicant under the minimum and also in
                // onError for NfcAgeExceedException.
                getAgeExceeded().postValue(true);
            }
        } else {
            getExpiredEid().postValue(true);
        }
    }

    public MutableLiveData<String> getFirstName() {
        if (firstName == null) {
            firstName = new MutableLiveData<>();
        }
        return firstName;
    }

    public MutableLiveData<Boolean> getAgeExceeded() {
        if (ageExceeded == null) {
            ageExceeded = new MutableLiveData<>();
        }
        return ageExceeded;
    }

    public void goBack() {
        flow.onBack();
    }

    public MutableLiveData<String> getLastName() {
        if (lastName == null) {
            lastName = new MutableLiveData<>();
        }
        return lastName;
    }

    public void retryScan() {
        flow.onRestart();
    }

    public MutableLiveData<Boolean> getInvalidNationality() {
        if (invalidNationality == null) {
            invalidNationality = new MutableLiveData<>();
        }
        return invalidNationality;
    }

    public void openCamera() {
        flow.openCamera();
    }

    public boolean isAgeAboveMinimum() {
        // Counts whole years as the year difference, less one if this year's birthday has not
        // arrived. Example: born 15/06/2004 and checked on 10/06/2025 gives 2025-2004 = 21; the
        // month is equal and 10 < 15, so the age is 20 and the result is false. A null birth date
        // leaves both calendars at now, giving age 0.
        Calendar finishDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        if (dateOfBirth != null) {
            startDate.setTime(dateOfBirth);
        }

        // Indicates the age of the user.
        int userAge = finishDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        if (finishDate.get(Calendar.MONTH) < startDate.get(Calendar.MONTH)
                || (finishDate.get(Calendar.MONTH) == startDate.get(Calendar.MONTH)
                && finishDate.get(Calendar.DAY_OF_MONTH) < startDate.get(Calendar.DAY_OF_MONTH))) {
            userAge--;
        }
        return userAge >= MIN_AGE_YEARS;
    }

    public boolean isIdNotExpired() {
        Date currentDate = Calendar.getInstance().getTime();
        // The expiry must be strictly after the current moment; a null expiry counts as expired.
        return expiryDate != null ? expiryDate.after(currentDate) : false;
    }

    public MutableLiveData<DfCountry> getBirthCountryLiveData() {
        if (birthCountryLiveData == null) {
            birthCountryLiveData = new MutableLiveData<>();
        }
        return birthCountryLiveData;
    }

    public MutableLiveData<String> getDateOfBirthText() {
        if (dateOfBirthText == null) {
            dateOfBirthText = new MutableLiveData<>();
        }
        return dateOfBirthText;
    }

    public String getRateMessage() {
        // Emirati is checked before Expat, so an offer flagged as both gets the Emirati message;
        // neither gives "".
        if (rateSelection.isEmirati()) {
            return getAppContext().getString(R.string.ntb_you_are_currently_applying_for_low_rate);
        } else if (rateSelection.isExpat()) {
            return getAppContext().getString(R.string.ntb_as_per_emirates_id);
        }
        return "";
    }

    public MutableLiveData<String> getNationality() {
        if (nationality == null) {
            nationality = new MutableLiveData<>();
        }
        return nationality;
    }

    public MutableLiveData<String> getJaldeRioName() {
        if (jaldeRioName == null) {
            jaldeRioName = new MutableLiveData<>();
        }
        return jaldeRioName;
    }

    public List<String> getCountries() {
        // Returns names from the same DfCountryUtil singleton that selectBirthCountry searches by
        // label.
        return DfCountryUtil.getInstance().getCountryNames();
    }
}

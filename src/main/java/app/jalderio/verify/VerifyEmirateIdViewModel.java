package app.jalderio.verify;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import contracts.ActionContracts;
import app.core.Validators;
import app.di3.AppStores;
import app.identity.ApiResponse;
import app.identity.CardInfo;
import app.identity.PersonalDetails;
import app.identity.ReportDetails;
import app.manager.OnBoarding;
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
    public static final Integer MIN_AGE_YEARS = 21;
    @Inject
    public OnBoarding.OnBoardingManager onBoardingManager;
    @Inject
    public ActionContracts.ApplicationModel flow;
    public String jaldeRio;
    public String countryCode;
    public final String UAE_CODE = "ARE";
    public DfCountry birthCountry;
    public CardOffer rateSelection;
    public d0_2<String> genderLiveData;
    public d0_2<String> firstName;
    public d0_2<String> lastName;
    public d0_2<String> dateOfBirthText;
    public d0_2<String> expiryDateText;
    public d0_2<DfCountry> birthCountryLiveData;
    public d0_2<String> nationality;
    public d0_2<String> jaldeRioName;

    public d0_2<Boolean> invalidNationality;
    public d0_2<Boolean> existedCustomer;
    public d0_2<Boolean> expiredEid;
    public d0_2<Boolean> ageExceeded;
    public d0_2<Boolean> countryValid;
    public ApiResponse jaldeRioData;
    public Date expiryDate;
    public Date dateOfBirth;

    public VerifyEmirateIdViewModel(@NonNull Application application) {
        super(application);
    }

    private void updateCountryValidity() {
        boolean valid = birthCountry != null && org.apache.commons.lang3.t_2.H0(birthCountry.getCode());
        countryValid.o(valid);
    }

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
        AppStores.loanStore.inject(this);
        activityInjector.attach(result, this);
        birthCountry = new DfCountry();
    }

    public d0_2<Boolean> getExistedCustomer() {
        if (existedCustomer == null) {
            existedCustomer = new d0_2<>();
        }
        return existedCustomer;
    }

    @Override
    public void cancelPending() {
        flow.cancelPending();
    }

    public String getBirthCountryCode() {
        if (birthCountry != null) {
            return birthCountry.getCode();
        } else return "";
    }

    public String getExistedCustomerError() {
        return getAppContext().getString(R.string.existed_customer_error);
    }

    public boolean isRateEligible() {
        return (!countryCode.equalsIgnoreCase(UAE_CODE) && rateSelection.isEmirati())
                || (countryCode.equalsIgnoreCase(UAE_CODE) && rateSelection.isExpat());
    }

    public d0_2<Boolean> getExpiredEid() {
        if (expiredEid == null) {
            expiredEid = new d0_2<>();
        }
        return expiredEid;
    }

    public d0_2<String> getExpiryDateText() {
        if (expiryDateText == null) {
            expiryDateText = new d0_2<>();
        }
        return expiryDateText;
    }

    public void setJaldeRio(String jaldeRio) {
        this.jaldeRio = jaldeRio;
        jaldeRioData.setReference(jaldeRio);
    }

    public d0_2<String> getGenderLiveData() {
        if (genderLiveData == null) {
            genderLiveData = new d0_2<>();
        }
        return genderLiveData;
    }

    @Override
    public void populate(ApiResponse response, CardOffer selection) {
        rateSelection = selection != null ? selection : new CardOffer();
        jaldeRioData = response;
        PersonalDetails personalDetails = null;
        CardInfo identityCardDetails = null;
        ReportDetails reportDetails = response.getData().getReportDetails();
        if (reportDetails != null) {
            personalDetails = reportDetails.getPersonalDetails();
            identityCardDetails = reportDetails.getIdentityCardDetails();
        }
        if (personalDetails != null) {
            if (personalDetails.getFullName() != null) {
                String fullName = personalDetails.getFullName();
                if (org.apache.commons.lang3.t_2.H0(fullName)) {
                    fullName = Validators.sanitizeText(fullName);
                    getFirstName().o(fullName);
                }
            }
            personalDetails.getNationality().setName("India");
            String nationality = personalDetails.getNationality().getName();
            if (nationality != null && org.apache.commons.lang3.t_2.H0(nationality)) {
                nationality = Validators.sanitizeText(nationality);
                getLastName().o(nationality);
            }
            countryCode = personalDetails.getNationality().getCode();
            if (personalDetails.getPlaceOfBirth() != null) {
                getNationality().o(personalDetails.getPlaceOfBirth());
            }
            dateOfBirth = personalDetails.getBirthDate() != null ? DataUtils.parseDate(personalDetails.getBirthDate(), "yyyy-MM-dd'T'hh:mm:ss") : null;
            if (dateOfBirth != null) {
                String parsedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(DataUtils.parseDate(personalDetails.getBirthDate(), "yyyy-MM-dd'T'hh:mm:ss"));
                getDateOfBirthText().o(parsedDate);
            }
            if (personalDetails.getGender().getCode() != null) {
                String genderValue = personalDetails.getGender().getCode();
                getGenderLiveData().o(genderToLabel(genderValue));
                jaldeRio = genderValue;
                response.setReference(jaldeRio);
            }
        }
        if (identityCardDetails != null) {
            if (identityCardDetails.getRegistrantNumber() != null) {
                getJaldeRioName().o(identityCardDetails.getRegistrantNumber());
            }

            expiryDate = identityCardDetails.getExpiryDate() != null ? DataUtils.parseDate(identityCardDetails.getExpiryDate(), "yyyy-MM-dd'T'hh:mm:ss") : null;
            if (expiryDate != null) {
                String parsedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(DataUtils.parseDate(identityCardDetails.getExpiryDate(), "yyyy-MM-dd'T'hh:mm:ss"));
                getExpiryDateText().o(parsedDate);
            }
        }
    }

    public void selectBirthCountry(String label) {
        birthCountry = DfCountryUtil.getInstance().findCountry(label, DfCountryUtil.Type.BIRTH);
        jaldeRioData.setCountry(birthCountry);
        updateCountryValidity();
    }

    public d0_2<Boolean> getCountryValid() {
        if (countryValid == null) {
            countryValid = new d0_2<>();
        }
        return countryValid;
    }

    @Override
    public void handleError(Exception error) {
        if (error instanceof NfcAgeExceedException) {
            getAgeExceeded().o(true);
        } else if (error instanceof InvalidNationalityException) {
            getInvalidNationality().o(true);
        } else if (error instanceof ExistedCustomerException) {
            getExistedCustomer().o(true);
        } else {
            super.handleError(error);
        }
    }

    public void submit() {
        jaldeRioData.setReference(jaldeRio);
        jaldeRioData.setCountry(birthCountry);
        if (isIdNotExpired()) {
            if (isAgeAboveMinimum()) {
                flow.verifyJaldeRio(jaldeRioData);
            } else {
                getAgeExceeded().o(true);
            }
        } else {
            getExpiredEid().o(true);
        }
    }

    public d0_2<String> getFirstName() {
        if (firstName == null) {
            firstName = new d0_2<>();
        }
        return firstName;
    }

    public d0_2<Boolean> getAgeExceeded() {
        if (ageExceeded == null) {
            ageExceeded = new d0_2<>();
        }
        return ageExceeded;
    }

    public void goBack() {
        flow.goBack();
    }

    public d0_2<String> getLastName() {
        if (lastName == null) {
            lastName = new d0_2<>();
        }
        return lastName;
    }

    public void retryScan() {
        flow.retryScan();
    }

    public d0_2<Boolean> getInvalidNationality() {
        if (invalidNationality == null) {
            invalidNationality = new d0_2<>();
        }
        return invalidNationality;
    }

    public void openCamera() {
        flow.openCamera();
    }

    public boolean isAgeAboveMinimum() {
        Calendar finishDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        if (dateOfBirth != null) {
            startDate.setTime(dateOfBirth);
        }

        // Indicates the age of the user.
        int userAge = finishDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        if (finishDate.get(Calendar.DAY_OF_YEAR) < startDate.get(Calendar.DAY_OF_YEAR)) {
            userAge--;
        }
        return userAge >= MIN_AGE_YEARS;
    }

    public boolean isIdNotExpired() {
        Date currentDate = Calendar.getInstance().getTime();
        return expiryDate != null ? expiryDate.after(currentDate) : false;
    }

    public d0_2<DfCountry> getBirthCountryLiveData() {
        if (birthCountryLiveData == null) {
            birthCountryLiveData = new d0_2<>();
        }
        return birthCountryLiveData;
    }

    public d0_2<String> getDateOfBirthText() {
        if (dateOfBirthText == null) {
            dateOfBirthText = new d0_2<>();
        }
        return dateOfBirthText;
    }

    public String getRateMessage() {
        if (rateSelection.isEmirati()) {
            return getAppContext().getString(R.string.ntb_you_are_currently_applying_for_low_rate);
        } else if (rateSelection.isExpat()) {
            return getAppContext().getString(R.string.ntb_as_per_emirates_id);
        }
        return "";
    }

    public d0_2<String> getNationality() {
        if (nationality == null) {
            nationality = new d0_2<>();
        }
        return nationality;
    }

    public d0_2<String> getJaldeRioName() {
        if (jaldeRioName == null) {
            jaldeRioName = new d0_2<>();
        }
        return jaldeRioName;
    }

    public List<String> getCountries() {
        return DfCountryUtil.getInstance().getCountryNames();
    }
}

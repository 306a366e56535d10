/*
 * Presents personal and card details from a KYC response as LiveData and lets the user choose a
 * gender and birth country before submitting. bindFlow stores the ApiResponse in kycFlow and posts
 * each non-empty detail. setGenderCode and setBirthCountry write the user's choices straight into
 * that same kycFlow, and submitKyc passes it to repository3. Each LiveData is created lazily by
 * its getter, and canProceed becomes true only once a birth country with a non-empty name is set.
 * An NfcAgeExceedException is turned into the ageExceeded signal instead of going to the base
 * error handling.
 */
package kyc.emirates;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.Validators;
import app.di3.AppStores;
import app.identity.ApiResponse;
import app.identity.CardInfo;
import app.identity.PersonalDetails;
import app.identity.ReportDetails;
import app.util2.DataUtils;
import app.kyc.KycContracts;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.uc.NfcAgeExceedException;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class JaldeRioViewModel extends BaseViewModel implements KycContracts.KycActions {

    /**
     * These LiveData fields stay null until their getter first runs, so read them through the
     * getters.
     */
    public MutableLiveData<String> dateOfBirth;
    public MutableLiveData<String> issuingAuthority;
    public MutableLiveData<String> documentNumber;
    public MutableLiveData<String> countryName;
    public MutableLiveData<String> fullName;
    public MutableLiveData<DfCountry> countryLiveData;
    public MutableLiveData<Boolean> ageExceeded;
    public MutableLiveData<String> genderLabel;
    public MutableLiveData<String> expiryDate;
    public MutableLiveData<Boolean> canProceed;
    /**
     * Set by bindFlow or setGenderCode and copied into kycFlow as its reference.
     */
    public String genderCode;
    /**
     * Holds an empty DfCountry after onFirstResult and is replaced by the lookup in
     * setBirthCountry.
     */
    public DfCountry birthCountry;
    @Inject
    public KycContracts.Repository repository3;
    /**
     * Null until bindFlow runs; setGenderCode, setBirthCountry and submitKyc all dereference it,
     * so they need bindFlow to have received a non-null response.
     */
    public ApiResponse kycFlow;

    public JaldeRioViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object resultData, Intent intent) {
        AppStores.kycComponent.register(this);
        repository.dispatch(resultData, this);
        // Each first result resets the birth country to a fresh DfCountry.
        birthCountry = new DfCountry();
    }

    public MutableLiveData<String> getDateOfBirth() {
        if (this.dateOfBirth == null) {
            this.dateOfBirth = new MutableLiveData<>();
        }
        return this.dateOfBirth;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // The view model attaches itself to repository3 after the base cancellation has run.
        repository3.attach(this);
    }

    public void reset() {
        repository3.clear();
    }

    public MutableLiveData<String> getGenderLabel() {
        if (this.genderLabel == null) {
            this.genderLabel = new MutableLiveData<>();
        }
        return this.genderLabel;
    }

    public final String toGenderLabel(String code) {
        // Labels come from a resource array: index 0 for "M" and index 1 for "F", matched ignoring
        // case, so the array needs at least two entries. For example, "f" gives gender.get(1) and
        // "X" gives "". The code must be non-null, because equalsIgnoreCase is called on it.
        List<String> gender = Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_gender));
        if (code.equalsIgnoreCase("M")) {
            return gender.get(0);
        } else if (code.equalsIgnoreCase("F")) {
            return gender.get(1);
        } else {
            return "";
        }
    }

    public MutableLiveData<Boolean> getCanProceed() {
        if (this.canProceed == null) {
            this.canProceed = new MutableLiveData<>();
        }
        return this.canProceed;
    }

    public MutableLiveData<String> getFullName() {
        if (this.fullName == null) {
            this.fullName = new MutableLiveData<>();
        }
        return this.fullName;
    }

    public MutableLiveData<String> getCountryName() {
        if (this.countryName == null) {
            this.countryName = new MutableLiveData<>();
        }
        return this.countryName;
    }

    public MutableLiveData<String> getDocumentNumber() {
        if (this.documentNumber == null) {
            this.documentNumber = new MutableLiveData<>();
        }
        return this.documentNumber;
    }

    @Override
    public void onError2(Exception throwable) {
        // Only age-exceeded errors are diverted; every other error goes to the base handler.
        if (throwable instanceof NfcAgeExceedException) {
            getAgeExceeded().postValue(Boolean.TRUE);
        } else {
            super.onError2(throwable);
        }
    }

    public void submitKyc() {
        // Copies the current choices in again before submitting, so values assigned directly to
        // the fields still reach the request.
        kycFlow.setReference(this.genderCode);
        kycFlow.setCountry(this.birthCountry);
        repository3.submit(kycFlow);
    }

    public List<String> getCountryList() {
        return DfCountryUtil.getInstance().getCountryNames();
    }

    public MutableLiveData<Boolean> getAgeExceeded() {
        if (this.ageExceeded == null) {
            this.ageExceeded = new MutableLiveData<>();
        }
        return this.ageExceeded;
    }

    public String getBirthCountryCode() {
        // Returns the name held by birthCountry, or "" when no country is set.
        return this.birthCountry != null ? this.birthCountry.getCountryName() : "";
    }

    public final void updateCanProceed() {
        // A null birthCountry, or one whose name is empty, posts false; any non-empty name posts
        // true.
        boolean canProceed = this.birthCountry != null ? StringUtils.isNotEmpty(this.birthCountry.getCountryName()) : false;
        getCanProceed().postValue(canProceed);
    }

    @Override
    public void bindFlow(ApiResponse response) {
        this.kycFlow = response;
        if (kycFlow != null) {
            // getData() is not null-checked, so a non-null response must carry data. Later,
            // getNationality() and getGender() are also dereferenced whenever personal details
            // exist.
            ReportDetails report = kycFlow.getData().getCustomerData();
            PersonalDetails personalDetails = null;
            CardInfo cardInfo = null;
            if (report != null) {
                personalDetails = report.getPersonalDetails();
                cardInfo = report.getIdentityCardDetails();
            }

            // Each value is posted only when it is non-empty, so a missing field leaves the
            // LiveData's earlier value in place.
            if (personalDetails != null) {
                String fullName = personalDetails.getFullName();
                if (fullName != null && StringUtils.isNotEmpty(fullName)) {
                    this.getFullName().postValue(fullName);
                }

                // The nationality's English description is passed through sanitizeText before it
                // is checked.
                String countryName = Validators.sanitizeText(personalDetails.getNationality().getEnglishDescription());
                if (countryName != null && StringUtils.isNotEmpty(countryName)) {
                    this.getCountryName().postValue(countryName);
                }

                String birthPlace = personalDetails.getPlaceOfBirth();
                if (birthPlace != null && StringUtils.isNotEmpty(birthPlace)) {
                    // The place of birth is posted to the documentNumber LiveData.
                    this.getDocumentNumber().postValue(birthPlace);
                }

                String birthDate = personalDetails.getBirthDate();
                if (birthDate != null && StringUtils.isNotEmpty(birthDate)) {
                    // The date is reformatted between the two patterns: a value such as
                    // 1990-05-12T10:30:00 in the first pattern reads 12/05/1990 in the second.
                    String dob = DataUtils.reformatDate("yyyy-MM-dd'T'hh:mm:ss",
                            "dd/MM/yyyy", birthDate);
                    this.getDateOfBirth().postValue(dob);
                }

                String genderCode = personalDetails.getGender().getCode();
                if (genderCode != null && StringUtils.isNotEmpty(genderCode)) {
                    // Stores the raw code for submission and posts its display label.
                    this.genderCode = genderCode;
                    this.getGenderLabel().postValue(toGenderLabel(genderCode));
                }

            }

            if (cardInfo != null) {
                String authority = cardInfo.getRegistrantNumber();
                if (authority != null && StringUtils.isNotEmpty(authority)) {
                    // The card's registrant number is posted to the issuingAuthority LiveData.
                    this.getIssuingAuthority().postValue(authority);
                }

                String expiryDate = cardInfo.getExpiryDate();
                if (expiryDate != null && StringUtils.isNotEmpty(expiryDate)) {
                    String expirationDate = DataUtils.reformatDate("yyyy-MM-dd'T'hh:mm:ss",
                            "dd/MM/yyyy", expiryDate);
                    this.getExpiryDate().postValue(expirationDate);
                }
            }
        }
    }

    public MutableLiveData<DfCountry> getCountry() {
        if (countryLiveData == null) {
            countryLiveData = new MutableLiveData<>();
        }
        return countryLiveData;
    }

    public MutableLiveData<String> getExpiryDate() {
        if (this.expiryDate == null) {
            this.expiryDate = new MutableLiveData<>();
        }
        return this.expiryDate;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
        // Writes straight into kycFlow, so bindFlow must already have set it.
        this.kycFlow.setReference(this.genderCode);
    }

    public void setBirthCountry(String birthCountryLbl) {
        // Looks up the chosen label among the BIRTH-type countries, stores whatever findCountry
        // returns in kycFlow, then recomputes canProceed.
        this.birthCountry = DfCountryUtil.getInstance().findCountry(birthCountryLbl, DfCountryUtil.Type.BIRTH);
        this.kycFlow.setCountry(this.birthCountry);
        updateCanProceed();
    }

    public MutableLiveData<String> getIssuingAuthority() {
        if (this.issuingAuthority == null) {
            this.issuingAuthority = new MutableLiveData<>();
        }
        return this.issuingAuthority;
    }

    public void retry() {
        repository3.retry();
    }

}

/*
 * Holds the editable profile for a details form, offers country names for pickers, and decides
 * when the form may be submitted. Each change handler writes into the shared form object and then
 * calls validateForm, which posts whether the required fields are filled. checkIdPrefix then
 * either submits the form through the injected flow or posts a flag, and proceed asks the flow to
 * move on. Injection happens in onFirstResult, so flow and repository stay null until that call.
 */
package app.kyc;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di.AppRegistry;
import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;
import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.bridenix.ui.base.BaseViewModel;
import lib.ibm.model.Applicant;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class KycJaldeRioDetailsViewModel extends BaseViewModel implements KycContracts.KycJaldeRioDetailsView {

    /**
     * One form object lives as long as the view model. The handlers mutate it, and submitProfile
     * receives this same instance.
     */
    public final CustomerProfile form = new CustomerProfile();
    public List<String> countries;
    public ObservableData<List<String>> countryOptions;
    @Inject
    public KycContracts.Repository flow;
    public MutableLiveData<Boolean> ownerMismatch;
    public MutableLiveData<Boolean> formValid;
    public MutableLiveData<Boolean> idNotEmirates;
    public MutableLiveData<Boolean> nationalityFound;

    public KycJaldeRioDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object themeId, Intent data) {
        AppStores.kycComponent.inject(this);

        repository.dispatch(themeId, this);

        // The list is kept in countries as well as posted, so it can be read without observing the
        // LiveData.
        countries = DfCountryUtil.getInstance().getCountryNames();
        getCountryOptions().postValue(countries);
    }

    /**
     * The return type is MutableLiveData while the stored object is ObservableData, so
     * ObservableData must extend it. The object is created lazily on the first call.
     */
    public MutableLiveData<List<String>> getCountryOptions() {

        if (countryOptions == null) {
            countryOptions = new ObservableData<>();
        }
        return countryOptions;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.detach(this);
    }

    public void proceed() {
        flow.proceedToNext();
    }

    public void onBirthCountryChanged(String text) {
        // When no birth country matches, the form keeps the country chosen earlier, and validation
        // goes on using it.
        DfCountry country = DfCountryUtil.getInstance().findCountry(text, DfCountryUtil.Type.BIRTH);
        if(country != null) {
            form.setCountry(country);
        }

        validateForm();
    }

    public void onDateOfBirthChanged(String text, Date date) {
        form.setFirstName(text);
        validateForm();
    }

    public void onFirstNameChanged(String text) {
        form.setLastName(text);
        validateForm();
    }

    public void onGenderChanged(String text) {
        form.setTitle(text);
        validateForm();
    }

    public void onLastNameChanged(String text) {
        form.setMaritalStatus(text);
        validateForm();
    }

    /**
     * validateForm is called at the end of every change handler. A country whose name is empty
     * still fails the check. For example, with all strings set and a country named "", the result
     * is false.
     */
    public final void validateForm() {
        boolean formValid = StringUtils.isNotEmpty(form.getFirstName())
                && StringUtils.isNotEmpty(form.getTitle())
                && StringUtils.isNotEmpty(form.getMiddleName())
                && form.getCountry() != null
                && StringUtils.isNotEmpty(form.getCountry().getCountryName())
                && StringUtils.isNotEmpty(form.getMaritalStatus());

        // postValue hands the result to the main thread, so quick successive edits may reach
        // observers only as the last posted value.
        getFormValid().postValue(formValid);
    }

    public void onNationalityChanged(String text) {
        form.setMiddleName(text);
        // The text is stored even when no country matches; the country code is stored only on a
        // match.
        DfCountry country = DfCountryUtil.getInstance().findCountry(text, DfCountryUtil.Type.NATIONALITY);
        if(country != null) {
            form.setGender(country.getCountryCode());
        }
        validateForm();
    }

    public MutableLiveData<Boolean> getNationalityFound() {
        if(nationalityFound == null) {
            nationalityFound = new MutableLiveData<>();
        }
        return nationalityFound;
    }

    /**
     * The form title must be non-null before this runs, because startsWith is called on it
     * directly; a passing validateForm ensures that. A matching prefix together with a matching
     * user id submits the form, while a matching prefix with a different id posts true to
     * ownerMismatch.
     */
    public void checkIdPrefix() {
        // Only numbers with the 784 prefix are accepted as Emirates IDs
        boolean hasEmiratesPrefix = form.getTitle().startsWith("784");
        if(hasEmiratesPrefix) {
            if(matchesUserId()) {
                flow.submitProfile(form);
            } else {
                getOwnerMismatch().postValue(true);
            }
        } else {
            getIdNotEmirates().postValue(hasEmiratesPrefix);
        }
    }

    public boolean matchesUserId() {
        // The applicant from the global registry must be non-null. A null reference code makes
        // equalsIgnoreCase return false. Case is ignored, so "a1B" matches "A1b".
        Applicant applicant = AppRegistry.getComponent().getUserManager().getApplicant();
        String userId = applicant.getReferenceCode();
        return form.getTitle().equalsIgnoreCase(userId);
    }

    /**
     * Each flag getter creates its LiveData on the first call, so observers that attach before any
     * post watch the same instance the posts use.
     */
    public MutableLiveData<Boolean> getOwnerMismatch() {
        if(ownerMismatch == null) {
            ownerMismatch = new MutableLiveData<>();
        }
        return ownerMismatch;
    }

    public MutableLiveData<Boolean> getFormValid() {
        if(formValid == null) {
            formValid = new MutableLiveData<>();
        }
        return formValid;
    }

    public MutableLiveData<Boolean> getIdNotEmirates() {
        if(idNotEmirates == null) {
            idNotEmirates = new MutableLiveData<>();
        }
        return idNotEmirates;
    }

}

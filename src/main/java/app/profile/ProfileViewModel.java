/*
 * Fills the profile screen's text values from the injected Applicant and forwards the screen's
 * shortcut and logout actions to the injected triggers use case. The constructor asks the app
 * component to inject triggers and profile, so both are set before loadProfile reads them. Each
 * LiveData is created by its getter on first request, so code should read the getters rather than
 * the public fields.
 */
package app.profile;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import app.flow2.FlowState;

import org.apache.commons.lang3.StringUtils;

import app.di.AppRegistry;

import app.core2.PhoneNumberFormatter;
import app.core2.ProfileImageUtils;

import lib.ibm.model.Applicant;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

public class ProfileViewModel extends BaseViewModel {

    public @Inject UseCase2<FlowState> triggers;
    public @Inject Applicant profile;

    public MutableLiveData<String> title;
    public MutableLiveData<String> fullName;
    public MutableLiveData<String> idNumber;
    public MutableLiveData<String> nationality;
    public MutableLiveData<String> address;
    public MutableLiveData<String> expiry;

    public ProfileViewModel(
            @NonNull Application application
    ) {
        super(application);
        AppRegistry.getComponent().inject(this);
    }

    //region UX binding

    public MutableLiveData<String> getFullName() {
        if (fullName == null) {
            fullName = new MutableLiveData<>();
        }
        return fullName;
    }

    public void dispatchShortcut() {
        // Both dispatch methods run the same use case with a FlowState built from a fixed code;
        // only the code differs.
        triggers.execute(FlowState.of(19));
    }

    public void dispatchLogout() {
        triggers.execute(FlowState.of(8));
    }

    //endregion

    //region Business Logic

    public void loadProfile() {
        // profile.getAddress() is dereferenced below without a null check, so the profile must
        // carry an address; only the area and city inside it may be null.
        getTitle().setValue(ProfileImageUtils.getInitials(profile));

        getFullName().setValue(profile.getFirstName() + " " + profile.getLastName());
        getIdNumber().setValue(StringBuilderHelper.newBuilder("+").append(PhoneNumberFormatter.formatWithCode(profile.getPhone())).toString());
        getNationality().setValue(profile.getEmployer());
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; a birth date of 5
        // March 1990 becomes "05/03/1990".
        getExpiry().setValue(new SimpleDateFormat(
                "dd/MM/yyyy",
                Locale.ENGLISH
        ).format(profile.getBirthDate()));

        // A missing area and an area without a name both become "", which the join below treats as
        // absent.
        String area = profile.getAddress().getArea() != null
                      ? StringUtils.defaultString(profile.getAddress().getArea().getName())
                      : "";

        // area and city name are joined by a comma only when both are present
        String address = new StringBuilder(!StringUtils.isEmpty(area)
                           && profile.getAddress().getCity() != null
                           && !StringUtils.isEmpty(profile.getAddress().getCity().getName())
                   ? area + ", "
                   : area
                )
                .append(profile.getAddress().getCity() != null ? profile.getAddress().getCity().getName() : "")
                .toString();

        // For area "Marina" and city "Dubai" this gives "Marina, Dubai"; with no area it is
        // "Dubai", and with no city object it is "Marina".
        getAddress().setValue(address);
    }

    //endregion

    //region Getters

    public MutableLiveData<String> getAddress() {
        // Each getter creates its LiveData on first call and returns that same instance
        // afterwards, so the observers and loadProfile share one object.
        if (address == null) {
            address = new MutableLiveData<>();
        }
        return address;
    }

    public MutableLiveData<String> getExpiry() {
        if (expiry == null) {
            expiry = new MutableLiveData<>();
        }
        return expiry;
    }

    public MutableLiveData<String> getNationality() {
        if (nationality == null) {
            nationality = new MutableLiveData<>();
        }
        return nationality;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    public MutableLiveData<String> getIdNumber() {
        if (idNumber == null) {
            idNumber = new MutableLiveData<>();
        }
        return idNumber;
    }

    //endregion
}

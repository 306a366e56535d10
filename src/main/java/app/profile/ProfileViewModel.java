package app.profile;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import app.flow2.FlowState;

import org.apache.commons.lang3.t_2;

import app.di.AppRegistry;

import app.core2.PhoneNumberUtils2;
import app.core2.ProfileImageUtils;

import lib.ibm.model.Applicant;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.a_2;

/**
 * Depends on the injected profile. loadProfile must not run before injection.
 */
public class ProfileViewModel extends BaseViewModel {

    public @Inject UseCase2<FlowState> triggers;
    public @Inject Applicant profile;

    public d0_2<String> title;
    public d0_2<String> fullName;
    public d0_2<String> idNumber;
    public d0_2<String> nationality;
    public d0_2<String> address;
    public d0_2<String> expiry;

    public ProfileViewModel(
            @NonNull Application application
    ) {
        super(application);
        // Injection happens in the constructor, so the AppRegistry component must exist before
        // this view model is created.
        AppRegistry.getComponent().inject(this);
    }

    //region UX binding

    public d0_2<String> getFullName() {
        if (fullName == null) {
            fullName = new d0_2<>();
        }
        return fullName;
    }

    public void dispatchShortcut() {
        // Shortcut and logout dispatch different fixed states. The flow handling them has to
        // expect these values.
        triggers.execute(FlowState.of(19));
    }

    public void dispatchLogout() {
        triggers.execute(FlowState.of(8));
    }

    //endregion

    //region Business Logic

    public void loadProfile() {
        // Assumes profile and its address are non-null. Area and city may be null.
        getTitle().r(ProfileImageUtils.getInitials(profile));

        // A null first or last name is concatenated as the text "null".
        getFullName().r(profile.getFirstName() + " " + profile.getLastName());
        getIdNumber().r(a_2.a("+").append(PhoneNumberUtils2.formatWithCode(profile.getPhone())).toString());
        getNationality().r(profile.getEmployer());
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, e.g. 5 March 1990 gives
        // 05/03/1990. A null birth date throws.
        getExpiry().r(new SimpleDateFormat(
                "dd/MM/yyyy",
                Locale.ENGLISH
        ).format(profile.getBirthDate()));

        // A null area is treated as empty. For example, "Marina" with city "Dubai" gives "Marina,
        // Dubai", and no area gives "Dubai".
        String area = profile.getAddress().getArea() != null
                      ? profile.getAddress().getArea()
                      : "";

        // area and city name are joined by a comma only when both are present
        String address = a_2
                .a(!t_2.C0(area)
                           && profile.getAddress().getCity() != null
                           && !t_2.C0(profile.getAddress().getCity().getName())
                   ? area + ", "
                   : area
                )
                .append(profile.getAddress().getCity() != null ? profile.getAddress().getCity().getName() : "")
                .toString();

        getAddress().r(address);
    }

    //endregion

    //region Getters

    public d0_2<String> getAddress() {
        if (address == null) {
            address = new d0_2<>();
        }
        return address;
    }

    public d0_2<String> getExpiry() {
        if (expiry == null) {
            expiry = new d0_2<>();
        }
        return expiry;
    }

    public d0_2<String> getNationality() {
        if (nationality == null) {
            nationality = new d0_2<>();
        }
        return nationality;
    }

    public d0_2<String> getTitle() {
        if (title == null) {
            title = new d0_2<>();
        }
        return title;
    }

    public d0_2<String> getIdNumber() {
        if (idNumber == null) {
            idNumber = new d0_2<>();
        }
        return idNumber;
    }

    //endregion
}

package app.topup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.bridenix.ui.base.BaseViewModel;

/**
 * Getters create each holder on first use, so they never return null. Reading a public field
 * directly before its getter has been called can give null.
 */
public class SolroTixViewModel extends BaseViewModel {

    public d0_2<String> fullName;
    public d0_2<String> expiry;
    public d0_2<String> nationality;

    public SolroTixViewModel(
            @NonNull Application application
    ) {
        super(application);
    }

    public d0_2<String> getFullName() {
        if (fullName == null) {
            fullName = new d0_2<>();
        }
        return fullName;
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
}

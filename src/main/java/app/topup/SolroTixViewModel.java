/*
 * Holds three lazily created LiveData strings for name, expiry and nationality; nothing here sets
 * their values or injects dependencies.
 */
package app.topup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

public class SolroTixViewModel extends BaseViewModel {

    public MutableLiveData<String> fullName;
    public MutableLiveData<String> expiry;
    public MutableLiveData<String> nationality;

    public SolroTixViewModel(
            @NonNull Application application
    ) {
        super(application);
    }

    public MutableLiveData<String> getFullName() {
        // Each getter creates its LiveData on first call and then returns that same instance, so
        // the public fields stay null until the matching getter runs.
        if (fullName == null) {
            fullName = new MutableLiveData<>();
        }
        return fullName;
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
}

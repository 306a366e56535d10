package pinsuccess;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

/**
 * View model of the screen shown once a PIN has been reset. Done closes it, back goes to
 * cancelPending; both are the base view model's.
 */
public class ResetPinSuccessViewModel extends BaseViewModel {

    public ResetPinSuccessViewModel(@NonNull Application application) {
        super(application);
    }
}

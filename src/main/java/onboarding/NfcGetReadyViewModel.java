package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

public class NfcGetReadyViewModel extends BaseViewModel {

    public NfcGetReadyViewModel(@NonNull Application application) {
        super(application);
    }
}

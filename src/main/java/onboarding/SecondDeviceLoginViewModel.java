package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

public class SecondDeviceLoginViewModel extends BaseViewModel {

    public SecondDeviceLoginViewModel(@NonNull Application application) {
        super(application);
    }
}

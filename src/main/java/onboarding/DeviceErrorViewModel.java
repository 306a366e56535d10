package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

public class DeviceErrorViewModel extends BaseViewModel {

    public DeviceErrorViewModel(@NonNull Application application) {
        super(application);
    }
}

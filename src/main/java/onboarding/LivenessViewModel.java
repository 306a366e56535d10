package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

public class LivenessViewModel extends BaseViewModel {

    public LivenessViewModel(@NonNull Application application) {
        super(application);
    }
}

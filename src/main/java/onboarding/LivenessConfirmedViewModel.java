package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

public class LivenessConfirmedViewModel extends BaseViewModel {

    public LivenessConfirmedViewModel(@NonNull Application application) {
        super(application);
    }
}

package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

public class OcrScanViewModel extends BaseViewModel {

    public OcrScanViewModel(@NonNull Application application) {
        super(application);
    }
}

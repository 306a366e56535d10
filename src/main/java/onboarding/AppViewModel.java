package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.ViewContracts;

import com.bridenix.ui.base.BaseViewModel;

public class AppViewModel extends BaseViewModel {

    /** The flow's answers to the NFC read: cleared, completed, cancelled. */
    public ViewContracts.SearchView2.Callback callback;

    public AppViewModel(@NonNull Application application) {
        super(application);
    }
}

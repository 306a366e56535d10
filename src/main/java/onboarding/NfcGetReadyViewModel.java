package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.SettingsViews;
import app.view.ViewContracts;

import com.bridenix.ui.base.BaseViewModel;

public class NfcGetReadyViewModel extends BaseViewModel implements SettingsViews.SettingsHeaderView {

    /** The flow's answers to this screen: onRetry goes on, onCancel goes back. */
    public ViewContracts.ProgressView.ProgressListener listener;

    public NfcGetReadyViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ViewContracts.ProgressView setProgressListener(ViewContracts.ProgressView.ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Continue: the flow goes on to the chip read.
     */
    public void proceed() {
        listener.onRetry();
    }
}

package onboarding;

import android.app.Application;

import androidx.annotation.NonNull;

import app.idscan.ScanResult;
import app.view.ViewContracts;

import com.bridenix.ui.base.BaseViewModel;

/**
 * Base of the liveness view models: holds the handlers the flow sets for an abort and for the
 * verification result.
 */
public class LivenessViewModel extends BaseViewModel implements ViewContracts.DetailView {

    public ViewContracts.DetailView.ErrorHandler errorHandler;
    public ViewContracts.DetailView.CompletionHandler resultHandler;

    public LivenessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initialize(String txId, String customerRef, String customerPhone, ScanResult scanResult) {
    }

    @Override
    public ViewContracts.DetailView setErrorHandler(ViewContracts.DetailView.ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    @Override
    public ViewContracts.DetailView setCompletionHandler(ViewContracts.DetailView.CompletionHandler completionHandler) {
        this.resultHandler = completionHandler;
        return this;
    }
}

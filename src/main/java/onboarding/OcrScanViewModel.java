package onboarding;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.view.ViewContracts;

import com.bridenix.ui.base.BaseViewModel;

/**
 * Base of the ID scan view models: holds the screen attached through attachView and the scan error
 * hooks that subclasses show.
 */
public class OcrScanViewModel extends BaseViewModel implements ViewContracts.SelectionView {

    public ViewContracts.SelectionView.ErrorView view;

    public OcrScanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ViewContracts.SelectionView attachView(ViewContracts.SelectionView.ErrorView view) {
        this.view = view;
        return this;
    }

    @Override
    public void initSession(String userName, String password) {
    }

    public void onFileSizeExceeded() {
    }

    public void onEidExpired() {
    }

    public void onSideNotMatch() {
    }

    public void onOcrException() {
    }

    public void onInvalidEida() {
    }

    /** The screen's view model is injected and handed to the flow that opened the screen. */
    @Override
    public void onFirstResult(Object arg, Intent callback) {
        AppStores.appComponent.injectOtpFragment(this);
        repository.dispatch(arg, this);
    }
}

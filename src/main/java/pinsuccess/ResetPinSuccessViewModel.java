package pinsuccess;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import app.di3.AppStores;
import app.view.TransferViews;

/**
 * View model of the screen shown once a PIN has been reset. Done closes it, back goes to
 * cancelPending; both are the base view model's.
 */
public class ResetPinSuccessViewModel extends BaseViewModel implements TransferViews.TransferEmptyView {

    public ResetPinSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    /** The flow asking for this screen waits for it to hand itself over. */
    @Override
    public void onFirstResult(Object tag, Intent intent) {
        repository = AppStores.appComponent.getTrackingService();
        repository.dispatch(tag, this);
    }

    /** Done (and the flow closing the screen): the flow's callback runs once, then the screen closes. */
    @Override
    public void finishScreen() {
        app.payment.ValidationView.Callback2 next = cancelHandler;
        cancelHandler = null;
        if (next != null) {
            next.run();
        }
        super.finishScreen();
    }
}

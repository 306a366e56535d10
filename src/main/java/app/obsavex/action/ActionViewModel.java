/*
 * Holds the listeners for an option screen and passes user actions on to them. The listener
 * setters that return the view allow chained calls. Dependencies come from the app component when
 * onResumeCheck runs. The first result is handed to the repository with this model as the
 * callback.
 */
package app.obsavex.action;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.view.ViewContracts;
import com.bridenix.ui.base.BaseViewModel;

public class ActionViewModel extends BaseViewModel implements ViewContracts.OptionView {

    public ViewContracts.OptionView.Listener actionListener;
    public ViewContracts.OptionView.OptionListener optionListener;
    public app.payment.ValidationView.Callback2 smsRequestHandler;

    public ActionViewModel(@NonNull Application application) {
        super(application);
    }

    public ViewContracts.OptionView setActionListener(ViewContracts.OptionView.Listener listener) {
        this.actionListener = listener;
        return this;
    }

    @Override
    public void setOnSmsRequested(app.payment.ValidationView.Callback2 onSmsRequested) {
        this.smsRequestHandler = onSmsRequested;
    }

    @Override
    public ViewContracts.OptionView setOptionListener(ViewContracts.OptionView.OptionListener listener) {
        this.optionListener = listener;
        return this;
    }

    @Override
    public void onResumeCheck() {
        AppStores.appComponent.injectActionViewModel(this);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        repository.dispatch(result, this);
    }

    /**
     * Requires setActionListener to have run first, since the listener is called without a null
     * check.
     */
    public void performAction() {
        this.actionListener.onAction();
    }
}

/*
 * Holds the text entered on a screen and forwards submit, continue and load requests to an
 * injected presenter. Presenter callbacks set two LiveData flags or close the screen. init creates
 * the TextValue that onInputChanged writes into, and onFirstResult performs the injection that the
 * presenter calls depend on.
 */
package torlanix.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.TextValue;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import contracts.SettingsContracts;

import app.di3.AppStores;

public class TorlaNixViewModel extends BaseViewModel implements SettingsContracts.RateTask {

    @Inject
    public SettingsContracts.TrackingHandle presenter;

    public TextValue account;

    public MutableLiveData<Boolean> errorState;
    public MutableLiveData<Boolean> loadingState;

    public TorlaNixViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(final Object result, Intent data) {
        // Injection fills presenter here. The dispatch after it hands the result to the base class
        // repository, with this view model as the callback.
        AppStores.primaryComponent.inject(this);
        repository.dispatch(result, this);
    }

    public void onSubmit() {
        presenter.submit(account);
    }

    public void onContinue() {
        presenter.proceed();
    }

    public void loadAccount() {
        presenter.load(null);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Detaches from the presenter after the base cleanup has run.
        this.presenter.detach(this);
    }

    public void showLoading(boolean loading) {
        // postValue may be called from any thread. The value reaches observers on the main thread,
        // and of several quick posts only the last is delivered.
        getLoadingState().postValue(loading);
    }

    public void showError(boolean error) {
        getErrorState().postValue(error);
    }

    /** The loading state is what the screen shows the comment step on. */
    @Override
    public void requestDetails(boolean show) {
        showLoading(show);
    }

    /** The error state is what the screen shows the closing popup on. */
    @Override
    public void complete(boolean done) {
        showError(done);
    }

    /** The flow stopped: the screen closes. */
    @Override
    public void cancel() {
        finishScreen();
    }

    /** Nothing is requested from here, so there is nothing to repeat. */
    @Override
    public void retry() {
    }

    @Override
    public void release() {
        finishScreen();
    }

    public void onInputChanged(Editable s) {
        account.setText(s.toString());
    }

    @Override
    public void init(boolean acquire) {
        account = new TextValue();

        getLoadingState().postValue(acquire);
    }

    /**
     * Created on first use, so observers and posts share one instance.
     */
    public MutableLiveData<Boolean> getErrorState() {
        if (errorState == null) {
            errorState = new MutableLiveData<>();
        }
        return
                errorState;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        if (loadingState == null) {
            loadingState = new MutableLiveData<>();
        }

        return
                loadingState;
    }

}

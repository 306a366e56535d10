/*
 * Lets the user enter a phone number and links it to a single loaded biller through the injected
 * AccountPresenter flow. onFirstResult injects, then dispatches; the account list arrives in
 * onAccountsLoaded, which records the biller only when exactly one is returned. setPhoneNumber
 * stores the number and recomputes the enabled state from isValid, and submit passes the biller
 * id, the number and the entered text to flow.linkAccount.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;

import app.context.Biller;
import app.dralerel.callbacks.AccountContracts;
import app.ui.viewmodel.ObservableData;
import app.di3.AppStores;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;

public class ChangeMobileNumberViewModel extends InputViewModel implements AccountContracts.AccountListCallback {

    /**
     * Set by the injection in onFirstResult; null until that has run.
     */
    @Inject
    public AccountContracts.AccountPresenter flow;

    public MutableLiveData<String> mobileError;
    public MutableLiveData<PhoneNumber> phoneNumberData;

    /**
     * Set only by onAccountsLoaded when exactly one biller arrives; submit reads its id, so submit
     * needs that to have happened first.
     */
    public Biller biller;

    public ChangeMobileNumberViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object data, Intent result) {
        AppStores.component.inject(this);
        repository.dispatch(data, this);
    }

    public MutableLiveData<PhoneNumber> getPhoneNumberData() {
        if (phoneNumberData == null) {
            phoneNumberData = new ObservableData<>();
        }
        return phoneNumberData;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();

        flow.attachView(this);
    }

    @Override
    public void onAccountsLoaded(List<Biller> billers) {
        // With zero or several billers nothing changes; with one, its name goes into the error
        // LiveData, which isValid requires to be non-empty, and the biller is kept for submit.
        if(billers.size() == 1){
            getError().postValue(billers.get(0).getName());
            biller = billers.get(0);
        }
    }

    public MutableLiveData<String> getMobileErrorData() {
        if (mobileError == null) {
            mobileError = new ObservableData<>();
        }
        return mobileError;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        getPhoneNumberData().setValue(phoneNumber);
        // Enabled is recomputed on each number change: a number whose getNumber() is empty, or no
        // biller name loaded yet, leaves it false.
        getEnabled().setValue(isValid());
    }

    public void submit() {
        flow.linkAccount(biller.getId(), getPhoneNumberData().getValue(), getText().getValue());
    }

    @Override
    public void showFieldError(int type) {
        // Only type 2 produces a message; any other type is ignored.
        switch (type) {
            case 2:
                getMobileErrorData().postValue(getAppContext().getString(R.string.error_incorrect_mobile));
                break;
        }

    }

    @Override
    public boolean isValid() {
        // The null check comes first so getNumber is never called on a missing number; the middle
        // check passes only after onAccountsLoaded has put a non-empty name into the error
        // LiveData.
        return getPhoneNumberData().getValue() != null &&
                StringUtils.isNotEmpty(getError().getValue())
                && StringUtils.isNotEmpty(getPhoneNumberData().getValue().getNumber());
    }
}

/*
 * Backs a step that collects a secondary phone contact into a PhoneDetails model and passes it to
 * the injected flow. onFirstResult creates the model, injects dependencies and dispatches the
 * incoming result, and setRegisteredNumber supplies the number that submit must not accept again.
 * Text changes and phone selection recompute submitEnabled, and submit rejects invalid or already
 * registered numbers before calling flow.setPhoneContact.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.usecase2.OnBoardingUseCase;

import com.selmelor.dralerel.model.PhoneDetails;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import contracts.ActionContracts;

import app.ui.viewmodel.ObservableData;

import app.di3.AppStores;

public class SecondaryAddressInfoViewModel extends BaseViewModel implements ActionContracts.SecondaryAddressInfoView {
    @Inject
    public OnBoardingUseCase.OnBoardingManager onBoardingManager;
    @Inject
    public ActionContracts.ApplicationModel flow;

    public MutableLiveData<String> errorLiveData;
    public PhoneDetails addressModel;
    public ObservableData<Boolean> submitEnabled;
    public MutableLiveData<PhoneNumber> phoneNumberLiveData;
    public PhoneNumber registeredNumber;
    public SecondaryAddressInfoViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    /**
     * Requires a non-empty country code and a phone with a non-empty number; a null phone counts
     * as invalid rather than throwing.
     */
    private boolean isFormValid() {
        boolean isPhoneNumberValid = addressModel.getPhone() != null && StringUtils.isNotEmpty(addressModel.getPhone().getNumber());
        return StringUtils.isNotEmpty(addressModel.getCountryCode()) && isPhoneNumberValid;
    }

    /**
     * The model exists before injection and dispatch so setPhoneNumber and the text handler have
     * somewhere to write; injection fills repository, which the next line uses.
     */
    @Override
    public void onFirstResult(Object result, Intent request) {
        addressModel = new PhoneDetails();
        AppStores.selfOnboardingComponent.injectSecondaryAddress(this);
        repository.dispatch(result, SecondaryAddressInfoViewModel.this);
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        getPhoneNumberLiveData().postValue(phoneNumber);
        addressModel.setPhone(phoneNumber);
        getSubmitEnabled().postValue(isFormValid());
    }

    /**
     * Runs the base cancelPending before registering this view model as flow's navigator.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(SecondaryAddressInfoViewModel.this);
    }

    /**
     * The typed text is stored as the model's country code.
     */
    public void onMobileChanged(Editable s) {
        addressModel.setCountryCode(s.toString());
        getSubmitEnabled().postValue(isFormValid());
    }

    /**
     * Needs a phone already set through setPhoneNumber. "512345678" passes isValidMobile, while
     * "412345678" or an eight-digit number gets the invalid-mobile error. A phone equal to
     * registeredNumber gets its own error; otherwise flow receives the model and any exception
     * goes to onError2.
     */
    public void submit() {
        if (!isValidMobile(addressModel.getPhone().getNumber())) {
            getErrorLiveData().postValue(getAppContext().getString(R.string.enter_valid_mobile));
        } else if (addressModel.getPhone().equals(registeredNumber)) {
            getErrorLiveData().postValue(getAppContext().getString(R.string.registered_mobile_number_error));
        } else {
            try {
                flow.setPhoneContact(addressModel);
            } catch (Exception e) {
                onError2(e);
            }
        }
    }

    @Override
    public void setRegisteredNumber(PhoneNumber registeredNumber) {
        this.registeredNumber = registeredNumber;
    }

    public ObservableData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new ObservableData<>();
        }
        return submitEnabled;
    }


    public MutableLiveData<String> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    public MutableLiveData<PhoneNumber> getPhoneNumberLiveData() {
        if (phoneNumberLiveData == null) {
            phoneNumberLiveData = new MutableLiveData<>();
        }
        return phoneNumberLiveData;
    }

    /**
     * True only for nine characters starting with 5.
     */
    public boolean isValidMobile(String phone) {
        return phone.length() == 9 && phone.startsWith("5");
    }
}

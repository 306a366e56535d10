/*
 * Collects an employer address for the self-onboarding flow. onFirstResult creates a fresh
 * AddressDetails, then each field handler stores the raw text in it and reposts formValid from
 * isFormComplete; onSubmit checks the landline format and either flags phoneInvalid or passes the
 * address to the injected flow. The emirate picker works by index into the list that getEmirates
 * loads from resources. The handlers assume onFirstResult has already run, since address stays
 * null until then.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.AddressDetails;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import contracts.ActionContracts;
import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;

public class OtherEmployerAddressViewModel extends BaseViewModel implements ActionContracts.OtherEmployerAddressView {

    @Inject
    public ActionContracts.ApplicationModel flow;

    public ObservableData<List<String>> emirates;
    public ObservableData<Boolean> formValid;
    public MutableLiveData<String> message;
    public MutableLiveData<Boolean> phoneInvalid;

    /**
     * Replaced with a new object on every onFirstResult, so earlier entries do not carry over.
     */
    public AddressDetails address;


    public OtherEmployerAddressViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void onFirstResult(Object response, Intent data) {
        address = new AddressDetails();
        AppStores.selfOnboardingComponent.injectOtherEmployerAddress(this);
        // dispatch uses repository, which the members injector sets, so it comes after the inject
        // call.
        repository.dispatch(response, this);
    }

    public boolean isValidLandline(String line) {
        // Exactly eight characters whose first is 2, 3, 4, 6, 7 or 9: "42345678" passes,
        // "52345678" and "4234567" fail.
        return line.length() == 8 &&
                (line.startsWith("4") || line.startsWith("2") || line.startsWith("6")
                        || line.startsWith("7") || line.startsWith("9") || line.startsWith("3"));
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Registers this view model as navigator on the shared flow; flow must already be
        // injected.
        flow.setNavigator(this);
    }


    public void setOfficeUnit(Editable editable) {
        this.address.setOfficeUnit(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void setArea(Editable editable) {
        this.address.setArea(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void setLandmark(Editable editable) {
        this.address.setLandmark(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void setBuildingName(Editable editable) {
        this.address.setBuilding(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void setStreet(Editable editable) {
        this.address.setStreet(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void onLine1Changed(Editable editable) {
        this.address.setLine1(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void onLine2Changed(Editable editable) {
        this.address.setLine2(editable.toString());
        getFormValid().postValue(isFormComplete());
    }


    public void onEmirateSelected(int index) {
        // index is a position in the list last set on emirates, so getEmirates must have populated
        // it first.
        this.address.setEmirate(emirates.getValue().get(index));
        getFormValid().postValue(isFormComplete());
    }


    public void onCityChanged(Editable editable) {
        this.address.setCity(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void onPostalCodeChanged(Editable editable) {
        this.address.setPostalCode(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public void onPoBoxChanged(Editable editable) {
        this.address.setPoBox(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public ObservableData<List<String>> getEmirates() {
        if (emirates == null) {
            emirates = new ObservableData<>();
        }

        // Each call reloads the resource array into a new ArrayList and reposts it; an empty array
        // posts nothing and keeps any earlier value.
        List<String> list = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_emirate_list)));
        if (list.size() > 0) {
            emirates.postValue(list);
        }
        return emirates;
    }

    public void onLandlineChanged(Editable editable) {
        this.address.setLandline(editable.toString());
        getFormValid().postValue(isFormComplete());
    }

    public MutableLiveData<Boolean> getPhoneInvalid() {
        if (phoneInvalid == null) {
            phoneInvalid = new MutableLiveData<>();
        }
        return phoneInvalid;
    }

    public void onSubmit() {
        // The landline format is checked only here; a wrong format posts true to phoneInvalid and
        // the address is not sent.
        if (!isValidLandline(this.address.getLandline()))
            phoneInvalid.postValue(true);
        else
            flow.setAddressDetails(this.address);

    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    public ObservableData<Boolean> getFormValid() {
        if (formValid == null) {
            formValid = new ObservableData<>();
        }
        return formValid;
    }

    /**
     * All seven fields of the form must pass the check, landline included. The landline format
     * itself is tested only on submit.
     */
    public boolean isFormComplete() {
        return StringUtils.isNotEmpty(this.address.getOfficeUnit()) &&
                StringUtils.isNotEmpty(this.address.getArea()) &&
                StringUtils.isNotEmpty(this.address.getLandmark()) &&
                StringUtils.isNotEmpty(this.address.getBuilding()) &&
                StringUtils.isNotEmpty(this.address.getStreet()) &&
                StringUtils.isNotEmpty(this.address.getLandline()) &&
                StringUtils.isNotEmpty(this.address.getEmirate());
    }


}

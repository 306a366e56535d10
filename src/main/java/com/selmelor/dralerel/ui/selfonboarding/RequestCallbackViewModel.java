/*
 * Backs the request-callback screen of self-onboarding. After onFirstResult creates an empty
 * BillingDetails and performs injection, onRequestLoaded fills that request from a document scan
 * and contact details and posts both to the screen; submitRequest later passes the request to the
 * flow. Status results, callback failures and a liveness-failure lead status reach the screen
 * through LiveData fields.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.bridenix.ui.base.BaseViewModel;

import app.util2.LeadStatus;

import javax.inject.Inject;

import idscan.result.DocumentScanResult;

import contracts.ActionContracts;

import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;

public class RequestCallbackViewModel extends BaseViewModel implements ActionContracts.RequestCallbackView {

    @Inject
    public ActionContracts.ApplicationModel flow;

    public MutableLiveData<ContactDetails> details;

    public MutableLiveData<Boolean> callbackFailed;
    public MutableLiveData<Boolean> livenessFailed;

    public MutableLiveData<StatusResult> response;

    public MutableLiveData<DocumentScanResult> requestResult;

    /**
     * Filled by onRequestLoaded and read by submitRequest; recreated on every onFirstResult.
     */
    public BillingDetails request;

    public RequestCallbackViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void onFirstResult(Object response, Intent data) {
        this.request = new BillingDetails();
        AppStores.selfOnboardingComponent.injectRequestCallback(this);
        // Injection precedes dispatch, which is called on the repository field the members
        // injector sets.
        repository.dispatch(response, this);
    }

    public MutableLiveData<StatusResult> getResponse() {
        if (response == null) {
            response = new MutableLiveData<>();
        }
        return response;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    public void checkLivenessFailure(){
        // The literal is the receiver, so a null lead status yields false instead of an exception;
        // only a match posts true.
        if("LEAD_CREATED_EFR_LIVENESS_FAILED".equals(LeadStatus.leadStatus)){
            getLivenessFailed().postValue(true);
        }
    }

    public void submitRequest() {
        try {
            this.flow.setBillingDetails(this.request);
        } catch (Exception e) {

        }
    }


    @Override
    public void onError(Exception exception) {
        // Callback failures get their own flag; every other exception goes to the base onError2.
        if (exception instanceof RequestCallBackException) {
            getCallbackFailed().postValue(true);
        } else {
            super.onError2(exception);
        }
    }


    public void reloadRequest() {
        this.flow.onCancel();
    }

    public MutableLiveData<Boolean> getCallbackFailed() {
        if (callbackFailed == null) {
            callbackFailed = new MutableLiveData<>();
        }
        return callbackFailed;
    }

    @Override
    public void onStatusResult(StatusResult response) {
        getResponse().postValue(response);
    }

    public MutableLiveData<ContactDetails> getDetails() {
        if (details == null) {
            // Created as ObservableData, which must be a MutableLiveData subtype to fit this
            // field.
            details = new ObservableData<>();
        }
        return details;
    }

    public MutableLiveData<Boolean> getLivenessFailed() {
        if (livenessFailed == null) {
            livenessFailed = new MutableLiveData<>();
        }
        return livenessFailed;
    }

    @Override
    public void onRequestLoaded(DocumentScanResult result, ContactDetails details) {
        // Each value is copied into the request field named on its line, and the phone number is
        // stored as its toString text; the request must already exist, so this runs only after
        // onFirstResult.
        this.request.setStreet(result.getFirstName());
        this.request.setCity(result.getLastName());
        this.request.setPostcode(details.getReferenceCode());
        this.request.setPhone(details.getPhoneNumber().toString());
        this.request.setState(result.getDob());
        this.request.setPoBox(String.valueOf(details.getLimit()));
        this.request.setFax(result.getNationalityFull());

        // Posted after the request is filled, so an observer reacting to these values finds a
        // complete request.
        getRequestResult().postValue(result);
        getDetails().postValue(details);
    }

    public MutableLiveData<DocumentScanResult> getRequestResult() {
        if (requestResult == null) {
            requestResult = new ObservableData<>();
        }
        return requestResult;
    }
}

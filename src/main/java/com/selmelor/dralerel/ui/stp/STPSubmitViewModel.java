/*
 * Presents the outcome of the final submission step of the card flow. onFirstResult injects the
 * navigator and registers this object with the repository, and the flow then calls back through
 * StpErrorListener. onStatusChanged records the email and posts whether sending completed. onError
 * turns an exception into a title, a message and a button label. The screen observes the lazily
 * created LiveData getters, and onResubmit hands control back to the flow.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.uc.DuplicateCardException;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.selmelor.dralerel.uc.EligibilityException;
import com.selmelor.dralerel.uc.PrimaryCardExpiredException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.core.CardProductManager;

import javax.inject.Inject;

import contracts.DocumentContracts;

import app.di3.AppStores;

public class STPSubmitViewModel extends BaseViewModel implements DocumentContracts.StpErrorListener {

    /**
     * Created on the first getErrorMessage call and written only by onError.
     */
    public MutableLiveData<String> errorMessage;
    public String email;
    public MutableLiveData<String> errorTitle;
    public MutableLiveData<Boolean> emailSent;
    public MutableLiveData<String> positiveButtonText;

    /**
     * Set by injectSubmit in onFirstResult and null until then, so onResubmit depends on
     * onFirstResult having run.
     */
    @Inject
    public DocumentContracts.StpFlowNavigator flow;

    public STPSubmitViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object component, Intent intent) {
        // Injection runs first, so flow is already set when this object is handed to the
        // repository as listener.
        AppStores.stpCardFlowComponent.injectSubmit(this);
        repository.dispatch(component, this);
    }

    public MutableLiveData<Boolean> getEmailSent() {
        if (emailSent == null) {
            emailSent = new MutableLiveData<>();
        }
        return emailSent;
    }

    /**
     * Replaces the LiveData outright. Observers attached to the previous instance get no later
     * posts, and getEmailSent returns this one from then on.
     */
    public void setEmailSentSource(MutableLiveData<Boolean> emailSent) {
        this.emailSent = emailSent;
    }

    public void onResubmit() {
        flow.resubmit();
    }

    public String getSuccessMessage() {
        // Joins the success text and the email with one space. Before onStatusChanged sets email,
        // Java string concatenation appends the text "null".
        return getAppContext().getString(R.string.stp_success_email) + " " + email;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<String> getErrorTitle() {
        if (errorTitle == null) {
            errorTitle = new MutableLiveData<>();
        }
        return errorTitle;
    }

    public MutableLiveData<String> getPositiveButtonText() {
        if (positiveButtonText == null) {
            positiveButtonText = new MutableLiveData<>();
        }
        return positiveButtonText;
    }

    @Override
    public void cancelPending() {
    }

    @Override
    public void onStatusChanged(boolean isCompleted, String email) {
        // The email is stored before posting, so an observer reacting to emailSent already finds
        // it through getEmail and getSuccessMessage.
        this.email = email;
        getEmailSent().postValue(isCompleted);
    }

    public String getEmail() {
        return email;
    }

    @Override
    public void onError(Exception e) {
        // Button text and title are posted for every exception. An exception type that matches no
        // branch below leaves the error message unchanged.
        getPositiveButtonText().postValue(getAppContext().getString(R.string.ok));
        getErrorTitle().postValue(getAppContext().getString(R.string.error));
        // Fetched once up front because the code-100 message and the duplicate-request message
        // both embed this product-specific string.
        int notEligibleMessageId = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();

        if (e instanceof EligibilityException) {
            int errorCode = ((EligibilityException) e).getErrorCode();
            // Codes 100, 300 and 500 each pick their own string resource. Any other code falls
            // back to the generic something-went-wrong text.
            switch (errorCode) {
                case 100:
                    getErrorMessage().postValue(getAppContext().getString(R.string.stp_your_card_blocked, getAppContext().getString(notEligibleMessageId)));
                    break;
                case 300:
                    getErrorMessage().postValue(getAppContext().getString(R.string.stp_you_have_exceeded_the_maximum));
                    break;
                case 500:
                    getErrorMessage().postValue(getAppContext().getString(R.string.slicepay_no_slice_pay_holder));
                    break;
                default:
                    getErrorMessage().postValue(getAppContext().getString(R.string.error_something_went_wrong));
                    break;
            }
        } else if (e instanceof PrimaryCardExpiredException) {
            getErrorMessage().postValue(getAppContext().getString(R.string.stp_eid_expired));
        } else if (e instanceof DuplicateSrException) {
            // The request number carried by the exception and the product-specific text fill the
            // message's two placeholders, in that order.
            getErrorMessage().postValue(getAppContext().getString(R.string.RR_duplicate_error_message, ((DuplicateSrException) e).getSrNumber(),getAppContext().getString(notEligibleMessageId)));
        } else if (e instanceof DuplicateCardException) {
            // Both branches use the same message resource and differ only in the contact string
            // passed into it.
            if (CardProductManager.getInstance(getAppContext()).isNotEligible()) {
                getErrorMessage().postValue(getAppContext().getString(R.string.stp_duplicate_err_existing, "+1 555 0100"));
            } else {
                getErrorMessage().postValue(getAppContext().getString(R.string.stp_duplicate_err_existing, "+1 555 0101"));
            }
        }
    }

    @Override
    public void showLoading() {
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }
}

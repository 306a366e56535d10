/*
 * Collects a new four-digit card PIN twice and hands the matching pair to the injected flow. Each
 * text change stores its value in pinPair, as the source for the first entry and the target for
 * the confirmation, then calls validatePins. validatePins compares the two through uiValidation
 * once both are four characters long. The screen also gets a masked applicant phone number, a
 * loading flag and a mismatch message through LiveData. The flow is told when the user cancels or
 * when pending work is cancelled.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.UiValidation;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.InputData;

import javax.inject.Inject;

import lib.ibm.model.Applicant;

import app.context.ReferencePair;
import app.context.StringReference;

import app.view.SettingsViews;
import app.view.TransferViews;

import org.apache.commons.lang3.StringUtils;

import app.di3.AppStores;

import app.core2.PhoneNumberFormatter;

public class DfCreateCardPinViewModel extends BaseViewModel implements TransferViews.TransferLoadingView, SettingsViews.SettingsListener {

    @Inject
    public TransferViews.TransferPresenter flow;

    @Inject
    public UiValidation uiValidation;

    public MutableLiveData<String> phoneNumber;
    public MutableLiveData<Boolean> loading;
    /**
     * Created in the constructor so PIN entry can store values before injection; on a match the
     * flow receives this same object.
     */
    public ReferencePair pinPair;
    public MutableLiveData<String> errorMessage;

    public DfCreateCardPinViewModel(Application application) {
        super(application);

        pinPair = new ReferencePair();
    }

    @Override
    public void onFirstResult(Object response, Intent intent) {
        // Injection happens here, so the @Inject fields are null before onFirstResult runs.
        AppStores.dashboardStore.inject(this);

        repository.dispatch(response, this);
    }

    public void onPinEntered(Editable editable) {
        pinPair.setSource(new StringReference(editable.toString()));
        validatePins();
    }

    public void onConfirmPinEntered(Editable editable) {
        pinPair.setTarget(new StringReference(editable.toString()));
        validatePins();
    }

    /**
     * Example: "1234" and "1243" both have length 4, so uiValidation is asked. A result of 0
     * passes pinPair to flow.setReference and -19 sets the mismatch text. Any other length or code
     * does nothing.
     */
    public final void validatePins() {
        // Compare only once both PINs are complete (4 digits each)
        if (StringUtils.isNotEmpty(pinPair.getSource().getValue()) && StringUtils.isNotEmpty(pinPair.getTarget().getValue())) {
            if (pinPair.getSource().getValue().length() == 4 && pinPair.getTarget().getValue().length() == 4) {
                int code = uiValidation.validatePasswordsMatch(new InputData<>(pinPair.getSource().getValue()), new InputData<>(pinPair.getTarget().getValue()));
                if (code == 0) {
                    flow.setReference(pinPair);
                } else if (code == -19) {
                    // setValue rather than postValue, so this must run on the main thread.
                    errorMessageText().setValue(getAppContext().getString(R.string.error_pin_not_match));
                }
            }
        }
    }

    public void onCancel() {
        flow.onDismiss();
    }

    /**
     * Empties both sides of pinPair; the error text and any reference already given to flow stay
     * as they are.
     */
    public void resetPins() {
        pinPair.setTarget(new StringReference(""));
        pinPair.setSource(new StringReference(""));
    }

    /**
     * Nothing in this class posts false to loading.
     */
    @Override
    public void load() {
        loadingState().postValue(Boolean.TRUE);
    }

    public MutableLiveData<Boolean> loadingState() {
        if (loading == null)
            loading = new MutableLiveData<>();
        return loading;
    }

    public MutableLiveData<String> errorMessageText() {
        if (errorMessage == null)
            errorMessage = new MutableLiveData<>();
        return errorMessage;
    }

    public MutableLiveData<String> phoneNumberText() {
        if (phoneNumber == null)
            phoneNumber = new MutableLiveData<>();
        return phoneNumber;
    }

    /**
     * Runs the inherited cancellation first, then reports this view to the flow through
     * onActionResult.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.onActionResult(this);
    }

    @Override
    public void showApplicant(Applicant applicant) {
        // Shows "+" followed by the masked form that PhoneNumberFormatter gives for the
        // applicant's phone.
        phoneNumberText().postValue(ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("+").append(PhoneNumberFormatter.formatMasked(applicant.getPhone())).toString());
    }
}

/*
 * Backs a transfer request form that serves two request types, quick cash and balance transfer,
 * which the injected flow reports. cancelPending registers this model with the flow, and
 * onPlansSelected then fills the header, labels, beneficiary names and field visibility. Input
 * handlers store the text and repost submitEnabled from isFormValid. submit either passes the
 * cleaned input to the flow or posts an error, and onError2 turns flow exceptions into screen
 * state. flow and profile come from the injection in onFirstResult, so methods that read them need
 * it to have run.
 */
package app.transfer3;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.Payee;
import app.di3.AppStores;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.dralerel.uc.BalanceTransferException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.PaymentPlan;
import lib.ibm.uc.RetrievePaymentPlansException;

import org.apache.commons.lang3.StringUtils;

public class TransferRequestDetailsViewModel extends BaseViewModel implements TransferRequest.PlanSelectionListener {

    @Inject
    public Applicant profile;
    @Inject
    public TransferRequest.TransferRequestView flow;


    public MutableLiveData<List<String>> beneficiaryNames;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> ibanLabel;
    public MutableLiveData<String> nameLabel;
    public MutableLiveData<Boolean> ibanVisible;
    public MutableLiveData<Boolean> cardFieldVisible;
    public MutableLiveData<Boolean> cardholderVisible;
    public MutableLiveData<Boolean> instalmentEnabled;
    public MutableLiveData<Boolean> inputEnabled;
    public MutableLiveData<String> cardError;
    public MutableLiveData<String> headerText;
    public MutableLiveData<Boolean> invalidStaffId;
    public MutableLiveData<Boolean> beneficiaryNameVisible;
    public List<Payee> plans;
    public Payee selectedPlan;
    public String primaryInput;
    public String secondaryInput;
    public String optionalInput = "";
    public boolean optionalEnabled = false;
    public MutableLiveData<String> customerName;

    public TransferRequestDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getCustomerName() {
        if (customerName == null) {
            customerName = new MutableLiveData<>();
        }
        return customerName;
    }

    @Override
    public void cancelPending() {
        // Registers this model as the flow's listener, which is how onPlansSelected and onError2
        // reach it.
        flow.setListener(this);
    }

    public void selectPlan(int position) {
        // position indexes the plans list from onPlansSelected, which has the same order as the
        // posted beneficiary names, so a picker position maps straight to a plan.
        selectedPlan = plans.get(position);
        getSubmitEnabled().postValue(isFormValid());
    }

    public void onPrimaryInputChanged(Editable editable) {
        primaryInput = editable.toString();
        // Field visibility is refreshed before validity is rechecked, on every edit of the primary
        // input.
        updateFieldVisibility();
        getSubmitEnabled().postValue(isFormValid());
    }

    public MutableLiveData<Boolean> getBeneficiaryNameVisible() {
        if (beneficiaryNameVisible == null) {
            beneficiaryNameVisible = new MutableLiveData<>();
        }
        return beneficiaryNameVisible;
    }

    public void onSecondaryInputChanged(Editable editable) {
        secondaryInput = editable.toString();
        getSubmitEnabled().postValue(isFormValid());
    }

    public MutableLiveData<String> getNameLabel() {
        if (nameLabel == null) {
            nameLabel = new MutableLiveData<>();
        }
        return nameLabel;
    }

    public MutableLiveData<Boolean> getCardholderVisible() {
        if (cardholderVisible == null) {
            cardholderVisible = new MutableLiveData<>();
        }
        return cardholderVisible;
    }

    public void onOptionalToggled(boolean selected) {
        optionalEnabled = selected;
        // Turning the option off clears the optional text, so submit passes null for it and
        // isFormValid stops requiring it.
        if (!selected) {
            optionalInput = null;
        }
        getOptionalEnabled().postValue(selected);
        getSubmitEnabled().postValue(isFormValid());
    }

    public MutableLiveData<List<String>> getBeneficiaryNames() {
        if (beneficiaryNames == null) {
            beneficiaryNames = new MutableLiveData<>();
        }
        return beneficiaryNames;
    }

    public MutableLiveData<Boolean> getInvalidStaffIdFlag() {
        if (invalidStaffId == null) {

            invalidStaffId = new MutableLiveData<>();
        }
        return invalidStaffId;
    }

    public void onOptionalInputChanged(Editable editable) {
        optionalInput = editable.toString();
        getSubmitEnabled().postValue(isFormValid());
    }

    @Override
    public void onFirstResult(Object handler, Intent result) {
        // This call fills the @Inject fields, so dispatch runs with flow and profile in place.
        AppStores.mainComponent.inject(this);
        repository.dispatch(handler, this);
    }

    @Override
    public void onPlansSelected(List<Payee> plans, PaymentPlan selectedPlan) {
        this.plans = plans;
        getHeaderText().postValue(getAppContext().getString(flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH ? R.string.MAD_quick_cash_request_header : R.string.MAD_balance_transfer_request_header));

        List<String> beneficiaryNames = new ArrayList<>();
        for (Payee plan : plans) {
            beneficiaryNames.add(plan.getName());
        }

        // An empty plan list posts nothing, so any names posted earlier stay shown.
        if (beneficiaryNames.size() > 0)
            getBeneficiaryNames().postValue(beneficiaryNames);

        getIbanLabel().postValue(getAppContext().getString(flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH ? R.string.beneficiary_iban : R.string.beneficiary_credit_card_number));
        updateFieldVisibility();
        // For quick cash, the IBAN and beneficiary name labels are shown and the cardholder and
        // beneficiary name fields are hidden. Any other type shows the credit card number and
        // cardholder name labels.
        getCardholderVisible().postValue(flow.getRequestType() != TransferRequest.RequestType.QUICK_CASH);
        getNameLabel().postValue(getAppContext().getString(flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH ? R.string.beneficiary_name : R.string.cardholder_name));
        getBeneficiaryNameVisible().postValue(flow.getRequestType() != TransferRequest.RequestType.QUICK_CASH);
        getCustomerName().postValue(profile.getFirstName() + " " + profile.getLastName());

        // Only balance transfers use the optional field. Its state follows the PaymentPlan passed
        // in here, not the selectedPlan field, and it is enabled only when that plan is recurring.
        if (flow.getRequestType() == TransferRequest.RequestType.BALANCE_TRANSFER) {
            optionalEnabled = selectedPlan.isRecurring();
            if (!optionalEnabled)
                optionalInput = null;
            getOptionalEnabled().postValue(optionalEnabled);
        }
    }

    public MutableLiveData<Boolean> getOptionalEnabled() {
        if (instalmentEnabled == null) {
            // Starts at FALSE, so observers see the optional field disabled before any plan or
            // toggle sets it.
            instalmentEnabled = new MutableLiveData<>(Boolean.FALSE);
        }
        return instalmentEnabled;
    }

    @Override
    public void onError2(Exception ex) {
        if (ex instanceof BalanceTransferException) {
            getErrorMessage().postValue(getAppContext().getString(R.string.bt_error));
        } else if (ex instanceof InvalidStaffIdException) {
            getInvalidStaffIdFlag().postValue(true);
        } else if (ex instanceof RetrievePaymentPlansException) {
            // The rewrapped exception carries generic text and matches none of the branches, so it
            // ends up in super.onError2.
            onError2(new Exception(getAppContext().getString(R.string.error_something_went_wrong)));
        } else super.onError2(ex);
    }

    public MutableLiveData<Boolean> getCardFieldVisible() {
        if (cardFieldVisible == null) {
            cardFieldVisible = new MutableLiveData<>();
        }
        return cardFieldVisible;
    }

    public MutableLiveData<String> getHeaderText() {
        if (headerText == null) {
            headerText = new MutableLiveData<>();
        }
        return headerText;
    }

    public MutableLiveData<String> getCardError() {
        if (cardError == null) {
            cardError = new MutableLiveData<>();
        }
        return cardError;
    }


    public void submit() {
        if (validateInput()) {
            // The flow receives the primary input with all spaces removed, the secondary input, an
            // amount of 0.0 and the optional flag and text; the first argument is always null
            // here.
            flow.submitTransfer(null, selectedPlan, primaryInput.replaceAll(" ", ""), secondaryInput, 0.0, optionalEnabled, optionalInput);
        }

        if (!validateInput()) {
            // On failed validation, a balance transfer shows the card-number error, hides the card
            // field and disables input; any other type shows the IBAN error only.
            if (flow.getRequestType() == TransferRequest.RequestType.BALANCE_TRANSFER) {
                getCardError().postValue(getAppContext().getString(R.string.error_card_number_validation));
                getCardFieldVisible().postValue(false);
                getInputEnabled().postValue(false);
            } else {
                getCardError().postValue(getAppContext().getString(R.string.incorrect_iban));
            }
        }
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }

        return submitEnabled;
    }

    public final void updateFieldVisibility() {
        // All three values are true for every type other than quick cash.
        getIbanVisible().postValue(flow.getRequestType() != TransferRequest.RequestType.QUICK_CASH);
        getCardFieldVisible().postValue(flow.getRequestType() != TransferRequest.RequestType.QUICK_CASH);
        getInputEnabled().postValue(flow.getRequestType() != TransferRequest.RequestType.QUICK_CASH);
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }

        return errorMessage;
    }

    public MutableLiveData<Boolean> getIbanVisible() {
        if (ibanVisible == null) {
            ibanVisible = new MutableLiveData<>();
        }

        return ibanVisible;
    }

    public MutableLiveData<String> getIbanLabel() {
        if (ibanLabel == null) {
            ibanLabel = new MutableLiveData<>();
        }

        return ibanLabel;
    }

    public boolean isQuickCash() {
        return flow.getRequestType() == TransferRequest.RequestType.QUICK_CASH;
    }

    public final boolean isFormValid() {
        // A plan must be chosen and the primary input must be non-empty. Secondary input is needed
        // only for balance transfer, and optional input only while the option is on. For example,
        // a quick-cash form with a plan and an IBAN is valid with empty secondary input.
        return selectedPlan != null &&
                StringUtils.isNotEmpty(primaryInput) &&
                (flow.getRequestType() != TransferRequest.RequestType.BALANCE_TRANSFER || StringUtils.isNotEmpty(secondaryInput)) &&
                (!optionalEnabled || StringUtils.isNotEmpty(optionalInput));
    }

    public MutableLiveData<Boolean> getInputEnabled() {
        if (inputEnabled == null) {
            inputEnabled = new MutableLiveData<>();
        }
        return inputEnabled;
    }

    // Card numbers need at least 16 digits; otherwise a 23-character "AE" IBAN whose
    // characters 5 to 7 match the selected payee
    public final boolean validateInput() {

        if (flow.getRequestType() == TransferRequest.RequestType.BALANCE_TRANSFER) {
            // Spaces are dropped before counting and characters are not checked, so "4111 1111
            // 1111 1111" counts 16 and passes.
            return (primaryInput.replace(" ", "").length() >= 16);
        } else {
            // Here spaces are not removed, so they count toward the 23 characters. For
            // "AE070331234567890123456", substring(4, 7) is "033", which must equal the selected
            // payee's account number; this needs selectedPlan to be set.
            return ((primaryInput.startsWith("AE")) && (primaryInput.length() == 23)) && (primaryInput.substring(4, 7).equals(selectedPlan.getAccountNumber()));
        }
    }
}

/*
 * Backs a card number entry screen. onCardNumberChanged keeps the typed text in cardNumber and
 * posts whether it is non-empty to validState. submit hands that text to the listener registered
 * through setContentListener. Field errors arrive as integer codes and are shown through
 * errorText, and injection happens in onResumeCheck rather than at creation.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.view.ViewContracts;

import org.apache.commons.lang3.StringUtils;

import app.ui.viewmodel.ObservableData;

import app.di3.AppStores;

public class CardNumberViewModel extends BaseViewModel implements ViewContracts.ContentView {

    /**
     * Latest text from onCardNumberChanged; it is null until the first change, and submit passes
     * it on as is.
     */
    public String cardNumber;

    public ObservableData<String> cardNumberInput;
    public ObservableData<Boolean> validState;
    public MutableLiveData<String> errorMessage;
    public ViewContracts.ContentView.ContentListener listener;

    public CardNumberViewModel(Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object response, Intent intent) {
        // Hands the first response to the repository, with this view model as the receiver of its
        // results.
        repository.dispatch(response, this);
    }

    /**
     * Code 4 posts the empty-number message and code 8 the validation message; any other code
     * leaves errorText unchanged.
     */
    @Override
    public void showFieldError(int code) {
        if (code == 4) {
            errorText().postValue(getAppContext().getString(R.string.error_card_number_empty));
        } else if (code == 8) {
            errorText().postValue(getAppContext().getString(R.string.error_card_number_validation));
        }
    }

    /**
     * setContentListener must have run first, since listener is dereferenced here; only the second
     * argument carries a value.
     */
    public void submit() {
        listener.onContent(null, cardNumber, null);
    }

    @Override
    public void setContent(String error) {

    }

    @Override
    public ViewContracts.ContentView setContentListener(ViewContracts.ContentView.ContentListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onResumeCheck() {
        AppStores.appComponent.injectCardNumberViewModel(this);
    }

    public ObservableData<String> cardNumberText() {
        if (cardNumberInput == null)
            cardNumberInput = new ObservableData<>();
        return cardNumberInput;
    }

    /**
     * The field is typed as MutableLiveData but holds an ObservableData, like the other lazy
     * accessors here.
     */
    public MutableLiveData<String> errorText() {
        if (errorMessage == null)
            errorMessage = new ObservableData<>();
        return errorMessage;
    }

    public ObservableData<Boolean> validState() {
        if (validState == null)
            validState = new ObservableData<>();
        return validState;
    }

    /**
     * Only non-emptiness is checked, so " " or "12" count as valid.
     */
    public final boolean isCardNumberValid() {
        return StringUtils.isNotEmpty(cardNumber);
    }

    public void onCardNumberChanged(Editable editable) {
        cardNumber = editable.toString();
        validState().postValue(isCardNumberValid());
    }
}

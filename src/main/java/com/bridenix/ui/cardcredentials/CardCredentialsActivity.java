/*
 * Collects card details through three text inputs and forwards each edit to CardPinViewModel,
 * which sends back per-field error text and whether submit is enabled through the LiveData
 * observed in onInitData. Input flows from the views into view model setters, results come back
 * through those observers, and the submit button only calls viewModel.submit. setupViews fills the
 * view fields that the other hooks use, so it has to run before them. InvalidCredentials errors
 * get their own message and all other errors go to the base class.
 */
package com.bridenix.ui.cardcredentials;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountTextWatcher;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.card.ui.CardPinViewModel;

import app.constants.ViewUtils;

import app.emailupdate.InputFocusSyncer;

import lib.ibm.uc.InvalidCredentials;

public class CardCredentialsActivity extends BaseActivity<CardPinViewModel> {
    /**
     * These view fields are bound in setupViews and are null until it runs.
     */
    public ActionableTextInputLayout cardNumberInput;
    public ActionableTextInputLayout expiryInput;
    public ActionableTextInputLayout cardHolderInput;
    public Button submitButton;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_card_credentials;
    }

    @Override
    public void onRegisterListeners() {
        // Shows the progress bar and expiry field and passes false to updateActionButton for the
        // card number and expiry inputs; the card holder input gets the same call in
        // onInitObservers.
        progressBar.setVisibility(View.VISIBLE);
        expiryInput.setVisibility(View.VISIBLE);
        cardNumberInput.updateActionButton(false);
        expiryInput.updateActionButton(false);
    }

    @Override
    public CardPinViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardPinViewModel.class);
    }

    @Override
    public void onInitData() {
        // Each LiveData drives one field: message text becomes the card number error, warning text
        // the card holder error, and info text the expiry error.
        viewModel.getMessageLiveData().observe(this, this::showCardNumberError);
        viewModel.getWarningLiveData().observe(this, this::showCardHolderError);
        viewModel.getInfoLiveData().observe(this, this::showExpiryError);
        viewModel.getEnabledLiveData().observe(this, this::setSubmitEnabled);
    }

    @Override
    public void onBackPressed() {
        // Back only asks the view model to cancel pending work; the superclass onBackPressed is
        // not called here.
        viewModel.cancelPending();
    }

    @Override
    public void onInitObservers() {
        // Each focus listener passes its own input to InputFocusSyncer.syncFocus and ignores
        // hasFocus, so it runs both when focus is gained and when it is lost.
        cardNumberInput.setEditTextOnFocusChangeListener((v, hasFocus) -> InputFocusSyncer.syncFocus(cardNumberInput));
        cardNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Forwards every edit to the view model, including the empty string written by
                // clearCardNumberInput.
                CardCredentialsActivity.this.viewModel.setCardNumber(s.toString());
            }
        });
        cardNumberInput.setOnActionClickListener(v -> clearCardNumberInput(v));
        cardHolderInput.setEditTextOnFocusChangeListener((v, hasFocus) -> InputFocusSyncer.syncFocus(cardHolderInput));
        cardHolderInput.setOnActionClickListener(v -> clearCardHolderInput(v));
        cardHolderInput.updateActionButton(false);
        // Registered before the forwarding watcher below, so the EditText notifies it first on
        // each change.
        cardHolderInput.getEditText().addTextChangedListener(new AmountTextWatcher());
        cardHolderInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The card holder field's text is passed to setPin.
                CardCredentialsActivity.this.viewModel.setPin(s.toString());
            }
        });
        expiryInput.setEditTextOnFocusChangeListener((v, hasFocus) -> InputFocusSyncer.syncFocus(expiryInput));
        expiryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The expiry field's text is passed to setConfirmPin, including any '/' added in
                // onTextChanged.
                CardCredentialsActivity.this.viewModel.setConfirmPin(s.toString());
            }
            // Appends the '/' separator after two typed characters and drops it again when deleting
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String enteredText = s.toString();
                // Typing '1' then '2' gives the text "12" with start 1, so the text becomes "12/"
                // and the cursor moves to 3. That setText re-enters this method with 3 characters,
                // which matches neither branch, so it does not loop.
                if ((enteredText.length() == 2) && ((start == 1) )){
                    expiryInput.setText(enteredText + "/");
                    CardCredentialsActivity.this.expiryInput.getEditText().setSelection(enteredText.length() + 1);
                }else if ((enteredText.length() == 2) && (before == 1) ){
                    String truncated = enteredText.substring(0,1);
                    expiryInput.setText(truncated);
                    CardCredentialsActivity.this.expiryInput.getEditText().setSelection(truncated.length());
                }
            }
        });
        expiryInput.setOnActionClickListener(v -> clearExpiryInput(v));
        ViewUtils.setOnClick(submitButton, v -> onSubmitClicked(v));
    }

    @Override
    public void onError2(Exception e) {
        if(e instanceof InvalidCredentials){
            // Posting through runOnUiThread shows the message on the main thread, whichever thread
            // reports the error.
            runOnUiThread(this::showInvalidCredentialsError);
        }else{
            super.onError2(e);
        }

    }

    private void showInvalidCredentialsError() {
        super.showErrorMessage(getString(AppResources.StringRes.invalid_credentials));
    }

    @Override
    public void setupViews() {
        progressBar = findViewById(AppResources.Id.progress_bar);
        cardNumberInput = findViewById(AppResources.Id.card_number_input);
        cardHolderInput = findViewById(AppResources.Id.card_holder_input);
        expiryInput = findViewById(AppResources.Id.expiry_input);
        submitButton = findViewById(AppResources.Id.submit_button);
    }

    private void clearCardNumberInput(View v) {
        // Setting empty text fires the watchers, so the view model also receives an empty card
        // number.
        cardNumberInput.getEditText().setText("");
        cardNumberInput.setError(null);
    }

    private void clearCardHolderInput(View v) {
        // The empty text reaches setPin through the card holder watchers.
        cardHolderInput.getEditText().setText("");
        cardHolderInput.setError(null);
    }

    private void clearExpiryInput(View v) {
        // With length 0, neither formatting branch in onTextChanged applies, and setConfirmPin
        // receives an empty string.
        expiryInput.getEditText().setText("");
        expiryInput.setError(null);
    }

    private void showCardNumberError(String msg) {
        cardNumberInput.setError(msg);
    }

    private void showCardHolderError(String msg) {
        cardHolderInput.setError(msg);
    }

    private void showExpiryError(String msg) {
        expiryInput.setError(msg);
    }

    private void setSubmitEnabled(Boolean enable) {
        submitButton.setEnabled(enable);
    }

    private void onSubmitClicked(View v) {
        viewModel.submit();
    }
}

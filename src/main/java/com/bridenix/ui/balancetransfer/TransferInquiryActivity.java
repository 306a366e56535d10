/*
 * Transfer form collecting an account number, a nickname, an amount and a remark, copying each
 * into TransferInquiryViewModel and enabling submit only while all four are non-empty. On submit
 * it runs two UiValidation checks and, on failure, writes a message into the matching view-model
 * LiveData, which the observers from onInitData turn into field errors. When both checks pass it
 * calls submitTransfer and opens SuccessActivity once the returned LiveData emits.
 */
package com.bridenix.ui.balancetransfer;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountTextWatcher;
import com.bridenix.ui.comp.SimpleTextWatcher;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.emailupdate.InputFocusSyncer;
import lib.ibm.model.Applicant;
import transfer.TransferInquiryViewModel;
import app.constants.ViewUtils;

public class TransferInquiryActivity extends BaseActivity<TransferInquiryViewModel> {
    public ActionableTextInputLayout accountNumberField;
    public ActionableTextInputLayout nicknameField;
    public ActionableTextInputLayout amountField;
    public ActionableTextInputLayout confirmField;
    public Button submitButton;

    @Inject
    public Applicant session;
    @Inject
    public UiValidation transferValidator;

    @Override
    public void onInitViews() {
        // Fills session and transferValidator; onInitObservers reads session for the nickname
        // prefill, and onSubmitClicked uses transferValidator.
        AppRegistry.getComponent().injectTransferInquiryActivity(this);
    }

    @Override
    public void onInitData() {

        // onSubmitClicked writes to getWarningMessage and getTitle when validation fails; these
        // observers show that text on the amount and nickname fields respectively.
        viewModel.getWarningMessage().observe(this, this::showAmountError);
        viewModel.getTitle().observe(this, this::showNicknameError);
        viewModel.getErrorMessage().observe(this, this::showTransferError);
    }

    private void showAmountError(String message) {
        amountField.setError(message);
    }

    private void showNicknameError(String message) {
        nicknameField.setError(message);
    }

    private void showTransferError(String message) {
        // Pairs with the onStart2 call in onSubmitClicked, ending that state on failure the way
        // onTransferSuccess does on success.
        onStop2();
        showErrorMessage(message);
    }

    @Override
    public void onInitObservers() {
        // Each of the four fields gets the same setup: a focus listener, a clear action, an action
        // button that starts off, and a watcher that copies the trimmed text into the view model
        // and re-evaluates the submit button.
        nicknameField.setEditTextOnFocusChangeListener(this::onNicknameFocusChanged);
        nicknameField.setOnActionClickListener(this::clearNickname);
        nicknameField.updateActionButton(false);
        nicknameField.getEditText()
                     .addTextChangedListener(new SimpleTextWatcher() {
                         @Override
                         public void afterTextChanged(Editable str) {
                             // Trimmed before storing, so "  Ann " reaches the view model as
                             // "Ann".
                             viewModel.getBeneficiaryNumber().setValue(str.toString().trim());
                             updateSubmitButton();
                         }
                     });
        // The prefill comes after the watcher is attached, so the initial value also reaches the
        // view model and updates the submit button.
        nicknameField.setText(session.getEmployer());

        accountNumberField.setOnActionClickListener(this::clearAccountNumber);
        accountNumberField.updateActionButton(false);
        accountNumberField.setEditTextOnFocusChangeListener(this::onAccountNumberFocusChanged);
        accountNumberField.getEditText()
                          .addTextChangedListener(new SimpleTextWatcher() {
                              @Override
                              public void afterTextChanged(Editable str) {
                                  viewModel.getAccountNumber().setValue(str.toString().trim());
                                  updateSubmitButton();
                              }
                          });
        accountNumberField.setText(getString(R.string.default_account_number));

        amountField.setOnActionClickListener(this::clearAmount);
        amountField.updateActionButton(false);
        amountField.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
        amountField.getEditText()
                   .addTextChangedListener(new SimpleTextWatcher() {
                       @Override
                       public void afterTextChanged(Editable str) {
                           viewModel.getAmount().setValue(str.toString().trim());
                           updateSubmitButton();
                       }
                   });
        // A second watcher on the amount input; it fires after the one above because watchers run
        // in the order they were added.
        amountField.getEditText().addTextChangedListener(new AmountTextWatcher());


        confirmField.setOnActionClickListener(this::clearConfirm);
        confirmField.updateActionButton(false);
        confirmField.setEditTextOnFocusChangeListener(this::onConfirmFocusChanged);
        // This field gets no prefill, so submit stays disabled until the user types a remark.
        confirmField.getEditText()
                    .addTextChangedListener(new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable str) {
                            viewModel.getRemark().setValue(str.toString().trim());
                            updateSubmitButton();
                        }
                    });

        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        // The nickname is checked first and the amount only if it passes, so at most one error
        // message is set per click. The amount passes only when validateCardNumber returns 0.
        if (transferValidator.isValidEmail(nicknameField.getText())) {

            if (transferValidator.validateCardNumber(amountField.getText()) == 0) {
                onStart2();
                // Observed with this activity as owner, so onTransferSuccess runs only while the
                // activity is active; each click that passes validation adds another observation.
                viewModel.submitTransfer()
                         .observe(this, this::onTransferSuccess);
            } else {
                viewModel.getWarningMessage().setValue(getString(R.string.invalid_amount_error));
            }
        } else {
            viewModel.getTitle().setValue(getString(R.string.invalid_nickname_error));
        }
    }

    /**
     * The emitted value is ignored, so any emission opens SuccessActivity.
     */
    public final void onTransferSuccess(String success) {
        onStop2();
        startActivity(new Intent(this, SuccessActivity.class));
    }

    private void clearAccountNumber(View view) {
        accountNumberField.setText("");
        // Passing null removes any error shown on the field.
        accountNumberField.setError(null);
    }

    private void clearNickname(View view) {
        nicknameField.setText("");
        nicknameField.setError(null);
    }

    private void clearAmount(View view) {
        // Setting the edit text to empty fires its watchers, so the view model amount becomes ""
        // and the submit button is disabled.
        amountField.getEditText().setText("");
        amountField.setError(null);
    }

    private void clearConfirm(View view) {
        confirmField.getEditText().setText("");
        confirmField.setError(null);
    }

    /**
     * hasFocus is ignored, so syncFocus receives the whole field on both focus gain and focus
     * loss.
     */
    private void onAccountNumberFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(accountNumberField);
    }

    private void onNicknameFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(nicknameField);
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(amountField);
    }

    private void onConfirmFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(confirmField);
    }

    @Override
    public TransferInquiryViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransferInquiryViewModel.class);
    }

    /**
     * Uses the raw text length, not the trimmed value. For example, account "123", nickname "Ann",
     * amount "50" and remark "" give false, so the button stays disabled.
     */
    public final void updateSubmitButton() {
        submitButton.setEnabled(
                accountNumberField.getText().length() > 0 && nicknameField.getText().length() > 0
                        && amountField.getText().length() > 0 && confirmField.getText().length() > 0
        );
    }

    @Override
    public String getTitleString() {
        return getString(R.string.balance_transfer_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_inquiry;
    }

    @Override
    public void setupViews() {
        // This has to run before onInitObservers, which dereferences all five views.
        accountNumberField = findViewById(R.id.account_number_input);
        nicknameField = findViewById(R.id.nickname_input);
        amountField = findViewById(R.id.amount_input);
        confirmField = findViewById(R.id.confirm_input);
        submitButton = findViewById(R.id.submit_button);
    }
}

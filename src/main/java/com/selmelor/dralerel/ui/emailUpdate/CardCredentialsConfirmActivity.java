package com.selmelor.dralerel.ui.emailUpdate;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import app.constants.ViewUtils;
import app.emailupdate.EmailUpdateContract;
import injection.ActivityInjector;

import com.selmelor.dralerel.model.NotificationMessage;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountTextWatcher;
import com.bridenix.ui.comp.SimpleTextWatcher;

import javax.inject.Inject;

import app.di3.AppStores;

/**
 * Collects card number, PIN and expiry and hands them to the email-update flow presenter as one
 * NotificationMessage.
 */
public class CardCredentialsConfirmActivity extends BaseActivity implements EmailUpdateContract.CardCredentialsView {

    @Inject
    public EmailUpdateContract.EmailUpdateFlowController presenter;
    @Inject
    public ActivityInjector injector;

    public ActionableTextInputLayout cardNumberInput;
    public ActionableTextInputLayout pinInput;
    public ActionableTextInputLayout expiryInput;
    public Button confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_credentials_confirm;
    }

    @Override
    public void setupViews() {
        cardNumberInput = findViewById(R.id.ti_card_number);
        pinInput = findViewById(R.id.ti_card_pin);
        expiryInput = findViewById(R.id.ti_exp_date);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    public void onInitViews() {
        // Fills presenter and injector; click handlers and back press use them, so this must run
        // before any input is possible.
        AppStores.tokenStore.injectCardCredentials(this);
        injector.dispatch(this, this);
    }

    @Override
    public void onInitObservers() {
        // Each of the three fields rechecks the confirm button after every edit.
        cardNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        pinInput.setOnActionClickListener(this::onPinActionClick);
        pinInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        // A second watcher on the card field formats it with ' ' as separator; watchers run in the
        // order added.
        cardNumberInput.getEditText().addTextChangedListener(new AmountTextWatcher(' '));
        expiryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String inputText =s.toString();
                // Typing the second digit adds the slash: "1" becomes "12" with start 1, so the
                // text is set to "12/" and the cursor moves to 3.
                if (inputText.length() == 2 && start ==1){
                    // The setText here fires this watcher again, but the new text has length 3, so
                    // neither branch runs a second time.
                    expiryInput.setText(inputText+"/");
                    expiryInput.getEditText().setSelection(inputText.length()+1);
                } else if(inputText.length() == 2 && before ==1){
                      String subText = inputText.substring(0,1);
                      expiryInput.setText(subText);
                      expiryInput.getEditText().setSelection(subText.length());
                }
            }
        });
        ViewUtils.setClickListener(confirmButton, this::onConfirmClick);
    }

    private void onPinActionClick(View view) {
        pinInput.getEditText().clearFocus();
    }

    private void onConfirmClick(View view) {
        // No checks here; the presenter validates and reports failures through onValidationError.
        NotificationMessage notification = new NotificationMessage();
        notification.title = cardNumberInput.getText();
        notification.subject = pinInput.getText();
        notification.body = expiryInput.getText();
        presenter.onDraleRelLoaded(notification);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.email_address);
    }

    @Override
    public void onValidationError(int errorType) {
        // Views are only touched on the UI thread, so callers on any thread can report errors.
        runOnUiThread(() -> {
            // Codes 4, 8 and 16 mark card number, PIN and expiry; any other value shows no error.
            switch (errorType) {
                case 4:
                    cardNumberInput.setError(getString(R.string.error_card_number_validation));
                    break;
                case 8:
                    pinInput.setError(getString(R.string.error_card_pin_validation));
                    break;
                case 16:
                    expiryInput.setError(getString(R.string.error_card_expiry_validation));
                    break;
            }
        });
    }

    /**
     * Enabled only when all three fields are non-empty; their format is not checked here.
     */
    public final void updateConfirmButton() {
        confirmButton.setEnabled(
                !cardNumberInput.getText().isEmpty() &&
                        !pinInput.getText().isEmpty() &&
                        !expiryInput.getText().isEmpty()
        );
    }

    @Override
    public void onBackPressed() {
        presenter.onStepAborted(this);
    }
}

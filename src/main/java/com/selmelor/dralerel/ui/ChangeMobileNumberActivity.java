/*
 * Form for asking to change the registered mobile number. Text watchers on the number and message
 * fields push every edit into ChangeMobileNumberViewModel. The view model's LiveData then drives
 * the views: error text, the echoed message for the counter, the number error and whether Send is
 * enabled. Send logs an event and calls submit, and back defers to the view model's cancelPending.
 */
package com.selmelor.dralerel.ui;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.Locale;

import lib.ibm.model.PhoneNumber;

/**
 * Change mobile number screen
 */
public class ChangeMobileNumberActivity extends BaseActivity<ChangeMobileNumberViewModel> {

    public DropDownLayout requestTypeSpinner;
    public MobileNumberInputLayout mobileNumberLayout;
    public ActionableTextInputLayout messageLayout;
    public TextView characterCount;
    public Button sendButton;

    @Override
    public void setupViews() {
        setBackIcon(R.drawable.ic_nav_bar_back_icon);
        requestTypeSpinner = findViewById(R.id.spn_request_type);
        mobileNumberLayout = findViewById(R.id.ti_mobile_number);
        messageLayout = findViewById(R.id.cnt_message);
        characterCount = findViewById(R.id.character_count);
        sendButton = findViewById(R.id.btn_send);

        // Seeds the counter from the field's current length before any edit. Locale.ENGLISH keeps
        // the digits ASCII, so 12 characters shows "12/300".
        characterCount.setText(String.format("%s/300",
                String.format(Locale.ENGLISH, "%d", messageLayout.getEditText().length())));
    }

    /**
     * Receives the message text back from the view model, so the count follows what the view model
     * holds.
     */
    private void updateCharacterCount(String value) {
        characterCount.setText(String.format("%s/300",
                String.format(Locale.ENGLISH, "%d", value.length())));
    }

    @Override
    public void onInitData() {
        // The view model's error stream is written into the request-type drop-down's text.
        viewModel.getError().observe(this, requestTypeSpinner::setText);
        viewModel.getText().observe(this, this::updateCharacterCount);
        viewModel.getMobileErrorData().observe(this, mobileNumberLayout::setError);
        viewModel.getEnabled().observeNonNull(this, sendButton::setEnabled);
    }

    private void onSendClicked(View v) {
        logEvent2("user_changes_mobile", "flow_profile_changes_mobile");
        viewModel.submit();
    }

    @Override
    public void onInitObservers() {
        mobileNumberLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears the old error on every edit. The view model can set a new one through
                // getMobileErrorData.
                mobileNumberLayout.setError(null);
                // Rebuilt from the layout's prefix and local parts after every edit, so the view
                // model holds the latest pair.
                viewModel.setPhoneNumber(new PhoneNumber(mobileNumberLayout.getPrefix(), mobileNumberLayout.getLocal()));
            }
        });

        messageLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Passed to the view model, which feeds the text back to updateCharacterCount
                // through getText.
                viewModel.onTextChanged(s);
            }
        });
        ViewUtils.setClickListener(sendButton, this::onSendClicked);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.change_mobile_number);
    }

    @Override
    public ChangeMobileNumberViewModel createViewModel() {
        return new ViewModelProvider(this).get(ChangeMobileNumberViewModel.class);
    }

    /**
     * super is not called, so back does only what cancelPending does.
     */
    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public String getScreenName() {
        return "update_mobile_number";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile_number;
    }
}

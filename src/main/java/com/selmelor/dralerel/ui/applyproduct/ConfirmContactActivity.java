package com.selmelor.dralerel.ui.applyproduct;

import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.di3.AppStores;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.PhoneNumber;

/**
 * Asks the customer to confirm the mobile number the bank should call about the product, filled
 * in from the profile when it has one.
 */
public class ConfirmContactActivity extends BaseActivity<ConfirmContactViewModel> {

    @Inject
    public Applicant profile;

    public TextView titleText;
    public TextView subtitleText;
    public TextView messageText;
    public TextInputLayout mobileInput;
    public Button continueButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_contact;
    }

    @Override
    public void onInitViews() {
        AppStores.appComponent.injectConfirmContact(this);
    }

    @Override
    public void setupViews() {
        titleText = findViewById(R.id.txt_contact_title);
        subtitleText = findViewById(R.id.txt_contact_subtitle);
        messageText = findViewById(R.id.txt_contact_message);
        mobileInput = findViewById(R.id.til_contact_mobile);
        continueButton = findViewById(R.id.btn_contact_continue);
    }

    @Override
    public void onInitData() {
        viewModel.getTitleText().observe(this, titleText::setText);
        viewModel.getSubtitle().observe(this, subtitleText::setText);
        viewModel.getMessageText().observe(this, messageText::setText);
        viewModel.getErrorMessage().observe(this, mobileInput::setError);
        viewModel.getMobileValid().observe(this, continueButton::setEnabled);
    }

    @Override
    public void onInitObservers() {
        mobileInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mobileInput.setError(null);
                viewModel.onMobileChanged(s);
            }
        });
        // The number on the profile is offered first; the customer may change it.
        if (profile != null && profile.getPhone() != null) {
            mobileInput.getEditText().setText(profile.getPhone().getNumber());
        }
        ViewUtils.setOnClickListener(continueButton, v -> viewModel.onPhoneNumberSelected(new PhoneNumber(getAreaCode(), viewModel.mobileNumber)));
    }

    /**
     * The area code of the profile's number, or none when the profile has no number.
     */
    public final String getAreaCode() {
        return profile != null && profile.getPhone() != null ? profile.getPhone().getAreaCode() : "";
    }

    @Override
    public String getTitleString() {
        return getString(R.string.confirm_phone_number);
    }

    @Override
    public ConfirmContactViewModel createViewModel() {
        return new ViewModelProvider(this).get(ConfirmContactViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }
}

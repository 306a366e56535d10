/*
 * Collects a name and a mobile number on the additional-details step, shown as 70% progress. Both
 * text fields forward every edit to the view model. In return, the view model drives the continue
 * button's enabled state and the mobile field's error text through LiveData. Continue calls
 * submit. Back, whether the system key or the arrow, only calls cancelPending.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import lib.ibm.model.PhoneNumber;

public class SecondaryAddressInfoActivity<E extends BaseViewModel> extends BaseActivity<SecondaryAddressInfoViewModel> {

    public TextView headerText,progressText;
    public ProgressBar progressBar;
    public ImageView backImage;
    public Button continueButton;
    public ActionableTextInputLayout nameInput;
    public MobileNumberInputLayout mobileInput;
    @Override
    public int getLayoutId() {
        return R.layout.activity_secondary_address_info;
    }

    @Override
    public void setupViews() {

        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage=findViewById(R.id.image_back);
        continueButton=findViewById(com.cyrizo.fab.R.id.btn_continue);
        nameInput = findViewById(R.id.ti_name);
        mobileInput = findViewById(R.id.ti_mobile_number);
        // Greys out the country prefix so it reads as fixed, not editable.
        mobileInput.getCountryPrefix()
                .setContentColor(getColor(R.color.grey));
    }

    @Override
    public SecondaryAddressInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(SecondaryAddressInfoViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system default of finishing the activity does not run here;
        // leaving the screen is left to cancelPending.
        viewModel.cancelPending();
    }

    @Override
    public void onRegisterListeners() {
        headerText.setText(getString(R.string.additional_details));
        progressText.setText("70%");
        progressBar.setProgress(70);
        logEventWithScreen("additional_details","user_views_referal_page","flow_get_card");
    }

    @Override
    public void onInitData() {
        // The view model owns validation: continue is enabled or disabled only through this
        // stream, and mobile errors arrive on the other.
        viewModel.getSubmitEnabled().observe(this,this::setContinueEnabled);
        viewModel.getErrorLiveData().observe(this, mobileInput::setError);
    }

    private void setContinueEnabled(Boolean state) {
        // The Boolean is unboxed here, so a true value enables the button and a false value
        // disables it.
        continueButton.setEnabled(state);
    }


    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(continueButton, this::onContinueClicked);
        ViewUtils.setOnClickListener(backImage, this::onBackClicked);
        nameInput.getEditText().addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s)
            {
                // Edits to the name field are passed to onMobileChanged.
                viewModel.onMobileChanged(s);
            }
        });
        mobileInput.getEditText().addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s)
            {
                // Any earlier error is cleared on each keystroke. The typed digits are then
                // wrapped with the fixed "971" country code before reaching the view model.
                mobileInput.setError(null);
                viewModel.setPhoneNumber(new PhoneNumber("971",s.toString()));
            }
        });
    }

    private void onContinueClicked(View view) {
        logEventWithScreen("additional_details","user_clicks_continue_button_referral","flow_get_card");
        viewModel.submit();
    }
    private void onBackClicked(View view) {
        viewModel.cancelPending();
    }
}

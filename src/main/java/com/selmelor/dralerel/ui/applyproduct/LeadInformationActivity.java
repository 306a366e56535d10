package com.selmelor.dralerel.ui.applyproduct;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * Collects the details of a lead (ids, occupation, contact, address, country and year) and
 * submits them once every field is filled.
 */
public class LeadInformationActivity extends BaseActivity<LeadInformationViewModel> {

    public TextInputLayout nameInput;
    public TextInputLayout idInput;
    public TextInputLayout passportInput;
    public TextInputLayout occupationInput;
    public TextInputLayout emailInput;
    public TextInputLayout addressInput;
    public TextInputLayout countryInput;
    public Spinner yearSpinner;
    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lead_information;
    }

    @Override
    public void setupViews() {
        nameInput = findViewById(R.id.til_lead_name);
        idInput = findViewById(R.id.til_lead_id);
        passportInput = findViewById(R.id.til_lead_passport);
        occupationInput = findViewById(R.id.til_lead_occupation);
        emailInput = findViewById(R.id.til_lead_email);
        addressInput = findViewById(R.id.til_lead_address);
        countryInput = findViewById(R.id.til_lead_country);
        yearSpinner = findViewById(R.id.spn_lead_year);
        submitButton = findViewById(R.id.btn_lead_submit);
    }

    @Override
    public void onInitData() {
        viewModel.getYears().observe(this, this::showYears);
        viewModel.getValidity().observe(this, submitButton::setEnabled);
        viewModel.getEmailError().observe(this, emailInput::setError);
        viewModel.getEmiratesError().observe(this, idInput::setError);
    }

    @Override
    public void onInitObservers() {
        nameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onNameChanged(s);
            }
        });
        idInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                idInput.setError(null);
                viewModel.onIdChanged(s);
            }
        });
        passportInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onPassportChanged(s);
            }
        });
        occupationInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onOccupationChanged(s);
            }
        });
        emailInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                emailInput.setError(null);
                viewModel.onEmailChanged(s);
            }
        });
        addressInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onAddressChanged(s);
            }
        });
        countryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onCountrySelected(s.toString());
            }
        });
        yearSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onYearSelected(position);
            }
        });
        ViewUtils.setOnClickListener(submitButton, v -> viewModel.onSubmit());
    }

    public final void showYears(List<String> years) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(adapter);
    }

    @Override
    public LeadInformationViewModel createViewModel() {
        return new ViewModelProvider(this).get(LeadInformationViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }
}

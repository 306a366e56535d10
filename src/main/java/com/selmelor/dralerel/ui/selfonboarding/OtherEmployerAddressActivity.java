/*
 * Collects the employer's office address in the UAE and forwards each edit to
 * OtherEmployerAddressViewModel, which decides what the screen shows. Each text field's watcher
 * and the emirate spinner push raw input into the view model as the user types or picks. The view
 * model replies through three observed streams: the emirate names fill the spinner, a
 * phone-invalid flag shows or clears the phone error, and a form-valid flag enables Continue.
 * Every other method reads binding, so setupViews must run first.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.List;

import app.constants.ViewUtils;

import adapters.CardSpinnerAdapter;

import app.binding.OtherEmployerAddressBinding;

public class OtherEmployerAddressActivity<E extends BaseViewModel> extends BaseActivity<OtherEmployerAddressViewModel> {
    public OtherEmployerAddressBinding binding;

    @Override
    public OtherEmployerAddressViewModel createViewModel() {
        return new ViewModelProvider(this).get(OtherEmployerAddressViewModel.class);
    }

    @Override
    public void setupViews() {
        // Inflates the layout and assigns binding; until this runs binding is null and every later
        // hook that touches a view would fail.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_employer_address);
    }

    /**
     * Each new emirate list replaces the spinner adapter outright rather than updating the old
     * one, so the spinner always shows the latest list the view model emitted.
     */
    private void setSpinnerItems(List<String> list) {
        CardSpinnerAdapter cardSpinnerAdapter = new CardSpinnerAdapter(this, R.layout.layout_spinner_material, list);
        binding.emirateDropDown.setAdapter(cardSpinnerAdapter);
    }

    /**
     * True shows the office-phone error message and false clears it; this is the only observer on
     * getPhoneInvalid.
     */
    private void showMobileError(Boolean aBoolean) {
        if (aBoolean) {
            binding.officePhoneLayout.setError(getString(R.string.enter_valid_office_mobile));
        } else {
            binding.officePhoneLayout.setError(null);
        }
    }

    private void setSubmitEnabled(Boolean aBoolean) {
        binding.continueButton.setEnabled(aBoolean);
    }

    private void onNextClicked(View v) {
        viewModel.onSubmit();
    }

    private void onBackClicked11(View v){
        onBackPressed();
    }

    @Override
    public void onRegisterListeners() {
        binding.statusBar.textHeader.setText(getString(R.string.employer_uae_details));
        // The label text and the bar use the same fixed value of 40 so the header reads as 40
        // percent through the flow.
        binding.statusBar.textProgress.setText("40%");
        binding.statusBar.progressBar.setProgress(40);
    }

    @Override
    public void onInitData() {
        // Emirates and form validity use observeNonNull, so null emissions never reach the spinner
        // or the button, while the phone flag uses plain observe.
        viewModel.getEmirates().observeNonNull(this, this::setSpinnerItems);
        viewModel.getPhoneInvalid().observe(this, this::showMobileError);
        viewModel.getFormValid().observeNonNull(this, this::setSubmitEnabled);
    }

    @Override
    public void onInitObservers() {
        binding.officeUnitLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setOfficeUnit(s);
            }
        });

        binding.areaLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setArea(s);
            }
        });

        binding.landmarkLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setLandmark(s);
            }
        });

        binding.buildingNameLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setBuildingName(s);
            }
        });

        binding.streetLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setStreet(s);
            }
        });

        binding.officePhoneLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared on every keystroke after the value is handed to the view
                // model, so an old message disappears while the user is still typing until the
                // view model flags the number again.
                viewModel.onLandlineChanged(s);
                binding.officePhoneLayout.setError(null);
            }
        });

        binding.emirateDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position index goes to the view model, so it must line up with the
                // order of the list last given to setSpinnerItems.
                viewModel.onEmirateSelected(position);
            }
        });

        ViewUtils.setOnClick(binding.continueButton, this::onNextClicked);
        ViewUtils.setOnClick(binding.statusBar.imageBack,this::onBackClicked11);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles leaving the screen first, and then any pending view-model work is
        // cancelled.
        super.onBackPressed();
        viewModel.cancelPending();
    }

}

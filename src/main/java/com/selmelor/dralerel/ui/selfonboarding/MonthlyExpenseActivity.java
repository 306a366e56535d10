/*
 * Collects five monthly expense amounts at the 70% step of onboarding. Each input gets a
 * formatting watcher, then a second watcher that passes its text to
 * MonthlyExpenseViewModel.setExpenseValue along with the matching ClickedItem, so the model keeps
 * the latest value for each field. The submit button's enabled state follows the model's enabled
 * LiveData, and a click asks the model to save. Both the system back action and the back arrow
 * cancel pending work in the model.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;

import com.selmelor.dralerel.ui.comp.IBANInputLayout;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.SimpleTextWatcher;

import textformat.IbanFormatWatcher;

public class MonthlyExpenseActivity<E extends BaseViewModel> extends BaseActivity<MonthlyExpenseViewModel> {


    /**
     * These views stay null until setupViews runs, and the listener setup in onInitObservers
     * dereferences all of them.
     */
    public Button submitButton;
    public TextView headerText, progressText;
    public ProgressBar progressBar;
    public ImageView backImage;
    public IBANInputLayout propertyExpenseInput;
    public IBANInputLayout otherOwnedCostInput;
    public IBANInputLayout householdExpenseInput;
    public IBANInputLayout familyCostInput;
    public IBANInputLayout otherExpenseInput;

    @Override
    public void setupViews() {
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        // Unlike the other views, the submit button is found with an id from a different R class.
        submitButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        propertyExpenseInput = findViewById(R.id.ti_property_expense);
        otherOwnedCostInput = findViewById(R.id.ti_other_owned_cost);
        householdExpenseInput = findViewById(R.id.ti_household_expense);
        familyCostInput = findViewById(R.id.ti_family_cost);
        otherExpenseInput = findViewById(R.id.ti_other_expense);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monthly_expense;
    }

    @Override
    public void onRegisterListeners() {
        // Adjust-resize shrinks the window when the soft keyboard opens, so the lower inputs and
        // the submit button can still be scrolled into reach.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        headerText.setText(getString(R.string.monthly_expense));
        progressText.setText("70%");
        progressBar.setProgress(70);
    }

    @Override
    public void onInitData() {
        viewModel.getEnabledLiveData().observe(this, this::setSubmitEnabled);
    }

    @Override
    public void onInitObservers() {

        // Each formatting watcher is added before its field's forwarding watcher, so it runs first
        // on each edit; the model strips commas from what it receives.
        propertyExpenseInput.getEditText()
                .addTextChangedListener(new IbanFormatWatcher(propertyExpenseInput.getEditText()));

        otherOwnedCostInput.getEditText()
                .addTextChangedListener(new IbanFormatWatcher(otherOwnedCostInput.getEditText()));

        householdExpenseInput.getEditText()
                .addTextChangedListener(new IbanFormatWatcher(householdExpenseInput.getEditText()));

        familyCostInput.getEditText()
                .addTextChangedListener(new IbanFormatWatcher(familyCostInput.getEditText()));

        otherExpenseInput.getEditText()
                .addTextChangedListener(new IbanFormatWatcher(otherExpenseInput.getEditText()));

        // The ClickedItem tag decides which value in the model an edit overwrites, so a wrong tag
        // would store this amount under a different item.
        propertyExpenseInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        viewModel.setExpenseValue(s, MonthlyExpenseViewModel.ClickedItem.PROPERTY_EXPENSE);
                    }
                });

        otherOwnedCostInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        viewModel.setExpenseValue(s, MonthlyExpenseViewModel.ClickedItem.OTHER_OWNED_PROPERTIES);
                    }
                });

        householdExpenseInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        viewModel.setExpenseValue(s, MonthlyExpenseViewModel.ClickedItem.HOUSEHOLD_EXPENSE);
                    }
                });

        familyCostInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setExpenseValue(s, MonthlyExpenseViewModel.ClickedItem.PERSONALFAMILYEXPENSE);
            }
        });

        otherExpenseInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setExpenseValue(s, MonthlyExpenseViewModel.ClickedItem.OTHEREXPENSE);
            }
        });
        // Submitting does no checks here and leaves every validation decision to the button's
        // enabled state and the model.
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
        ViewUtils.setClickListener(backImage, this::onBackClicked);
    }

    @Override
    public MonthlyExpenseViewModel createViewModel() {
        return new ViewModelProvider(this).get(MonthlyExpenseViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Base back handling runs first, then the model cancels pending work.
        super.onBackPressed();
        viewModel.cancelPending();
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void onSubmitClicked(View v) {
        viewModel.saveExpenses();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
}

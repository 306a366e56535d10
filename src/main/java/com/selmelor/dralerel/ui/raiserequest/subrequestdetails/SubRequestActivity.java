/*
 * Shows a request form made of three drop-downs and a submit button, all driven by the view model.
 * The view model supplies the list for each drop-down, whether the bank drop-down is shown, and
 * whether submit is enabled. Each selection reports only its position index back to the view
 * model. Submit and back both just delegate to view-model calls.
 */
package com.selmelor.dralerel.ui.raiserequest.subrequestdetails;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;

import java.util.List;

import adapters.CardSpinnerAdapter;
import app.raiserequest.SubRequestViewModel;
import app.constants.ViewUtils;

public class SubRequestActivity extends BaseActivity<SubRequestViewModel> {
    /**
     * These fields are filled by setupViews, and the observer and listener hooks dereference them.
     */
    public DropDownLayout languageSpinner;
    public DropDownLayout bankSpinner;
    public DropDownLayout reasonSpinner;
    public Button submitButton;

    @Override
    public void onInitData() {
        // Each list emission replaces the drop-down's adapter with a new one built from that list.
        viewModel.getLanguages().observe(this, this::populateLanguages);
        // Expects non-null Booleans here and for submit, because they are unboxed. A false flag
        // uses GONE, so the bank drop-down takes no layout space.
        viewModel.getFlagState().observe(this, this::setBankSpinnerVisible);
        viewModel.getPartyNames().observe(this, this::populateBanks);
        viewModel.getBeneficiaryNames().observe(this, this::populateReasons);
        viewModel.getSubmitEnabled().observe(this, this::setSubmitEnabled);
    }

    private void populateLanguages(List<String> languages) {
        languageSpinner.setAdapter(new CardSpinnerAdapter(this, R.layout.layout_spinner_material, languages));
    }

    private void setBankSpinnerVisible(Boolean visible) {
        bankSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void populateBanks(List<String> names) {
        bankSpinner.setAdapter(new CardSpinnerAdapter(this, R.layout.layout_spinner_material, names));
    }


    private void populateReasons(List<String> names) {
        reasonSpinner.setAdapter(new CardSpinnerAdapter(this, R.layout.layout_spinner_material, names));
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onInitObservers() {
        // Positions are indexes into the list last passed to the matching populate method. For
        // example, position 1 selects the second entry of the latest language list. The view model
        // must resolve them against that same list.
        languageSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectLanguage(position);
            }
        });
        bankSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectParty(position);
            }
        });
        reasonSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectBeneficiary(position);
            }
        });
        // Enabling is driven only by the view model's submit flag. Clicks while disabled are not
        // delivered by the Button.
        ViewUtils.bindClick(submitButton, this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        this.viewModel.submit();
    }

    @Override
    public String getTitleString() {
        // Title text shown for this screen.
        return getString(R.string.RR_raise_a_request);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so nothing here finishes the activity; back only
        // notifies the view model.
        this.viewModel.cancelPending();
    }

    @Override
    public SubRequestViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubRequestViewModel.class);
    }

    @Override
    public void setupViews() {
        languageSpinner = findViewById(R.id.spn_language);
        bankSpinner = findViewById(R.id.spn_banks);
        reasonSpinner = findViewById(R.id.spn_reason_to_leave);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_request;
    }
}

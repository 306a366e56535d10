/*
 * Collects a customer's home city, home address and mobile number, plus a country prefix chosen on
 * a separate flag search screen, and passes every edit to CustomerDetailsViewModel. Text watchers
 * push each change into the view model. The view model answers through LiveData that this screen
 * observes to enable Continue, show a mobile error and set the title. setupViews binds the view
 * fields that the listener and observer hooks then use. Continue logs analytics and calls submit,
 * where the mobile check runs, and back navigation cancels pending work in the view model.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;
import app.core.AnalyticsEvents;
import app.constants.ViewUtils;

import com.selmelor.dralerel.ui.FlagItems;
import com.selmelor.dralerel.ui.FlagSearchActivity;
import com.selmelor.dralerel.ui.comp.CountryCodeFlagPickerInputLayout;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.ArrayList;

public class CustomerDetailsActivity<E extends BaseViewModel> extends BaseActivity<CustomerDetailsViewModel> {

    // Receives the country picked in the flag search screen and applies it to the mobile prefix
    public final ActivityResultLauncher<Intent> flagSearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled result, or one without data, leaves the shown prefix and the stored
            // prefix as they were.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Intent data = result.getData();
                if (data.getSerializableExtra("result") != null) {
                    FlagItems flag = ((FlagItems) data.getSerializableExtra("result"));
                    // A flag with a code shows "+" plus the code, so code 971 displays "+971",
                    // while the view model stores the bare "971".
                    if (flag.getCode() != null) {
                        homeMobileInput.getCountryPrefix().setFlagImage(true, flag.getId());
                        homeMobileInput.getCountryPrefix().setSelectedCountry(StringBuilderHelper.newBuilder("+").append(flag.getCode()).toString());
                        viewModel.setCountryPrefix(flag.getCode());
                    } else if (flag.getName() != null) {
                        homeMobileInput.getCountryPrefix().setFlagImage(true, flag.getId());
                        homeMobileInput.getCountryPrefix().setSelectedCountry("+XXX");
                        viewModel.setCountryPrefix("+");
                    }
                    // Rechecks Continue because the prefix is part of form completeness; this runs
                    // for any returned flag, even one with neither code nor name.
                    viewModel.refreshContinueState();
                }
            }
        }
    });
    public TextView headerText;
    public TextView progressText;
    public ProgressBar progressBar;
    public Button continueButton;
    public TextView titleText;
    public TextView subtitleText;
    public ActionableTextInputLayout homeCityInput;
    public ActionableTextInputLayout homeAddressInput;
    public CountryCodeFlagPickerInputLayout homeMobileInput;
    public ImageView backImage;
    public RelativeLayout layoutContainer;
    public ImageView flagImage;

    @Override
    public void onRegisterListeners() {
        // Sets the shared header and a fixed 60% progress for this step, then logs the page view.
        headerText.setText(getString(R.string.additional_details));
        progressText.setText("60%");
        progressBar.setProgress(60);
        logEventWithScreen("additional_details", "user_views_homeandoffice_address_page", "flow_get_card");
    }

    @Override
    public void onInitData() {
        // Continue follows whatever the view model last posted, which changes after every field
        // edit and every flag pick.
        viewModel.getContinueEnabled().observe(this, this::setContinueEnabled);
        // Mobile validity is posted only by the numeric check inside submit, so the error appears
        // after Continue is pressed, not while typing.
        viewModel.getMobileValid().observe(this, this::showMobileError);
        viewModel.getTitle().observe(this, this::setTitleText);
    }

    @Override
    public void onInitObservers() {
        // Each watcher passes the full current text, so the view model always holds the latest
        // value of every field.
        homeCityInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.updateField(s, CustomerDetailsViewModel.ClickedItem.HOME_CITY);
            }
        });

        homeAddressInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.updateField(s, CustomerDetailsViewModel.ClickedItem.HOME_ADDRESS_INFO);
            }
        });

        homeMobileInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears any error left by an earlier submit as soon as the user edits the number.
                homeMobileInput.setError(null);
                viewModel.updateField(s, CustomerDetailsViewModel.ClickedItem.HOME_MOBILE);
            }
        });
        // Tapping the prefix opens the flag search; its result comes back through
        // flagSearchLauncher.
        ViewUtils.setClickListener(homeMobileInput.getCountryPrefix(), view -> openFlagSearch(view));
        ViewUtils.setClickListener(continueButton, view -> onContinueClicked(view));
        ViewUtils.setClickListener(backImage, view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }

    @Override
    public CustomerDetailsViewModel createViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same instance outlives
        // configuration changes.
        return new ViewModelProvider(this).get(CustomerDetailsViewModel.class);
    }

    @Override
    public void setupViews() {
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        // The continue button id comes from another package's R class, so the inflated layout must
        // contain a view with that id.
        continueButton = (Button) findViewById(com.cyrizo.fab.R.id.btn_continue);
        homeAddressInput = (ActionableTextInputLayout) findViewById(R.id.ti_home_address_info);
        homeCityInput = (ActionableTextInputLayout) findViewById(R.id.ti_home_city);
        homeMobileInput = (CountryCodeFlagPickerInputLayout) findViewById(R.id.ti_home_mobile);

        titleText = (TextView) findViewById(R.id.tv_title);
        flagImage = (ImageView) findViewById(R.id.img_flag);
        homeMobileInput = (CountryCodeFlagPickerInputLayout) findViewById(R.id.ti_home_mobile);
        // Default country prefix and flag until the user picks one
        homeMobileInput.getCountryPrefix().setSelectedCountry("+XXX");
        homeMobileInput.getCountryPrefix().setFlagImage(true, 2131231584);
    }

    private void openFlagSearch(View view) {
        Intent flagIntent = new Intent(this, FlagSearchActivity.class);
        // The flag list is wrapped in an ArrayList so it can travel as a serializable extra, with
        // the header title and progress so the search screen shows the same step.
        flagIntent.putExtra("list", new ArrayList(viewModel.loadCountryFlags(this)));
        flagIntent.putExtra("title", getString(R.string.additional_details));
        flagIntent.putExtra("progress", 60);
        flagSearchLauncher.launch(flagIntent);
    }

    private void onContinueClicked(View view) {
        // Analytics fire on every tap, whether or not the mobile check in submit later passes.
        logEventWithScreen("additional_details", "user_clicks_continue_button_address", "flow_get_card");
        trackAppsFlyerEvent(AnalyticsEvents.ADDRESS_DETAILS_SUBMITTED, null);
        // When the number is not all digits, submit posts false to mobile-valid, and
        // showMobileError turns that into a field error.
        viewModel.submit();
    }

    private void setContinueEnabled(Boolean enable) {
        continueButton.setEnabled(enable);
    }

    private void showMobileError(Boolean valid) {
        // Only false sets an error; true leaves the field alone, since clearing is done by the
        // mobile text watcher.
        if (!valid) {
            homeMobileInput.setError(getString(R.string.enter_valid_mobile));
        }
    }

    private void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_additional_details;
    }
}

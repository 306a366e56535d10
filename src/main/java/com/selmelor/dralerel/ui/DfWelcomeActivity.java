/*
 * Pre-login welcome screen that offers sign-in for existing users and two application paths,
 * backed by a CountryCheckViewModel. onRegisterListeners sets the first layout and dims both apply
 * buttons when the lead-creation toggle is off. Their click handlers check the toggle again at
 * click time and show a service-unavailable error instead of calling the view model. The register
 * button starts ConfirmRegistrationActivity for a result, and onDestroy finishes that child. A
 * blocked-country event shows a bottom sheet whose action closes the app's activities and ends the
 * process.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;

import app.core.AnalyticsEvents;
import app.core2.ToggleState;
import app.constants.ViewUtils;

public class DfWelcomeActivity extends AbstractWelcomeActivity<CountryCheckViewModel> {

    /**
     * Request code to start registration confirmation activity.
     */
    public static final int REQUEST_CONFIRM_REGISTRATION = 1;

    public TextView languageButton;
    public ProgressBar languageProgress;
    public RelativeLayout languageLayout;
    public LinearLayout titleLayout;
    public RelativeLayout progressLayout;
    public Button registerButton2;
    public Button cardApplyButton;
    public Button bnplApplyButton;

    private void setLanguageVisibility(Boolean visible) {
        // INVISIBLE keeps the button's space in the layout, so nearby views do not shift.
        languageButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setProgressVisibility(Boolean visible) {
        languageProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void exitApp() {
        // Closes this activity and those below it in the task with the same affinity, then ends
        // the process.
        finishAffinity();
        System.exit(0);
    }

    private void showSanctionedDialog(Boolean show) {
        if (show) {
            String message = getString(R.string.sanctioned_country_subtitle);
            // exitApp is passed as the sheet's action, so the OK button leads straight to closing
            // the app.
            showBottomSheet(2131231143, getString(R.string.sanctioned_country_title), message, getString(R.string.ok), true, false, this::exitApp);
        }
    }

    //region UI listeners

    private void onLanguageClicked(View view) {
        viewModel.requestPushCode();
    }

    private void onRegisterClicked(View view) {
        logEventWithScreen("entry_point", "user_clicks_already_have_an_account", "flow_get_card");
        trackAppsFlyerEvent(AnalyticsEvents.ALREADY_HAVE_AN_ACCOUNT_CLICK, null);
        // Starts the child for a result under REQUEST_CONFIRM_REGISTRATION, so onDestroy can
        // finish it by that code.
        startActivityForResult(new Intent(this, ConfirmRegistrationActivity.class), REQUEST_CONFIRM_REGISTRATION);
    }

    private void onCardApplyClicked(View view) {
        logEventWithScreen("entry_point", "user_clicks_i_want_to_get_one", "flow_get_card");
        trackAppsFlyerEvent(AnalyticsEvents.I_WANT_TO_GET_ONE_CLICK, null);

        ToggleState toggleState = ToggleState.getInstance(this);
        // The toggle is read when the button is clicked, so a change made after setup still
        // applies.
        if (!toggleState.getLeadCreation()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            viewModel.requestCallCode();
        }
    }

    private void onBnplApplyClicked(View view) {
        trackAppsFlyerEvent(AnalyticsEvents.SLICEPAY_APPLY_NOW, null);

        ToggleState toggleState = ToggleState.getInstance(this);
        // Same toggle gate as the card path; only the view-model request differs.
        if (!toggleState.getLeadCreation()) {
            showErrorOnUi(getString(R.string.service_unavail));
        } else {
            viewModel.requestEmailCode();
        }
    }

    //endregion

    @Override
    public TRANSITION getOpenTransition() {
        return TRANSITION.END;
    }

    @Override
    public TRANSITION getCloseTransition() {
        return TRANSITION.START;
    }


    @Override
    public void onInitData() {
        viewModel.progressVisible().observe(this, this::setLanguageVisibility);
        viewModel.successEvent().observe(this, this::setProgressVisibility);
        viewModel.blockedCountryEvent().observe(this, this::showSanctionedDialog);
    }

    @Override
    public void onRegisterListeners() {
        // Hides the title and progress areas and shows the language controls as the starting
        // layout.
        titleLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        languageLayout.setVisibility(View.VISIBLE);
        languageButton.setVisibility(View.VISIBLE);

        ToggleState toggleState = ToggleState.getInstance(this);
        if (!toggleState.getLeadCreation()) {
            // Only dims the buttons; they stay clickable, and their handlers show the error.
            cardApplyButton.setAlpha(0.4f);
            bnplApplyButton.setAlpha(0.4f);
        }
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(languageButton, this::onLanguageClicked);
        ViewUtils.setClickListener(registerButton2, this::onRegisterClicked);
        ViewUtils.setClickListener(cardApplyButton, this::onCardApplyClicked);
        ViewUtils.setClickListener(bnplApplyButton, this::onBnplApplyClicked);
    }

    @Override
    public CountryCheckViewModel createViewModel() {
        return new ViewModelProvider(this).get(CountryCheckViewModel.class);
    }

    @Override
    public String getScreenName() {
        return "prelogin_welcome";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes ConfirmRegistrationActivity if it is still open when this screen goes away.
        finishActivity(REQUEST_CONFIRM_REGISTRATION);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check covers a resume before the base class has created the view model;
        // otherwise skipVerification runs on every resume.
        if (viewModel != null)
            viewModel.skipVerification();
    }

    @Override
    public void setupViews() {
        languageButton = findViewById(R.id.btn_language);
        languageProgress = findViewById(R.id.prg_language_button);
        languageLayout = findViewById(R.id.rel_language);
        titleLayout = findViewById(R.id.linear_title);
        progressLayout = findViewById(R.id.rel_progress_bar);
        registerButton2 = findViewById(R.id.btn_register);
        cardApplyButton = findViewById(R.id.btn_cc_apply);
        bnplApplyButton = findViewById(R.id.btn_bnpl_apply);
    }
}

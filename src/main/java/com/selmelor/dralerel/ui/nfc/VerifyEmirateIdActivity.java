/*
 * Shows the values published by VerifyEmirateIdViewModel in input fields for the user to confirm,
 * lets them set gender and pick a country of birth, and then either submits or stops the flow with
 * a dialog or bottom sheet. setupViews binds the views into fields, and onInitData connects the
 * view model's LiveData to those fields and to handlers. Four Boolean streams (expired ID, age,
 * nationality, existing customer) open blocking dialogs or sheets when they turn true. User
 * actions go back to the view model through submit, retryScan, openCamera, goBack and
 * cancelPending. The country of birth makes a round trip through SearchActivity via an
 * activity-result launcher.
 */
package com.selmelor.dralerel.ui.nfc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.SearchActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.AnalyticsEvents;
import androidx.activity.result.contract.ActivityResultContracts;
import app.jalderio.verify.VerifyEmirateIdViewModel;
import app.constants.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds the screen's views as public fields, every one of them assigned only in setupViews, so
 * every listener and observer below depends on that method having run first.
 */
public class VerifyEmirateIdActivity<E extends BaseViewModel> extends BaseActivity<VerifyEmirateIdViewModel> {
    public ImageView backImage;
    public TextView headerText;
    public TextView progressText;
    public ProgressBar progressBar;
    public ActionableTextInputLayout jaldeRioInput;
    public ActionableTextInputLayout eIDNameInput;
    public ActionableTextInputLayout eIDNationalityInput;
    public ActionableTextInputLayout dobInput;
    public ActionableTextInputLayout expiryDateInput;
    public Button submitButton;
    public ActionableTextInputLayout placeOfBirthInput;
    public RadioGroup genderGroup;
    public ActionableTextInputLayout countryOfBirthInput;

    // Receives the country picked in SearchActivity
    public final ActivityResultLauncher<Intent> countryPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only an OK result with a non-empty "result" extra is applied, so a cancelled
                // picker leaves both the field and the view model unchanged. The same string goes
                // to the text field and to selectBirthCountry, which keeps them in step.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && !data.getStringExtra("result").isEmpty()) {
                        countryOfBirthInput.setText(data.getStringExtra("result"));
                        viewModel.selectBirthCountry(data.getStringExtra("result"));
                    }
                }
            });

    private void onSorryCloseClicked(View view) {
        viewModel.goBack();
    }

    private void onGenderChanged(RadioGroup group, int checkedId) {
        // The checked id is mapped to "M" only for rb_yes and to "F" for any other id, including
        // -1, which RadioGroup passes when the selection is cleared.
        viewModel.setJaldeRio(checkedId == R.id.rb_yes ? "M" : "F");
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onInitData() {
        // Bound method references such as eIDNationalityInput::setText capture their receiver when
        // this line runs. If setupViews has not assigned the inputs yet, a NullPointerException is
        // thrown here. The activity is the lifecycle owner, so updates arrive only while it is at
        // least started.
        viewModel.getLastName().observe(this, eIDNationalityInput::setText);
        viewModel.getFirstName().observe(this, eIDNameInput::setText);
        viewModel.getJaldeRioName().observe(this, jaldeRioInput::setText);
        viewModel.getExpiryDateText().observe(this, expiryDateInput::setText);
        viewModel.getDateOfBirthText().observe(this, dobInput::setText);
        viewModel.getNationality().observe(this, placeOfBirthInput::setText);
        // These handlers react only to true. A false value never closes a dialog or sheet that is
        // already showing.
        viewModel.getExpiredEid().observe(this, this::handleExpiredEid);
        viewModel.getAgeExceeded().observe(this, this::handleAgeIneligible);
        viewModel.getInvalidNationality().observe(this, this::handleEmiratesCheck);
        viewModel.getExistedCustomer().observe(this, this::handleSorry);
        viewModel.getGenderLiveData().observe(this, this::selectGender);
        viewModel.getBirthCountryLiveData().observe(this, this::updateCountryOfBirth);
        viewModel.getCountryValid().observe(this, this::setSubmitEnabled);
    }

    private void selectGender(String gender) {
        // The match is a case-insensitive comparison against the same localized string that
        // setupViews puts on child 0. Any other value, for example "F", checks child 1. The
        // checked button is set first and the other is then cleared.
        if (gender.equalsIgnoreCase(getString(R.string.male))) {
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(false);
        } else {
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(false);
        }
    }

    private void updateCountryOfBirth(DfCountry country) {
        // The emitted country is not used. The field shows viewModel.getBirthCountryCode()
        // instead, and this replaces whatever text the picker callback wrote.
        countryOfBirthInput.setText(viewModel.getBirthCountryCode());
    }

    @Override
    public void setupViews() {
        jaldeRioInput = findViewById(R.id.ti_id_number);
        eIDNameInput = findViewById(R.id.ti_name);
        eIDNationalityInput = findViewById(R.id.ti_nationality);
        dobInput = findViewById(R.id.ti_dob);
        placeOfBirthInput = findViewById(R.id.ti_place_of_birth);
        expiryDateInput = findViewById(R.id.ti_expiry_date);
        submitButton = findViewById(R.id.btn_submit);
        progressBar = findViewById(R.id.progress_bar);
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        backImage = findViewById(R.id.image_back);
        genderGroup = findViewById(R.id.rg_gender);
        ((RadioButton) genderGroup.getChildAt(0)).setText(getString(R.string.male));
        ((RadioButton) genderGroup.getChildAt(1)).setText(getString(R.string.female));
        countryOfBirthInput = findViewById(R.id.ti_country_of_birth);
    }

    @Override
    public void onRegisterListeners() {
        // The bar value and the "50%" label are kept equal by hand. openCountrySearch passes the
        // same 50 as its "progress" extra.
        progressBar.setProgress(50);
        headerText.setText(getString(R.string.verify_your_id));
        progressText.setText("50%");
        logEventWithScreen("ocr_confirmation", "user_views_ocr_confirmation", "flow_get_card");
    }

    @Override
    public void onInitObservers() {
        // Registers every click and change listener. The fields must already be assigned by
        // setupViews.
        ViewUtils.setClickListener(backImage, v -> onBackPressed());
        ViewUtils.setClickListener(submitButton, v -> onSubmitClicked(v));
        // Programmatic setChecked calls in selectGender also reach this listener, so a gender
        // pushed by the view model is echoed back through setJaldeRio.
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> onGenderChanged(group, checkedId));
        // The listener sits on the inner EditText, so tapping the country field opens the picker.
        // The value is then chosen from a list.
        ViewUtils.setClickListener(countryOfBirthInput.getEditText(), v -> openCountrySearch(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_eid;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.verify_your_id);
    }

    private void onSubmitClicked(View view) {
        logEventWithScreen("ocr_confirmation", "user_clicks_continue_button", "flow_get_card");
        // When isRateEligible() is true, submit is never called. The nationality disqualification
        // event is tracked and the same sheet as handleEmiratesCheck is shown.
        if (viewModel.isRateEligible()) {
            trackAppsFlyerEvent(AnalyticsEvents.DISQUALIFY_EFR_NATIONALITY, null);
            showEmiratesCheckSheet();
        } else {
            viewModel.submit();
        }
    }

    private void setSubmitEnabled(Boolean b) {
        submitButton.setEnabled(b);
    }

    @Override
    public VerifyEmirateIdViewModel createViewModel() {
        return new ViewModelProvider(this).get(VerifyEmirateIdViewModel.class);
    }

    private void openCountrySearch(View view) {
        Intent intent = new Intent(this, SearchActivity.class);
        // The countries are copied into an ArrayList so that they can go through the Serializable
        // overload of putExtra.
        intent.putExtra("list", new ArrayList(viewModel.getCountries()));
        intent.putExtra("title", getString(R.string.country_of_birth));
        intent.putExtra("progress", 50);
        countryPickerLauncher.launch(intent);
    }

    private void handleAgeIneligible(Boolean b) {
        if (b) {
            trackAppsFlyerEvent(AnalyticsEvents.DISQUALIFY_EFR_AGE_LIMIT, null);
            showAgeIneligibleDialog();
        }
    }


    private void animateAgeDialogOnShow(View bg, View content, DialogInterface dialogInterface) {
        // The background fades from alpha 0 to 0.8 over mediumAnimTime. setFillAfter keeps it at
        // 0.8 after the animation ends; without it, the view would snap back to its own alpha.
        Animation fadeAnimation = new AlphaAnimation(0, (float) 0.8);
        fadeAnimation.setDuration(mediumAnimTime);
        fadeAnimation.setFillAfter(true);
        bg.startAnimation(fadeAnimation);

        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        // The content is drawn at 0.6 alpha while it slides up from the bottom and becomes fully
        // opaque when the slide ends.
        slideAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                content.setAlpha(1);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                content.setAlpha((float) 0.6);
            }

        });
        content.startAnimation(slideAnimation);
    }

    private void onAgeDialogClose(Dialog dialog, View view) {
        logEventWithScreen("age_ineligibility", "user_clicks_close_button", "flow_get_card");
        dialog.dismiss();
        // After dismissing, the view model's goBack runs, then onBackPressed, which in this class
        // only calls cancelPending.
        viewModel.goBack();
        onBackPressed();
    }

    public final void showAgeIneligibleDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // FLAG_LAYOUT_NO_LIMITS allows the dialog window to extend outside the screen bounds.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View rootView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cntMain = rootView.findViewById(R.id.cnt_main);
        // The content view must be set before the dialog.findViewById lookups below, because a
        // dialog finds no views until it has content. The returned view is the part slid in by the
        // show animation.
        View content = DialogUtils.setContentWithAlpha(dialog, rootView, R.id.v_dialog, 0);
        dialog.setOnShowListener(d -> animateAgeDialogOnShow(cntMain, content, d));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.not_eligible_age));
        Button close = dialog.findViewById(R.id.btn_confirm);
        close.setText(getText(R.string.close));
        // Only the confirm button, relabelled as close, is kept. Together with
        // setCancelable(false), it is the only way out, since back and outside taps do not dismiss
        // the dialog.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ViewUtils.setClickListener(close, v -> onAgeDialogClose(dialog, v));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void handleEmiratesCheck(Boolean b) {
        if (b) {
            trackAppsFlyerEvent(AnalyticsEvents.DISQUALIFY_EFR_NATIONALITY, null);
            showEmiratesCheckSheet();
        }
    }

    private void onEmiratesContinue(View view) {
        viewModel.openCamera();
    }

    public final void showEmiratesCheckSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.ntb_emirates_check_sheet);

        // The sheet is shown before its views are looked up. requireNonNull turns a missing
        // tv_content or btn_continue into an immediate NullPointerException rather than a later
        // failure.
        dialog.show();
        TextView contentText = Objects.requireNonNull(dialog.findViewById(R.id.tv_content));
        contentText.setText(viewModel.getRateMessage());

        // This id comes from the com.cyrizo.fab R class, not this app's.
        Button button = Objects.requireNonNull(dialog.findViewById(com.cyrizo.fab.R.id.btn_continue));
        // Continue hands off to viewModel.openCamera(). This handler does not dismiss the sheet.
        ViewUtils.setClickListener(button, v -> onEmiratesContinue(v));
    }

    private void animateExpiredDialogOnShow(View bg, View content, DialogInterface dialogInterface) {
        // Uses the same fade-to-0.8 background and slide-in with the 0.6 to 1 alpha change as the
        // age dialog.
        Animation fadeAnimation = new AlphaAnimation(0, (float) 0.8);
        fadeAnimation.setDuration(mediumAnimTime);
        fadeAnimation.setFillAfter(true);
        bg.startAnimation(fadeAnimation);

        Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                content.setAlpha(1);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                content.setAlpha((float) 0.6);
            }

        });
        content.startAnimation(slideAnimation);
    }

    public final void showScanFailedDialog(String msg) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View rootView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cntMain = rootView.findViewById(R.id.cnt_main);
        View content = DialogUtils.setContentWithAlpha(dialog, rootView, R.id.v_dialog, 0);
        dialog.setOnShowListener(d -> animateExpiredDialogOnShow(cntMain, content, d));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(msg);
        // Unlike the age dialog, both buttons stay visible and the dialog keeps its default
        // cancelable setting. Confirm becomes rescan and cancel becomes close.
        Button scanAgain = dialog.findViewById(R.id.btn_confirm);
        scanAgain.setText(getText(R.string.rescan));
        Button close = dialog.findViewById(R.id.btn_cancel);
        close.setText(getString(R.string.close));
        ViewUtils.setClickListener(scanAgain, v -> onRescanDialogClick(dialog, v));
        ViewUtils.setClickListener(close, v -> onExpiredCloseClicked(v));
        dialog.show();
    }

    private void onRescanDialogClick(Dialog dialog, View view) {
        // When the click already runs on the UI thread, runOnUiThread executes the action
        // immediately; otherwise it is posted to the main thread.
        runOnUiThread(() -> onRescanClicked(dialog));
    }

    private void onRescanClicked(Dialog dialog) {
        logEventWithScreen("eid_failed", "user_clicks_rescan_button", "flow_get_card");
        dialog.dismiss();
        // The dialog is dismissed before retryScan, so a fresh result from the retried scan is not
        // shown beneath a stale dialog.
        viewModel.retryScan();
    }

    private void onExpiredCloseClicked(View view) {
        logEventWithScreen("eid_failed", "user_clicks_close_button", "flow_get_card");
        // This path does not dismiss the dialog. It calls goBack and then onBackPressed, which
        // only calls cancelPending.
        viewModel.goBack();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key does not finish the activity here.
        // Leaving the screen depends on what cancelPending or goBack do in the view model.
        viewModel.cancelPending();
    }

    private void handleSorry(Boolean b) {
        if (b) {
            showSorrySheet();
        }
    }

    public final void showSorrySheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.bottom_sheet_dialog);
        ((TextView) dialog.findViewById(R.id.tv_header)).setText(getString(R.string.sorry));
        TextView description = Objects.requireNonNull(dialog.findViewById(R.id.tv_description));
        // The description is whatever getExistedCustomerError() returns at the moment the sheet is
        // built. It is not observed afterwards.
        description.setText(viewModel.getExistedCustomerError());
        ((ImageView) dialog.findViewById(R.id.header_icon)).setImageResource(2131231143);

        Button button = dialog.findViewById(R.id.btn_dialog);
        // The dialog button is explicitly made visible and relabelled as close. It only calls
        // viewModel.goBack() and does not dismiss the sheet itself.
        button.setVisibility(View.VISIBLE);
        button.setText(getString(R.string.close));
        ViewUtils.setClickListener(button, view -> onSorryCloseClicked(view));
        dialog.show();
    }

    private void handleExpiredEid(Boolean expiredEid) {
        if (expiredEid) {
            // The expired-ID case reuses the scan-failed dialog with the expired_eid message, so
            // the user is offered rescan or close. The disqualification event is tracked after the
            // dialog is shown.
            showScanFailedDialog(getString(R.string.expired_eid));
            trackAppsFlyerEvent(AnalyticsEvents.DISQUALIFY_EFR_EID_EXPIRED, null);
        }
    }
}

/*
 * Binds the view model's LiveData to the widgets and sends user edits and clicks back to the view
 * model. setupViews binds the widget fields, onInitData attaches one observer per LiveData, and
 * onInitObservers attaches the click and change listeners. The observers use the fields bound in
 * setupViews, so setupViews must run first. Two view-model flags open pop-ups: the age flag opens
 * a dialog that cannot be cancelled, and its button starts the NFC scan and leaves the screen; the
 * existing-customer flag opens a bottom sheet whose button also starts the scan. The dob-valid
 * flag enables or disables the submit button.
 */
package com.selmelor.dralerel.ui.stp.nfc;

import app.personaldetails.PersonalDetailsViewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.kyc.PlSearchActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.activity.result.contract.ActivityResultContracts;
import app.constants.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows fields filled from the PersonalDetailsViewModel LiveData and lets the user change gender and
 * country of birth before submitting.
 */
public class STPVerifyEmirateIdActivity extends BaseActivity<PersonalDetailsViewModel> {

    /**
     * Expected to hold two RadioButtons, male at child 0 and female at child 1. setupViews and
     * setGender both reach them by that position.
     */
    public RadioGroup genderGroup;
    public ActionableTextInputLayout nameLayout;
    public ActionableTextInputLayout nationalityLayout;
    public ActionableTextInputLayout dobLayout;
    public ActionableTextInputLayout placeOfBirthLayout;
    public ActionableTextInputLayout expiryLayout;
    public Button submitButton;
    public ActionableTextInputLayout idNumberLayout;
    public ActionableTextInputLayout countryLayout;
    public ActionableTextInputLayout passportLayout;

    /**
     * Runs from the age dialog's button. It closes the dialog, starts the NFC scan in the view
     * model, then leaves through onBackPressed, which also calls viewModel.cancelPending().
     */
    private void onConfirmClick(Dialog dialog, View view) {
        dialog.dismiss();
        viewModel.startNfcScan();
        onBackPressed();
    }

    /**
     * Played when the confirm dialog is shown. The page behind fades from 0 to 0.8 alpha over
     * mediumAnimTime and stays at 0.8 because of setFillAfter, while the dialog panel slides in
     * from the bottom.
     */
    private void startDialogAnimation(View mainContent, View dialogView, DialogInterface dialog) {

        // fade in the main content view
        Animation alpha = new AlphaAnimation(0.0f, 0.8f);
        alpha.setDuration(mediumAnimTime);
        alpha.setFillAfter(true);
        mainContent.startAnimation(alpha);

        // slide the dialog view up from the bottom
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideUpAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel is drawn at 0.6 alpha during the slide and is set fully opaque when
                // the slide ends.
                dialogView.setAlpha(.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogView.setAlpha(1);
            }
        });
        dialogView.startAnimation(slideUpAnimation);
    }

    private void onBottomSheetOkClick(View view) {
        viewModel.startNfcScan();
    }

    /**
     * Only true opens the dialog and false does nothing. The value is unboxed, so the LiveData
     * must not deliver null.
     */
    private void onShowErrorChanged(Boolean showError) {
        if (showError) {
            showConfirmDialog();
        }
    }

    /**
     * Same rule as the age flag: only true shows the sheet, and the value must be non-null.
     */
    private void onShowBottomSheetChanged(Boolean bShow) {
        if (bShow) showBottomSheet();
    }

    /**
     * A code equal to M, ignoring case, checks the first button. Every other value, including an
     * empty string, checks the second. After onInitObservers has attached the listener, checking a
     * different button here also fires onGenderChanged, which writes the code back to the view
     * model.
     */
    private void setGender(String genderCode) {
        if (genderCode.equalsIgnoreCase("M")) {
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(false);
        } else {
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(false);
        }
    }

    /**
     * The delivered DfCountry is not read. The field shows whatever getCountryCode() returns when
     * the change arrives.
     */
    private void setCountry(DfCountry dfCountry) {
        countryLayout.setText(viewModel.getCountryCode());
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * Receives the nationality LiveData value and shows it in the passport field, as wired in
     * onInitData.
     */
    private void setPassportNumber(String nationality) {
        passportLayout.setText(nationality);
    }

    private void onSubmitClick(View view) {
        viewModel.submit();
    }

    /**
     * The button with id rb_yes maps to M. Any other checked id maps to F.
     */
    private void onGenderChanged(RadioGroup radioGroup, int id) {
        viewModel.setGenderCode(id == R.id.rb_yes ? "M" : "F");
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * created and before it starts, which registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> pickLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                // A RESULT_OK reply must carry a "result" string extra, because
                                // isEmpty() is called on it directly. An empty string leaves both
                                // the field and the view model unchanged.
                                if (data != null && !data.getStringExtra("result").isEmpty()) {
                                    countryLayout.setText(data.getStringExtra("result"));
                                    // The picked value is stored as the birth country as well as
                                    // shown, so the field and the view model hold the same value.
                                    viewModel.setBirthCountry(data.getStringExtra("result"));
                                }
                            }
                        }
                    });

    /**
     * Opens the search list with a new ArrayList of the view model's country names. The chosen
     * entry comes back through pickLauncher.
     */
    private void openCountryPicker(View view) {
        Intent intent = new Intent(this, PlSearchActivity.class);
        intent.putExtra("list", new ArrayList<>(viewModel.getCountryNames()));
        intent.putExtra("title", getString(R.string.stp_verify_emirates_id));
        intent.putExtra("theme", 2);
        pickLauncher.launch(intent);
    }

    @Override
    public PersonalDetailsViewModel createViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        return viewModelProvider.get(PersonalDetailsViewModel.class);
    }

    @Override
    public void onInitData() {
        // Each LiveData drives one widget: family name fills nationalityLayout, issuer fills
        // idNumberLayout, and document number fills placeOfBirthLayout.
        viewModel.getFamilyNameLiveData().observe(this, nationalityLayout::setText);
        viewModel.getGivenNameLiveData().observe(this, nameLayout::setText);
        viewModel.getIssuerLiveData().observe(this, idNumberLayout::setText);
        viewModel.getExpiryDateLiveData().observe(this, expiryLayout::setText);
        viewModel.getBirthDateLiveData().observe(this, dobLayout::setText);
        viewModel.getDocumentNumberLiveData().observe(this, placeOfBirthLayout::setText);
        // The remaining observers go through the private setters. The age flag opens the confirm
        // dialog, the existing-customer flag opens the bottom sheet, and the dob-valid flag
        // enables submit.
        viewModel.getAgeExceededLiveData().observe(this, b -> onShowErrorChanged(b));
        viewModel.getExistingCustomerLiveData().observe(this, b -> onShowBottomSheetChanged(b));
        viewModel.getGenderLiveData().observe(this, b -> setGender(b));
        viewModel.getCountryLiveData().observe(this, b -> setCountry(b));
        viewModel.getDobValidLiveData().observe(this, b -> setSubmitEnabled(b));
        viewModel.getNationalityLiveData().observe(this, b -> setPassportNumber(b));
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(submitButton, this::onSubmitClick);
        genderGroup.setOnCheckedChangeListener(this::onGenderChanged);
        // A tap on the country field's edit text opens the country picker.
        ViewUtils.setClickListener(countryLayout.getEditText(), this::openCountryPicker);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.stp_verify_emirates_id);
    }

    /**
     * Leaves the screen first, then calls viewModel.cancelPending().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }

    /**
     * Builds the age-error dialog with a single button labelled close. Because of
     * setCancelable(false), back presses and outside taps do not close it, so the button is the
     * way to close it.
     */
    public final void showConfirmDialog() {
        // custom dialog setting
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend beyond the screen bounds.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View dialogOuter = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cnt_main = dialogOuter.findViewById(R.id.cnt_main);
        View v_dialog = DialogUtils.setContentWithAlpha(dialog, dialogOuter, R.id.v_dialog, 0);

        // The animation starts once the dialog is shown and its views are attached.
        dialog.setOnShowListener(dialogInterface -> startDialogAnimation(cnt_main, v_dialog, dialogInterface));
        ImageView ic_info = dialog.findViewById(R.id.ic_info);
        ic_info.setImageResource(2131231824);
        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        message.setText(viewModel.getAgeErrorMessage());
        Button ok = dialog.findViewById(R.id.btn_confirm);
        ok.setText(getText(R.string.close));
        View cancel = dialog.findViewById(R.id.btn_cancel);
        // The cancel button is hidden, leaving the confirm button as the only action.
        cancel.setVisibility(View.GONE);
        ViewUtils.setClickListener(ok, v -> {
            onConfirmClick(dialog, v);
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the existing-customer message in a bottom sheet. Its close button dismisses the sheet
     * and then starts the NFC scan, and unlike the age dialog it leaves the user on this screen.
     */
    public final void showBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);

        TextView headTxt = bottomSheetDialog.findViewById(R.id.tv_header);
        headTxt.setText(getString(R.string.sorry));

        // The layout must also contain tv_header, header_icon and btn_dialog, which are used
        // without a null check.
        TextView descriptionText = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_description));
        descriptionText.setText(viewModel.getExistingCustomerError());

        ImageView headerIcon = bottomSheetDialog.findViewById(R.id.header_icon);
        headerIcon.setImageResource(2131231143);

        Button bottomBtn = bottomSheetDialog.findViewById(R.id.btn_dialog);
        bottomBtn.setVisibility(View.VISIBLE);
        bottomBtn.setText(getString(R.string.close));

        ViewUtils.setClickListener(bottomBtn, v -> {
            bottomSheetDialog.dismiss();
            onBottomSheetOkClick(v);
        });

        bottomSheetDialog.show();
    }

    @Override
    public void setupViews() {
        // These fields must be bound here before onInitData and onInitObservers use them.
        idNumberLayout = findViewById(R.id.ti_id_number);
        nameLayout = findViewById(R.id.ti_name);
        nationalityLayout = findViewById(R.id.ti_nationality);
        dobLayout = findViewById(R.id.ti_dob);
        placeOfBirthLayout = findViewById(R.id.ti_place_of_birth);
        expiryLayout = findViewById(R.id.ti_expiry_date);
        submitButton = findViewById(R.id.btn_submit);
        titleText = findViewById(R.id.text_header);
        genderGroup = findViewById(R.id.rg_gender);
        // The labels are set by child position, the same order setGender relies on.
        RadioButton maleButton = (RadioButton) genderGroup.getChildAt(0);
        maleButton.setText(getString(R.string.male));
        RadioButton femaleButton = (RadioButton) genderGroup.getChildAt(1);
        femaleButton.setText(getString(R.string.female));
        countryLayout = findViewById(R.id.ti_country_of_birth);
        passportLayout = findViewById(R.id.ti_passport_number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_eid_stp;
    }
}

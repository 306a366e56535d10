/*
 * Shows identity-document fields held by JaldeRioViewModel, lets the user set gender and country
 * of birth, and submits the KYC data. setupViews binds the views and disables submit. onInitData
 * mirrors each view-model LiveData into a field, and onInitObservers sends gender changes, the
 * country picker and the submit tap back to the view model. The country picker is SearchActivity,
 * opened through activityResultLauncher, and its result goes both to the field and to the view
 * model. When the view model reports the age limit as exceeded, a dialog that can't be cancelled
 * takes the user off the screen.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate.nfc;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.SearchActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import app.constants.ViewUtils;
import kyc.emirates.JaldeRioViewModel;

import java.util.ArrayList;
import java.util.Objects;

import androidx.activity.result.contract.ActivityResultContracts;

public class KycVerifyEmirateIdActivity extends BaseActivity<JaldeRioViewModel> {

    public ActionableTextInputLayout idNumberInput;
    public ActionableTextInputLayout nameInput;
    public ActionableTextInputLayout nationalityInput;
    public ActionableTextInputLayout dateOfBirthInput;
    public ActionableTextInputLayout expiryDateInput;
    public ActionableTextInputLayout placeOfBirthInput;
    public RadioGroup genderGroup;
    public ActionableTextInputLayout countryOfBirthInput;
    public Button submitButton;
    // Receives the country picked in SearchActivity
    public final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled or failed pick returns early, so neither the field nor the view
                // model changes.
                if (result.getResultCode() != RESULT_OK) return;
                final Intent data = result.getData();
                // An empty selection is ignored as well, so a real value is never overwritten with
                // a blank.
                if (data == null || data.getStringExtra("result").isEmpty()) return;
                // The same string goes to the visible field and to the view model, keeping the two
                // in step.
                countryOfBirthInput.setText(data.getStringExtra("result"));
                viewModel.setBirthCountry(data.getStringExtra("result"));
            });

    @Override
    public void onInitData() {
        // Each field shows whatever its paired getter emits and is updated again on every later
        // emission while this activity is started. The pairing follows the getter, not the field
        // name: the ID-number field shows getIssuingAuthority, and the place-of-birth field shows
        // getDocumentNumber.
        viewModel.getCountryName().observe(this, nationalityInput::setText);
        viewModel.getFullName().observe(this, nameInput::setText);
        viewModel.getIssuingAuthority().observe(this, idNumberInput::setText);
        viewModel.getExpiryDate().observe(this, expiryDateInput::setText);
        viewModel.getDateOfBirth().observe(this, dateOfBirthInput::setText);
        viewModel.getDocumentNumber().observe(this, placeOfBirthInput::setText);
        viewModel.getAgeExceeded().observe(this, this::onEligibilityChecked);
        viewModel.getGenderLabel().observe(this, this::setGender);
        viewModel.getCountry().observe(this, this::setCountryOfBirth);
        viewModel.getCanProceed().observe(this, this::setSubmitEnabled);
    }

    private void onEligibilityChecked(Boolean ageExceeded) {
        // Only true opens the dialog. False does nothing, so a false emission never closes a
        // dialog that is already showing.
        if (ageExceeded) showAgeDialog();
    }

    private void setGender(String gender) {
        // The match against the localized male label ignores case. Any other text, such as a
        // female label or an unknown value, checks the second button. Checking a button fires the
        // group listener, if it is already registered, which writes a gender code back.
        if (gender.equalsIgnoreCase(getString(R.string.male))) {
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(false);
        } else {
            ((RadioButton) genderGroup.getChildAt(1)).setChecked(true);
            ((RadioButton) genderGroup.getChildAt(0)).setChecked(false);
        }
    }

    private void setCountryOfBirth(DfCountry country) {
        // The field is refilled from getBirthCountryCode on each emission; the emitted DfCountry
        // itself is not read.
        countryOfBirthInput.setText(viewModel.getBirthCountryCode());
    }

    private void setSubmitEnabled(Boolean enableSubmit) {
        // Submit stays disabled from setupViews until canProceed emits true.
        submitButton.setEnabled(enableSubmit);
    }

    @Override
    public void onInitObservers() {
        genderGroup.setOnCheckedChangeListener(this::onGenderChanged);
        ViewUtils.setOnClickListener(countryOfBirthInput.getEditText(), this::onCountryOfBirthClick);
        ViewUtils.setOnClickListener(submitButton, this::onSubmitClick);
    }

    private void onGenderChanged(RadioGroup group, int checkedId) {
        // Only the rb_yes id maps to M. Any other id, including -1 when the group is cleared, maps
        // to F.
        viewModel.setGenderCode(checkedId == R.id.rb_yes ? "M" : "F");
    }

    @Override
    public String getTitleString() {
        return getString(R.string.verify_your_id);
    }

    private void onCountryOfBirthClick(View v) {
        final Intent intent = new Intent(this, SearchActivity.class);
        // The list is copied into an ArrayList so it goes through putExtra's Serializable
        // overload.
        intent.putExtra("list", new ArrayList<>(viewModel.getCountryList()));
        intent.putExtra("title", getString(R.string.additional_details));
        intent.putExtra("progress", 70);
        activityResultLauncher.launch(intent);
    }

    private void onSubmitClick(View view) {
        viewModel.submitKyc();
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the screen starts finishing before pending view-model work is
        // cancelled.
        super.onBackPressed();
        viewModel.cancelPending();
    }

    @Override
    public JaldeRioViewModel createViewModel() {
        // A provider scoped to this activity returns the same view model across configuration
        // changes.
        return new ViewModelProvider(this).get(JaldeRioViewModel.class);
    }

    // Tells the user they are not eligible by age; closing it leaves the screen.
    public final void showAgeDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // NO_LIMITS lets the dialog window extend past the screen bounds, so the overlay can cover
        // the whole display.
        Objects.requireNonNull(dialog.getWindow()).setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View ageDialogCnt = dialogView.findViewById(R.id.cnt_main);
        // 0.0f is passed as the overlay's starting alpha; the show listener later fades it in.
        View overlayView = DialogUtils.setContentWithAlpha(dialog, dialogView,
                                                           R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(di -> animateDialogShow(ageDialogCnt, overlayView, di));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(
                2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(
                getString(R.string.not_eligible_age));
        Button confirm = dialog.findViewById(R.id.btn_confirm);
        confirm.setText(getText(R.string.close));
        // With cancel hidden, the relabelled confirm button is the only action.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ViewUtils.setOnClickListener(confirm, v -> onAgeDialogConfirm(
                dialog, v));
        // Back and outside taps can't dismiss the dialog, so the user has to press Close, which
        // also leaves the screen.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void animateDialogShow(View ageDialogCnt, View overlayView, DialogInterface dialogInterface) {
        // The overlay fades from 0 to 0.8 and, because fill-after is set, stays at 0.8 instead of
        // snapping back to 0.
        Animation animation = new AlphaAnimation(0.0f, 0.8f);
        animation.setDuration(mediumAnimTime);
        animation.setFillAfter(true);
        overlayView.startAnimation(animation);
        Animation slideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideInBottom.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The content sits at 0.6 alpha while it slides in and goes to full opacity once
                // the slide ends.
                ageDialogCnt.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ageDialogCnt.setAlpha(1.0f);
            }
        });
        ageDialogCnt.startAnimation(slideInBottom);
    }

    private void onAgeDialogConfirm(Dialog dialog, View confirm) {
        // The dialog is dismissed first so its window is not leaked when the activity finishes.
        // Then the view model retries, and finally the same back path as the system key runs,
        // which also cancels pending work.
        dialog.dismiss();
        viewModel.retry();
        onBackPressed();
    }

    @Override
    public void setupViews() {
        idNumberInput = findViewById(R.id.ti_id_number);
        nameInput = findViewById(R.id.ti_name);
        nationalityInput = findViewById(R.id.ti_nationality);
        dateOfBirthInput = findViewById(R.id.ti_dob);
        placeOfBirthInput = findViewById(R.id.ti_place_of_birth);
        expiryDateInput = findViewById(R.id.ti_expiry_date);
        genderGroup = findViewById(R.id.rg_gender);
        ((RadioButton) genderGroup.getChildAt(0)).setText(getString(R.string.male));
        ((RadioButton) genderGroup.getChildAt(1)).setText(getString(R.string.female));
        countryOfBirthInput = findViewById(R.id.ti_country_of_birth);
        submitButton = findViewById(R.id.btn_submit);
        // Submit starts disabled; only a true value from canProceed enables it.
        submitButton.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_verify_eid;
    }
}

/*
 * Collects a callback request by binding the fields and wiring four view model streams. The
 * selected value fills the mobile number, and the value text fills the salary and submits straight
 * away. Any input event opens a non-cancelable "contact you soon" bottom sheet, and a true error
 * flag opens a duplicate lead dialog. Closing either the dialog or the sheet calls
 * viewModel.proceed, while the back key calls cancelPending after the default back handling.
 */
package com.selmelor.dralerel.ui.ralbevio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.ralbevio.ETBRequestCallbackViewModel;

import app.constants.ViewUtils;

public class ETBRequestCallbackActivity extends BaseActivity<ETBRequestCallbackViewModel> {

    public Button submitButton;
    public ActionableTextInputLayout mobileNumberInput;
    public ActionableTextInputLayout salaryInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_callback_post_login;
    }

    @Override
    public void onRegisterListeners() {
        // The views are bound here, and onInitData needs them. The reference
        // mobileNumberInput::setText takes the field's value when it is created, so it throws if
        // this lookup has not run first.
        submitButton = findViewById(R.id.btn_submit);
        mobileNumberInput = findViewById(R.id.ti_mobile_number);
        salaryInput = findViewById(R.id.ti_salary);
    }

    @Override
    public void onInitData() {
        viewModel.getSelectedValue().observe(this, mobileNumberInput::setText);
        viewModel.getValueText().observe(this, this::fillSalary);
        viewModel.getInputLiveData().observe(this, this::onContactRequested);
        viewModel.getErrorLiveData().observe(this, this::handleDuplicateCheck);
    }

    private void fillSalary(String salary) {
        // Every salary value pushed by the view model also triggers a submission, so a request can
        // go out without a tap on the submit button.
        salaryInput.setText(salary);
        viewModel.submitRequest();
    }

    private void onContactRequested(String message) {
        // The message content is not used, and any emission shows the sheet.
        showContactSoonSheet();
    }

    private void handleDuplicateCheck(Boolean duplicateCheck) {
        // A false value is ignored, and only true opens the duplicate lead dialog.
        if (duplicateCheck) {
            showDuplicateLeadDialog();
        }
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        viewModel.submitRequest();
    }

    @Override
    public String getTitleString() {
        return "";
    }

    /**
     * Runs from the dialog's show listener. The backdrop fades from alpha 0 to 0.8 over
     * mediumAnimTime and keeps that alpha once the animation ends because of setFillAfter. The
     * content slides in from the bottom at alpha 0.6 and becomes fully opaque when the slide ends.
     * The dialogInterface argument is not used.
     */
    private void animateDialogShow(View cnt_main, View view, DialogInterface dialogInterface) {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        cnt_main.startAnimation(alphaAnimation);
        Animation slideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideInBottom.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAlpha(1.0f);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setAlpha(0.6f);
            }
        });
        view.startAnimation(slideInBottom);
    }

    private void closeDialog(Dialog dialog) {
        // The dialog is dismissed before the view model is told to proceed, the same order the
        // bottom sheet's okay button uses.
        dialog.dismiss();
        viewModel.proceed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // cancelPending runs only after the default back handling has been called.
        viewModel.cancelPending();
    }

    @Override
    public ETBRequestCallbackViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBRequestCallbackViewModel.class);
    }

    private void onDuplicateDialogConfirmed(Dialog dialog, View view) {
        // runOnUiThread runs the close immediately when already on the UI thread, and otherwise
        // posts it there.
        runOnUiThread(() -> closeDialog(dialog));
    }

    public final void showDuplicateLeadDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // Let the dialog window extend beyond the screen bounds
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cnt_main = view.findViewById(R.id.cnt_main);
        // The returned v_dialog view is the one animateDialogShow slides in, and its alpha is then
        // driven by the slide listener.
        View v_dialog = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0.0f);
        dialog.setOnShowListener(dialogInterface -> animateDialogShow(cnt_main, v_dialog, dialogInterface));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(getString(R.string.error_duplicate_lead));
        ((Button) dialog.findViewById(R.id.btn_confirm)).setText(getText(R.string.close));
        // Only the confirm button is offered, relabelled with the close string, and the cancel
        // button is hidden.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_confirm), view2 -> onDuplicateDialogConfirmed(dialog, view2));
        dialog.show();
    }

    public void showContactSoonSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        // A non-cancelable sheet ignores back presses and outside taps, so the okay button is the
        // only way out, and it always calls proceed.
        bottomSheetDialog.setCancelable(false);

        // requireNonNull makes a view missing from bottom_sheet_dialog fail right here with
        // NullPointerException rather than at a later setText.
        TextView tvHeader = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_header));
        tvHeader.setText(getString(R.string.contact_you_soon));

        TextView description = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_description));
        description.setText(getString(R.string.auto_lead_success_msg));

        ImageView headerIcon = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.header_icon));
        headerIcon.setImageResource(2131231824);
        Button btnOkay = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.btn_dialog));
        btnOkay.setVisibility(View.VISIBLE);
        btnOkay.setText(getString(R.string.okay));

        ViewUtils.setClickListener(btnOkay, view -> onSheetOkayClicked(bottomSheetDialog, view));
        bottomSheetDialog.show();
    }

    private void onSheetOkayClicked(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        viewModel.proceed();
    }
}

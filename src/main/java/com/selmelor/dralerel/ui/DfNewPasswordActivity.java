/*
 * Extends the base new-password screen, tying view model LiveData to the input fields' action
 * buttons, the three rule tick icons, a styled header line and bottom-sheet error dialogs.
 * onInitData registers these observers after the base class has set up its data, and the submit
 * button logs an analytics event before calling viewModel.submit. When a password error hint
 * arrives, the subtitle is hidden and a header is built from a prefix string, the hint and a
 * suffix string, with the hint shown bold, larger and black. setupViews binds the extra views and
 * resets ApiRequestTracker. The analytics screen name depends on the view model's
 * isPasswordRequired flag.
 */
package com.selmelor.dralerel.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.newpassword.NewPasswordActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import org.apache.commons.lang3.StringUtils;
import strings.StringConcat;
import app.core2.ApiRequestTracker;
import app.constants.ViewUtils;

public class DfNewPasswordActivity extends NewPasswordActivity<DfNewPasswordViewModel> {

    public TextView headerLabel;
    public ImageView minMaxIcon;
    public ImageView capitalAlphaIcon;
    public ImageView idPasswordIcon;

    @Override
    public void onInitData() {
        super.onInitData();
        // Several handlers pass the inverse of their flag to updateActionButton, so a true value arrives
        // as false. Each flag is unboxed, so a null value would throw.
        viewModel.getLoading().observe(this, this::updateMinLengthVisibility);
        viewModel.getCanSubmit().observe(this, this::setPasswordVisible);
        viewModel.getFormEnabled().observe(this, this::updateUppercaseVisibility);
        viewModel.getPasswordError2().observe(this, this::setPasswordHint);
        viewModel.getCriteriaNotMet().observe(this, this::onPasswordUnmetChanged);
        viewModel.getWeakPassword().observe(this, this::showWeakPasswordError);
        viewModel.getFormatValid().observe(this, this::setMinMaxTickColor);
        viewModel.getUppercaseValid().observe(this, this::setCapitalTickColor);
        viewModel.getCurrentPasswordValid().observe(this, this::setIdTickColor);
    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        // On tap, clearOldFocus logs the confirm event first and then calls viewModel.submit.
        ViewUtils.setClickListener(submitButton, this::clearOldFocus);
    }

    private void updateMinLengthVisibility(Boolean passwordEntered) {
        passwordInput.updateActionButton(!passwordEntered);
    }

    private void updateUppercaseVisibility(Boolean loading) {
        oldPasswordInput.updateActionButton(!loading);
    }

    /**
     * Only true opens the sheet and false does nothing, so every true emission opens a new sheet
     * on top of any one already shown.
     */
    private void onPasswordUnmetChanged(Boolean criteriaNotMet) {
        if (criteriaNotMet) {
            showUnmetCriteriaDialog();
        }
    }

    private void showWeakPasswordError(Boolean notStrongPassword) {
        if (notStrongPassword) {
            // Passes the base class a header image resource, the title, the message and the button
            // text, two flags and an empty callback, so the button triggers no extra work from
            // here.
            showBottomSheet(
                    2131231143,
                    getString(R.string.sorry),
                    getString(R.string.password_policy_weak_password_error),
                    getString(R.string.go_back),
                    true,
                    false,
                    () -> {
                    }
            );
        }
    }

    private void setMinMaxTickColor(Boolean formatValid) {
        // Green when the rule is met, grey otherwise; the two methods below follow the same
        // pattern for their icons.
        minMaxIcon.setColorFilter(ContextCompat.getColor(this, formatValid ? R.color.green_tick : R.color.grey));
    }

    private void setCapitalTickColor(Boolean uppercaseValid) {
        capitalAlphaIcon.setColorFilter(ContextCompat.getColor(this, uppercaseValid ? R.color.green_tick : R.color.grey));
    }

    private void setIdTickColor(Boolean currentPasswordValid) {
        idPasswordIcon.setColorFilter(ContextCompat.getColor(this, currentPasswordValid ? R.color.green_tick : R.color.grey));
    }

    public static void dismissDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private void setPasswordVisible(Boolean canSubmit) {
        confirmPasswordInput.updateActionButton(!canSubmit);
    }

    private void setPasswordHint(String passwordErrorHint) {
        // Swaps the subtitle for the header label, so after the first hint the subtitle stays
        // hidden.
        subtitleText.setVisibility(View.GONE);
        headerLabel.setVisibility(View.VISIBLE);
        String prefix = getString(R.string.your_email_id);
        String fullText = StringConcat.concat(prefix, passwordErrorHint, getString(R.string.is_your_user_id));
        SpannableString spannable = new SpannableString(fullText);
        Typeface boldFont = ResourcesCompat.getFont(this, R.font.bold);
        int start = prefix.length();
        int end;
        if (StringUtils.isNotEmpty(passwordErrorHint)) {
            end = fullText.indexOf(passwordErrorHint) + passwordErrorHint.length();
        } else {
            // With an empty hint, start equals end, so the spans below cover nothing and the
            // header shows plain text.
            end = start;
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the styling.
        spannable.setSpan(new StyleSpan(boldFont.getStyle()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true argument makes 18 a size in density-independent pixels rather than raw pixels.
        spannable.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerLabel.setText(spannable);
    }

    private void clearOldFocus(View v) {
        logEvent2("user_confirms_password","flow_profile_change_password");
        viewModel.submit();
    }

    @Override
    public String getScreenName() {
        // Returns null until the view model exists, then "update_password" when a password is
        // required and "registration_password" otherwise.
        if (viewModel != null) {
            DfNewPasswordViewModel viewModelCast = viewModel;
            return viewModelCast.isPasswordRequired() ? "update_password" : "registration_password";
        }
        return null;
    }

    @Override
    public DfNewPasswordViewModel createViewModel() {
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        return new ViewModelProvider(this).get(DfNewPasswordViewModel.class);
    }

    public final void showUnmetCriteriaDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        // The sheet opens fully expanded instead of peeking.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_pswd_unmet_dialog);

        TextView tvHeader = bottomSheetDialog.findViewById(R.id.tv_header);
        // Each requireNonNull throws if the inflated sheet layout lacks that view.
        Objects.requireNonNull(tvHeader);
        tvHeader.setText(getString(R.string.sorry));

        TextView tvDescription = bottomSheetDialog.findViewById(R.id.tv_description);
        Objects.requireNonNull(tvDescription);
        tvDescription.setText(getString(R.string.password_policy_pwd_not_met_criteria));

        View passwordConditionsLayout = bottomSheetDialog.findViewById(R.id.layout_password_conditions);
        Objects.requireNonNull(passwordConditionsLayout);
        passwordConditionsLayout.setVisibility(View.VISIBLE);
        ImageView ivMinMaxCondition = passwordConditionsLayout.findViewById(R.id.iv_min_max_condition);
        // Inside this sheet all three rule icons are tinted green no matter what the screen's own
        // tick icons show.
        ivMinMaxCondition.setColorFilter(ContextCompat.getColor(this, R.color.green_tick));
        ImageView ivCapitalAlphaCondition = passwordConditionsLayout.findViewById(R.id.iv_capital_alpha_condition);
        ivCapitalAlphaCondition.setColorFilter(ContextCompat.getColor(this, R.color.green_tick));
        ImageView ivIdPasswordCondition = passwordConditionsLayout.findViewById(R.id.iv_id_password_condition);
        ivIdPasswordCondition.setColorFilter(ContextCompat.getColor(this, R.color.green_tick));
        ImageView ivHeaderIcon = bottomSheetDialog.findViewById(R.id.header_icon);
        Objects.requireNonNull(ivHeaderIcon);
        ivHeaderIcon.setImageResource(2131231143);

        Button btnDialog = bottomSheetDialog.findViewById(R.id.btn_dialog);
        Objects.requireNonNull(btnDialog);
        btnDialog.setVisibility(View.VISIBLE);
        btnDialog.setText(getString(R.string.go_back));
        // The button only dismisses the sheet and changes no screen state.
        ViewUtils.setClickListener(btnDialog, v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        headerLabel = findViewById(R.id.lbl_setup_header);
        minMaxIcon = findViewById(R.id.iv_min_max_condition);
        capitalAlphaIcon = findViewById(R.id.iv_capital_alpha_condition);
        idPasswordIcon = findViewById(R.id.iv_id_password_condition);
        // getInstance is called and its result dropped, then reset is called statically, each time
        // views are set up.
        ApiRequestTracker.getInstance();
        ApiRequestTracker.reset();
    }

    public static void resetState() {
    }

    @Override
    public String getTitleString() {
        return "";
    }
}

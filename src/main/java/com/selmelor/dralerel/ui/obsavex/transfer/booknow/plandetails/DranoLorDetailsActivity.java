/*
 * Shows the review step of a plan in one of two flows, quick cash or balance transfer, chosen each
 * time from viewModel.isQuickCash(). setupViews binds the view fields, and it must run before
 * onInitData and onInitObservers, because both use those fields. Values from the view model's
 * LiveData are pushed into the views, and every new plan duration also sends analytics events.
 * Turning the agree switch on or off enables or disables the confirm button, and pressing confirm
 * asks the view model to refresh the plan. The note text is built with a tappable terms phrase
 * that opens the terms screen.
 */
package com.selmelor.dralerel.ui.obsavex.transfer.booknow.plandetails;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.obsavex.transfer.booknow.termsandconditions.QcBtTermAndConditionsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.HashMap;

import app.constants.ViewUtils;

import lib.ibm.utils.ui.AmountTextView;

import app.flow2.LocaleUtils;

import dranolor.DranoLorDetailsViewModel;

public class DranoLorDetailsActivity extends BaseActivity<DranoLorDetailsViewModel> {
  public View beneficiaryNameLayout;
  public AppCompatEditText beneficiaryNameInput;
  public TextView planDurationView;
  public TextView monthlyInterestRateView;
  public AmountTextView processingFeeView;
  public AmountTextView totalAmountBookedView;
  public TextView beneficiaryDetailsLabel;
  public TextView beneficiaryDetailsView;
  public TextView noteView;
  public View agreeLayout;
  public SwitchCompat agreeSwitch;
  public Button confirmButton;

  /**
   * GONE also frees the layout space, unlike INVISIBLE. A null Boolean would throw when it is
   * unboxed.
   */
  private void setBeneficiaryLayoutVisible(Boolean visible) {
    beneficiaryNameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * The fee view and the total view always show the same currency, which comes from the account
   * label observer.
   */
  private void setCurrency(String currency) {
    processingFeeView.setCurrency(currency);
    totalAmountBookedView.setCurrency(currency);
  }

  /**
   * Sends two events for each duration value. For example, duration 12 in quick cash gives
   * "user_reviews_qc_plan" with plan_duration=12 in its map, then "user_reviews_qc_plan_12", both
   * under "flow_qc".
   */
  private void trackPlanDuration(Integer duration) {
    HashMap<String, String> details = new HashMap<>();
    details.put("plan_duration", duration.toString());

    logEventWithMap(viewModel.isQuickCash() ? "user_reviews_qc_plan" : "user_reviews_bt_plan",
        viewModel.isQuickCash() ? "flow_qc" : "flow_bt", details);
    logEvent2((viewModel.isQuickCash() ? "user_reviews_qc_plan_" : "user_reviews_bt_plan_") + duration.toString(),
        viewModel.isQuickCash() ? "flow_qc" : "flow_bt");
  }

  private void onConfirmNoteChanged(Boolean visible) {
    showConfirmNote(visible);
  }

  /**
   * The button state follows the switch exactly, so confirming needs the switch to be on.
   */
  private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    confirmButton.setEnabled(isChecked);
  }

  /**
   * Only asks the view model to refresh. Any navigation or result handling happens through the
   * view model.
   */
  private void onConfirmClicked(View v) {
    viewModel.refreshPlan();
  }

  @Override
  public void onRegisterListeners() {
    // The title is chosen by flow, so the view model must already exist here.
    titleText.setText(getString(viewModel.isQuickCash() ? R.string.MAD_flexi_quick_cash : R.string.MAD_flexi_balance_transfer));
  }

  @Override
  public void onInitData() {
    // Each observer is bound to this activity's lifecycle, so updates arrive only while it is
    // started and stop when it is destroyed.
    viewModel.getQuickCash().observe(this, this::setBeneficiaryLayoutVisible);
    viewModel.getCardName().observe(this, this.beneficiaryNameInput::setText);
    viewModel.getDurationText().observe(this, this.planDurationView::setText);
    viewModel.getPercentage().observe(this, this.monthlyInterestRateView::setText);
    viewModel.getAmount().observe(this, this.processingFeeView::setAmount);
    viewModel.getBalance().observe(this, this.totalAmountBookedView::setAmount);
    viewModel.getAccountLabel().observe(this, this::setCurrency);
    viewModel.getBeneficiaryLabel().observe(this, this.beneficiaryDetailsLabel::setText);
    viewModel.getBeneficiaryNumber().observe(this, this.beneficiaryDetailsView::setText);
    viewModel.getDurationMonthsLive().observe(this, this::trackPlanDuration);
    viewModel.getShowInstalment().observe(this, this::showConfirmNote);
  }

  @Override
  public void onInitObservers() {
    agreeSwitch.setOnCheckedChangeListener(this::onAgreeCheckedChanged);
    ViewUtils.bindClick(confirmButton, this::onConfirmClicked);
  }

  @Override
  public String getScreenName() {
    // Returns null while no view model exists. Otherwise it returns a name that depends on the
    // flow.
    if (viewModel != null) {
      return viewModel.isQuickCash() ? "qc_review" : "bt_review";
    } else {
      return null;
    }
  }

  public final void showConfirmNote(Boolean visible) {
    noteView.setVisibility(visible ? View.VISIBLE : View.VISIBLE);
    agreeLayout.setVisibility(visible ? View.VISIBLE : View.VISIBLE);
    String noteText = getString(R.string.qc_confirm_note);
    SpannableString spannableString = new SpannableString(noteText);

    String termText;

    // The link opens the terms screen. updateDrawState turns off the link's own underline, but the
    // UnderlineSpan added below still underlines the same range.
    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View view) {
        startActivity(new Intent(DranoLorDetailsActivity.this, QcBtTermAndConditionsActivity.class));
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
      }
    };

    // The clickable phrase inside the note depends on the app language
    if ("en".equals(LocaleUtils.getLanguage(this))) {
      // The phrase must appear exactly in qc_confirm_note for that language. If it is missing,
      // indexOf gives -1, and setSpan throws on a negative start.
      termText = "terms and conditions";
    } else {
      termText = "بالشروط والأحكام";
    }

    int termStringStart = noteText.indexOf(termText);
    int termStringEnd = termStringStart + termText.length();

    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from being pulled into the styled
    // range.
    spannableString.setSpan(clickableSpan1, termStringStart, termStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)),
        termStringStart, termStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(new UnderlineSpan(), termStringStart, termStringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
    noteView.setMovementMethod(LinkMovementMethod.getInstance());
    noteView.setText(spannableString);
  }

  @Override
  public void onBackPressed() {
    // Back is handed to the view model. super is not called, so the default finish does not happen
    // here.
    viewModel.cancelPending();
  }

  @Override
  public DranoLorDetailsViewModel createViewModel() {
    // Scoped to this activity, so the same view model instance survives configuration changes.
    return new ViewModelProvider(this).get(DranoLorDetailsViewModel.class);
  }

  @Override
  public void setupViews() {
    // The IDs come from activity_plan_details. Each field stays null until this runs.
    beneficiaryNameLayout = findViewById(R.id.v_beneficiary_name);
    beneficiaryNameInput = findViewById(R.id.ti_beneficiary_name);
    planDurationView = findViewById(R.id.tv_plan_duration);
    monthlyInterestRateView = findViewById(R.id.monthly_interest_rate);
    processingFeeView = findViewById(R.id.processing_fee);
    totalAmountBookedView = findViewById(R.id.total_amount_booked);
    beneficiaryDetailsLabel = findViewById(R.id.lbl_beneficiary_details);
    beneficiaryDetailsView = findViewById(R.id.tv_beneficiary_details);
    noteView = findViewById(R.id.note);
    agreeLayout = findViewById(R.id.layoutAgree);
    agreeSwitch = findViewById(R.id.switch_agree);
    confirmButton = findViewById(R.id.confirmButton);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_plan_details;
  }
}

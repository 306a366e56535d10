/*
 * Collects the details of a transfer request: a bank picked from a spinner, a beneficiary ID that
 * can be typed or scanned with card.io, a beneficiary name, and an optional staff ID. LiveData
 * from the view model controls hints, visibility, input rules, errors and whether submit is
 * enabled. Text watchers and the spinner listener send each edit back to the view model, and
 * submit logs analytics before calling viewModel.submit(). Error messages appear in a custom
 * single-button dialog that animates in when shown and animates out before it is dismissed. The
 * behaviour differs between the quick cash and balance transfer flows, chosen each time by
 * viewModel.isQuickCash().
 */
package com.selmelor.dralerel.ui.obsavex.transfer.booknow.requestdetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.AmountTextWatcher;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.AnimationEndListener;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.List;
import java.util.Objects;

import app.constants.ViewUtils;

import adapters.CardSpinnerAdapter;

import app.transfer3.TransferRequestDetailsViewModel;

public class TransferRequestDetailsActivity extends BaseActivity<TransferRequestDetailsViewModel> {
  /**
   * Request code for the card scanner. onActivityResult checks it before reading a scan result.
   */
  public static final int CARD_SCAN_REQUEST = 1;

  public TextView headerLabel;
  public DropDownLayout beneficiaryBankSpinner;
  public ActionableTextInputLayout beneficiaryIdInput;
  public TextView beneficiaryIdNoteLabel;
  public ActionableTextInputLayout beneficiaryNameInput;
  public RadioGroup staffRadioGroup;
  public ActionableTextInputLayout staffIdInput;
  public Button submitButton;
  public TextView staffTitleLabel;

  private void setBeneficiaryIdNoteVisible(Boolean visible) {
    beneficiaryIdNoteLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setBeneficiaryNameVisible(Boolean visible) {
    beneficiaryNameInput.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Only true installs the AllCaps filter, and it replaces any filters already set. False leaves
   * the current filters as they are.
   */
  private void setBeneficiaryNameAllCaps(Boolean allCaps) {
    if (allCaps) {
      beneficiaryNameInput.getEditText().setFilters(new InputFilter[] { new InputFilter.AllCaps() });
    }
  }

  private void setSubmitEnabled(Boolean enabled) {
    submitButton.setEnabled(enabled);
  }

  /**
   * Every error message from the view model opens the dialog as an info dialog.
   */
  private void showMessage(String msg) {
    showConfirmDialog(msg, true);
  }

  /**
   * Visible in quick cash: title, yes/no group and ID input are all shown. Visible otherwise: only
   * the ID input is shown. Hidden in quick cash: only the ID input is cleared and hidden, so the
   * yes/no question stays on screen. Hidden otherwise: all three are hidden and the input is
   * cleared.
   */
  private void updateStaffSectionVisibility(Boolean visible) {
    if (visible) {
      if (!viewModel.isQuickCash()) {
        staffTitleLabel.setVisibility(View.GONE);
        staffRadioGroup.setVisibility(View.GONE);
        staffIdInput.setVisibility(View.VISIBLE);
      } else {
        staffTitleLabel.setVisibility(View.VISIBLE);
        staffRadioGroup.setVisibility(View.VISIBLE);
        staffIdInput.setVisibility(View.VISIBLE);
      }
    } else {
      if (!viewModel.isQuickCash()) {
        staffTitleLabel.setVisibility(View.GONE);
        staffRadioGroup.setVisibility(View.GONE);
        staffIdInput.setVisibility(View.GONE);
        staffIdInput.setText("");
      } else {
        staffIdInput.setText("");
        staffIdInput.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Passing null clears the error message.
   */
  private void setStaffIdError(Boolean error) {
    staffIdInput.setError(error ? getString(R.string.enter_valid_staffid) : null);
  }

  /**
   * Only the "yes" button gives true. Any other ID gives false, including the -1 RadioGroup
   * reports when the check is cleared.
   */
  private void onStaffAnswerChanged(RadioGroup group, int checkedId) {
    viewModel.onOptionalToggled(checkedId == R.id.rb_yes);
  }

  /**
   * The analytics event is sent before the submit starts, whatever the outcome.
   */
  private void onSubmitClicked(View v) {
    logEvent2(viewModel.isQuickCash() ? "user_enters_qc_credit_due" : "user_enters_bt_credit_due",
        viewModel.isQuickCash() ? "flow_qc" : "flow_bt");
    viewModel.submit();
  }

  /**
   * Opens the card.io scanner without its logo, confirmation screen or manual entry. It also asks
   * for the card image and shows white guides and the scan instructions. The result comes back
   * through onActivityResult.
   */
  private void launchCardScanner(View buttonView) {
    beneficiaryIdInput.getEditText().clearFocus();
    Intent scanIntent = new Intent(this, CardIOActivity.class);

    scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);

    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);

    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

    scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);

    scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.scan_card_instructions));

    scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.WHITE);

    startActivityForResult(scanIntent, CARD_SCAN_REQUEST);
  }

  /**
   * The first view fades from 0 to 0.8 alpha over mediumAnimTime and holds that value because of
   * fillAfter. The second view slides in from the bottom, sits at 0.6 alpha while sliding, and is
   * set to 1 when the slide ends.
   */
  private void animateDialogIn(View contentView, View dialogContent, DialogInterface dialogInterface) {
    final Animation contentAnimation = new AlphaAnimation(0f, 0.8f);
    contentAnimation.setDuration(mediumAnimTime);
    contentAnimation.setFillAfter(true);
    contentView.startAnimation(contentAnimation);

    final Animation dialogAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
    dialogAnimation.setAnimationListener(new AnimationEndListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        dialogContent.setAlpha(1f);

      }

      @Override
      public void onAnimationStart(Animation animation) {
        dialogContent.setAlpha(0.6f);
      }
    });

    dialogContent.startAnimation(dialogAnimation);
  }

  private void dismissDialogAnimated(Dialog dialog, View patternView, View contentView) {
    animateDialogOut(dialog, patternView, contentView);
  }

  /**
   * Runs the animated dismissal on the UI thread. The inflated root is passed as patternView, and
   * its v_dialog child is what slides out.
   */
  private void onDialogConfirmClicked(Dialog dialog, View patternView, View contentView, View confirmButton) {
    runOnUiThread(() -> {
        dismissDialogAnimated(
            dialog,
            patternView,
            contentView);
      }
    );
  }

  @Override
  public void onInitData() {
    viewModel.getHeaderText().observe(this, this.headerLabel::setText);
    viewModel.getBeneficiaryNames().observe(this, this::populateBankSpinner);
    viewModel.getNameLabel().observe(this, this.beneficiaryIdInput::setHint);
    // A true value switches the ID field into card-number entry mode.
    viewModel.getIbanVisible().observe(this, this::configureBeneficiaryIdInput);
    viewModel.getInputEnabled().observe(this, this.beneficiaryIdInput::updateActionButton);
    viewModel.getCardFieldVisible().observe(this, this::setBeneficiaryIdNoteVisible);
    viewModel.getCardError().observe(this, this.beneficiaryIdInput::setError);
    viewModel.getCardholderVisible().observe(this, this::setBeneficiaryNameVisible);
    viewModel.getCustomerName().observe(this, this.beneficiaryNameInput::setText);
    viewModel.getIbanLabel().observe(this, this.beneficiaryNameInput::setHint);
    // This flag controls only the capital-letter filter, not visibility. Visibility comes from
    // getCardholderVisible.
    viewModel.getBeneficiaryNameVisible().observe(this, this::setBeneficiaryNameAllCaps);
    viewModel.getSubmitEnabled().observe(this, this::setSubmitEnabled);
    viewModel.getErrorMessage().observe(this, this::showMessage);
    // Visibility and clearing depend on both this flag and the current flow.
    viewModel.getOptionalEnabled().observe(this, this::updateStaffSectionVisibility);
    viewModel.getInvalidStaffIdFlag().observe(this, this::setStaffIdError);
  }

  @Override
  public void onInitObservers() {
    // Choosing a bank clears any stale ID error and passes the selected position to the view
    // model.
    beneficiaryBankSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
        beneficiaryIdInput.setError(null);
        viewModel.selectPlan(which);
      }
    });
    beneficiaryIdInput.setOnActionClickListener(this::launchCardScanner);
    // Each edit clears the error first, so an old error never stays on top of new input.
    beneficiaryIdInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        beneficiaryIdInput.setError(null);
        viewModel.onPrimaryInputChanged(editable);
      }
    });
    beneficiaryNameInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        viewModel.onSecondaryInputChanged(s);
      }
    });
    staffRadioGroup.setOnCheckedChangeListener(this::onStaffAnswerChanged);
    staffIdInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        staffIdInput.setError(null);
        viewModel.onOptionalInputChanged(s);
      }
    });
    ViewUtils.bindClick(submitButton, this::onSubmitClicked);
  }

  @Override
  public String getScreenName() {
    if (viewModel != null) {
      return viewModel.isQuickCash() ? "qc_credit_due" : "bt_credit_due";
    } else {
      return null;
    }
  }

  @Override
  public TransferRequestDetailsViewModel createViewModel() {
    return new ViewModelProvider(this).get(TransferRequestDetailsViewModel.class);
  }

  public final void showConfirmDialog(String message, boolean isInfo) {
    final Dialog dialog = new Dialog(this, R.style.DialogTheme);
    // requireNonNull throws if the dialog has no window. FLAG_LAYOUT_NO_LIMITS lets the window
    // extend past the screen edges.
    Objects.requireNonNull(dialog.getWindow())
        .setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    View view = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
    final View contentView = view.findViewById(R.id.cnt_main);

    View patternView = DialogUtils.setContentWithAlpha(dialog, view, R.id.v_dialog, 0f);
    // The entry animation starts only once the dialog is actually shown.
    dialog.setOnShowListener(dialogInterface -> animateDialogIn(contentView, patternView, dialogInterface));

    ImageView infoIcon = dialog.findViewById(R.id.ic_info);
    // The icon is chosen by isInfo. showMessage always passes true.
    infoIcon.setImageResource(isInfo ? 2131231824 : 2131232116);

    TextView messageText = dialog.findViewById(R.id.tv_dialog_message);
    messageText.setText(message);

    Button confirmButton = dialog.findViewById(R.id.btn_confirm);
    // The confirm button is relabelled to close, and the cancel button is hidden below, so the
    // dialog only acknowledges.
    confirmButton.setText(getString(R.string.close));

    ViewUtils.bindClick(confirmButton, v -> onDialogConfirmClicked(dialog, view, contentView, v));

    dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    dialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // All three checks must pass. Any other result leaves the ID field as it is.
    if (requestCode == CARD_SCAN_REQUEST && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
      CreditCard card = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

      // The formatted number contains spaces, which the card-number mode's digits-and-space key
      // listener also allows.
      String number = card.getFormattedCardNumber();
      beneficiaryIdInput.setText(number);
    }
  }

  @Override
  public void onBackPressed() {
    viewModel.cancelPending();
  }

  public final void animateDialogOut(Dialog dialog, View patternView, View contentView) {
    // The dialog is dismissed only when the content animation ends, so it stays on screen until
    // the fade finishes.
    final Animation contentAnimation = FadeAnimationUtils.createFadeAnimation(contentView, 0.8f, 0);
    contentAnimation.setDuration(mediumAnimTime);
    contentAnimation.setFillAfter(true);
    contentAnimation.setAnimationListener(new AnimationEndListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        // Sets v_dialog transparent before the dismiss.
        patternView.findViewById(R.id.v_dialog).setAlpha(0f);
        dialog.dismiss();
      }

      @Override
      public void onAnimationStart(Animation animation) {
        // The slide-out starts together with the content fade, not after it.
        final Animation dialogAnimation = AnimationUtils.loadAnimation(TransferRequestDetailsActivity.this,
            R.anim.slide_out_bottom);
        patternView.findViewById(R.id.v_dialog).startAnimation(dialogAnimation);
      }
    });

    contentView.startAnimation(contentAnimation);
  }

  @Override
  public void setupViews() {
    // The IDs come from activity_transfer_request_details. These fields must be set before the
    // observers and listeners that use them.
    headerLabel = findViewById(R.id.lbl_header);
    beneficiaryBankSpinner = findViewById(R.id.spn_beneficiary_bank);
    beneficiaryIdInput = findViewById(R.id.tv_beneficiary_id);
    beneficiaryIdNoteLabel = findViewById(R.id.lbl_beneficiary_id_note);
    beneficiaryNameInput = findViewById(R.id.tv_beneficiary_name);
    staffRadioGroup = findViewById(R.id.rg_staff);
    staffIdInput = findViewById(R.id.ti_staff_id);
    submitButton = findViewById(R.id.btn_submit);
    staffTitleLabel = findViewById(R.id.tv_staff_title);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_transfer_request_details;
  }

  /**
   * Every emission replaces the adapter, so the spinner always shows the latest list.
   */
  private void populateBankSpinner(List beneficiaries) {
    beneficiaryBankSpinner.setAdapter(new CardSpinnerAdapter(this, R.layout.layout_spinner_material, beneficiaries));
  }

  /**
   * True limits the field to 19 characters, spaces included, and accepts only digits and spaces.
   * It also adds another AmountTextWatcher each time it runs. False changes nothing, so the limits
   * from an earlier true stay.
   */
  private void configureBeneficiaryIdInput(Boolean ibanVisible) {
    if (ibanVisible) {
      beneficiaryIdInput.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
      beneficiaryIdInput.getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789" + " "));
      beneficiaryIdInput.getEditText().addTextChangedListener(new AmountTextWatcher(' '));
    }
  }
}

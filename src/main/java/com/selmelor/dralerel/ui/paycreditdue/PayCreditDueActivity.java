/*
 * Screen for paying a credit card due amount: the user picks the minimum due, the total due, or
 * types a custom amount, then continues into a payment handled by PayCreditDueViewModel. The view
 * model drives the screen through LiveData observed in onInitData, covering amounts, which options
 * are visible, the selected choice, whether continue is enabled, errors and dialog triggers. The
 * activity forwards user actions back to it: preset selection, custom amount text, clearing,
 * validation and the remember-card answer. Preset choice and custom amount editing exclude each
 * other: entering edit mode resets the radio group and clears the view model's amount, and picking
 * a preset leaves edit mode and clears the typed text. Side actions open a help URL, launch
 * another app or its store page, and show an info sheet whose highlighted phrase opens a locations
 * screen.
 */
package com.selmelor.dralerel.ui.paycreditdue;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.location.DfLocationsActivity;
import com.selmelor.dralerel.ui.widget.CustomRadioButton;
import com.selmelor.dralerel.ui.widget.CustomRadioGroup;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.DecimalInputFilter;

import app.paycredit.PayCreditDueViewModel;

import java.util.Objects;

import app.constants.ViewUtils;

import widgets.OnRadioOptionClickListener;

import app.flow2.NetworkChecker;

import org.apache.commons.lang3.StringUtils;

public class PayCreditDueActivity extends BaseActivity<PayCreditDueViewModel> {

    /**
     * View references are filled in by setupViews; every other method here assumes they are
     * already set.
     */
    public ActionableTextInputLayout amountInput;
    public CustomRadioGroup radioGroup;
    public CustomRadioButton minimumDueButton;
    public CustomRadioButton totalDueButton;
    public ImageView amountCheckedIcon;
    public Button continueButton;
    public Button findAtmButton;
    public LinearLayout fabContainer;
    public View amountContainer;

    /**
     * openPaymentApp uses this package name both to build the launch intent and for the store
     * fallback URI.
     */
    public final String paymentAppPackage = "com.example.banking";
    /**
     * The same string serves as the extra's key, its value and the intent's data URI in
     * openPaymentApp.
     */
    public final String paymentDeepLink = "examplebank://cardpayment";

    @Override
    public String getScreenName() {
        return "credit_card_payment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_credit_due;
    }

    /**
     * Needs setupViews to have run first, since these observers call into the buttons and input it
     * looks up.
     */
    @Override
    public void onInitData() {
        viewModel.getMinimumAmountLive().observe(this , minimumDueButton::setAmount);
        viewModel.getTotalAmountLive().observe(this , totalDueButton::setAmount);
        viewModel.getMinimumEnabled().observe(this , value -> setMinimumDueVisible(value));
        viewModel.getTotalEnabled().observe(this , value -> setTotalDueVisible(value));
        viewModel.getPaymentChoice().observe(this , value -> selectRadioOption(value));
        // The logo value only triggers the update; setCurrencyAed ignores it and always applies
        // the same currency string resource.
        viewModel.getCardLogo().observe(this , value -> setCurrencyAed(value));
        viewModel.getHasAmountObservable().observe(this , value -> setContinueEnabled(value));
        viewModel.getAmountErrorMessage().observe(this, value -> showAmountError(value));
        // Any change to this LiveData shows the failure dialog, whether the value is true or
        // false.
        viewModel.getErrorVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                showRedirectFailedDialog();
            }
        });
        // Unlike the error observer above, the confirm dialog opens only when the value is true,
        // so posting false does nothing.
        viewModel.getDialogVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if(value) showConfirmRedirectDialog();
            }
        });
        // Each posted string is logged as an event under the fixed flow name passed in
        // showPaymentFlowError.
        viewModel.getPaymentOption().observe(this , value -> showPaymentFlowError(value));
    }

    /**
     * Edit mode is entered before the error is set, so the error shows on the field with the
     * keyboard up.
     */
    private void showAmountError(String value) {
        enterAmountEditing();
        amountInput.setError(value);
    }

    private void showPaymentFlowError(String value) { logEvent2(value, "flow_credit_card_payment"); }

    private void setMinimumDueVisible(Boolean value){
        minimumDueButton.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void setTotalDueVisible(Boolean value){
        totalDueButton.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Only 0 and 1 map to radio positions; any other value is treated as a custom amount and opens
     * edit mode, so a value of 2 focuses the amount field instead of selecting an option.
     */
    private void selectRadioOption(Integer value){
        if(value != 0 && value != 1) enterAmountEditing();
        else radioGroup.setSelected(value);
    }

    private void setCurrencyAed(String value){
        minimumDueButton.setCurrency(getResources().getString(R.string.aed));
        totalDueButton.setCurrency(getResources().getString(R.string.aed));
    }

    private void setContinueEnabled(Boolean value){
        continueButton.setEnabled(value);
    }

    @Override
    public PayCreditDueViewModel createViewModel() {
        return new ViewModelProvider(this).get(PayCreditDueViewModel.class);
    }

    @Override
    public void setupViews() {
        radioGroup = findViewById(R.id.customRadioGroup);
        minimumDueButton = findViewById(R.id.pay_minimum_due);
        totalDueButton = findViewById(R.id.pay_total_due);
        amountContainer = findViewById(R.id.amount_container);
        amountInput = findViewById(R.id.tv_amount);
        amountCheckedIcon = findViewById(R.id.iv_amount_checked);
        // The continue button's id comes from a different library's R class than the rest of the
        // views.
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);
        findAtmButton = findViewById(R.id.btn_find_nearby_atm);
        fabContainer = findViewById(R.id.lv_fab);
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(2131231820);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onInitObservers() {
        setupRadioListeners();
        // Focus alone toggles edit mode, so gaining focus starts editing and losing it clears the
        // typed amount.
        amountInput.setEditTextOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus) enterAmountEditing();
            else exitAmountEditing();
        });
        // Returning false leaves the touch unconsumed, so normal touch handling still runs; edit
        // mode is only forced when the field is empty.
        amountContainer.setOnTouchListener((view, motionEvent) -> {
            if(amountInput.isTextEmpty())enterAmountEditing();
            return false;
        });
        // Every keystroke passes through DecimalInputFilter, built with 8 and 2, before the
        // watcher below sees the text.
        amountInput.getEditText().setFilters(new InputFilter[] { new DecimalInputFilter(8, 2)});
        amountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().startsWith(".")){
                    // A leading dot is prefixed with "0", so the amount never starts with the
                    // separator and the digits after it stay.
                    amountInput.setText("0" + s);
                }else{
                    // A second separator is dropped by cutting the last character, so typing
                    // "12.5." leaves "12.5".
                    if(amountInput.getText().contains(".") && StringUtils.countMatches(s.toString(), ".") >1){
                        amountInput.setText(s.toString().substring(0, s.toString().length()-1));
                    }
                }
                // The cursor is moved to the end because setText may leave it elsewhere, and the
                // view model always receives the corrected text.
                amountInput.getEditText().setSelection(amountInput.getText().length());
                viewModel.setCustomAmount(amountInput.getText());
            }
        });
        ViewUtils.setOnClickListener(continueButton, this::onContinueClicked);
        ViewUtils.setOnClickListener(findAtmButton, this::openHelpLink);
        ViewUtils.setOnClickListener(fabContainer, this::openPaymentApp);
    }

    private void setupRadioListeners() {
        // The listener is set through the CustomRadioGroup class rather than the radioGroup
        // instance, and every option click goes to onPaymentOptionClicked.
        CustomRadioGroup.setOnClickListener((OnRadioOptionClickListener) this::onPaymentOptionClicked);
    }

    /**
     * Clearing the view model's amount here means no preset stays selected while the user types a
     * custom value.
     */
    private void enterAmountEditing() {
        radioGroup.resetChildStates();
        amountCheckedIcon.setVisibility(View.VISIBLE);
        amountContainer.setElevation(15f);
        showKeyboard();
        viewModel.clearAmount();
    }

    /**
     * Focus is requested before forcing the keyboard so the input goes to the amount field.
     */
    private void showKeyboard() {
        amountInput.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //noinspection ConstantConditions
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Clears the text and any error shown, so leaving edit mode never leaves a stale custom amount
     * or message on screen.
     */
    private void exitAmountEditing() {
        amountCheckedIcon.setVisibility(View.GONE);
        amountContainer.setElevation(5f);
        amountInput.clearText();
        amountInput.setError(null);
        hideKeyboard4();
    }

    private void hideKeyboard4(){
        // The null check lets this run from onPause before setupViews has assigned the field.
        if(null != amountInput) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
    }

    /**
     * Edit mode is left first so the custom text is cleared before a preset amount is selected;
     * clicks on other ids only leave edit mode.
     */
    private void onPaymentOptionClicked(View view) {
        exitAmountEditing();
        switch (view.getId()) {
            case R.id.pay_minimum_due:
                viewModel.selectMinimumAmount();
                break;
            case R.id.pay_total_due:
                viewModel.selectTotalAmount();
                break;
            default:
                break;
        }
    }

    /**
     * The keyboard is hidden before validation so any error or dialog that follows is not covered
     * by it.
     */
    private void onContinueClicked(View view) {
        hideKeyboard4();
        viewModel.validateAndPay();
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void onPause() {
        hideKeyboard4();
        super.onPause();
    }

    private void openHelpLink(View view) {
        // The URL comes from the view model and is opened by whatever app handles ACTION_VIEW for
        // it.
        String url = viewModel.getServicingToolkitUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void openPaymentApp(View view) {
        // When the package is not installed, getLaunchIntentForPackage returns null, putExtra
        // throws, and the catch opens the store listing for the same package instead.
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage(paymentAppPackage);
            i.putExtra(paymentDeepLink, paymentDeepLink);
            i.setData(Uri.parse(paymentDeepLink));
            startActivity(i);
        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + paymentAppPackage));
            startActivity(i);
        }
    }

    /**
     * Not cancelable, so the dialog closes only through the proceed or cancel buttons, each of
     * which runs the exit animation.
     */
    private void showConfirmRedirectDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View content = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cntMain = content.findViewById(R.id.cnt_main);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        View d = dialog.findViewById(R.id.v_dialog);
        // The dialog body starts invisible so it does not flash before the show listener animates
        // it in.
        d.setAlpha(0.f);
        dialog.setOnShowListener(dialogInterface -> animateConfirmDialogIn(cntMain, d, dialogInterface));
        ImageView icInfo = dialog.findViewById(R.id.ic_info);
        icInfo.setImageResource(2131231824);
        TextView tvDialogMessage = dialog.findViewById(R.id.tv_dialog_message);
        tvDialogMessage.setText(getString(R.string.confirm_redirect_to_payment));
        Button proceed = dialog.findViewById(R.id.btn_confirm);
        proceed.setText(R.string.proceed_l);
        ViewUtils.setOnClickListener(proceed, target -> confirmProceed(dialog, content, cntMain, target));
        View cancel = dialog.findViewById(R.id.btn_cancel);
        ViewUtils.setOnClickListener(cancel, target -> confirmCancel(dialog, content, cntMain, target));
        dialog.show();
    }

    private void confirmProceed(Dialog dialog, View content, View cntMain, View view) {
        // runOnUiThread runs at once when called from a click on the UI thread.
        runOnUiThread(() -> proceedWithPayment(dialog, content, cntMain));
    }

    private void confirmCancel(Dialog dialog, View content, View cntMain, View view) {
        runOnUiThread(() -> cancelPayment(dialog, content, cntMain));
    }

    private void dismissOnConfirm(Dialog dialog, View view) {
        runOnUiThread(dialog::dismiss);
    }

    /**
     * The backdrop fades to 0.8 alpha and keeps it through fill-after, while the body slides up
     * from 0.6 to full alpha. animateConfirmDialogIn does the same steps.
     */
    private void animateFailureDialogIn(View content, View dialogView, DialogInterface dialogInterface) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        content.startAnimation(alphaAnimation);
        Animation slideInUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideInUp.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dialogView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogView.setAlpha(1.f);
            }
        });
        dialogView.startAnimation(slideInUp);
    }

    private void animateConfirmDialogIn(View content, View dialogView, DialogInterface dialogInterface) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);
        content.startAnimation(alphaAnimation);

        Animation slideInUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideInUp.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dialogView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogView.setAlpha(1.f);
            }
        });
        dialogView.startAnimation(slideInUp);
    }

    /**
     * With a network connection the view model is told to remember the card; without one it
     * requests card details and an error message is shown.
     */
    private void proceedWithPayment(Dialog dialog, View content, View cntMain) {
        dismissDialogWithAnimation(dialog, content, cntMain);

        if(NetworkChecker.getInstance().isNetworkAvailable(this)) {
            viewModel.setRememberCard(true);
        }else{
            viewModel.requestCardDetails();
            showErrorMessage(getString(R.string.network_error_message));
        }
    }

    /**
     * The dialog closes with the same animation as proceed, then remember-card is set to false.
     */
    private void cancelPayment(Dialog dialog, View content, View cntMain) {
        dismissDialogWithAnimation(dialog, content, cntMain);
        viewModel.setRememberCard(false);
    }

    /**
     * Reuses the confirm layout as a one-button notice: the cancel button is hidden and the
     * confirm button is relabelled OK.
     */
    private void showRedirectFailedDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View content = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cntMain = content.findViewById(R.id.cnt_main);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        View d = dialog.findViewById(R.id.v_dialog);
        d.setAlpha(0.f);
        dialog.setOnShowListener(dialogInterface -> animateFailureDialogIn(cntMain, d, dialogInterface));
        ImageView icInfo = dialog.findViewById(R.id.ic_info);
        icInfo.setImageResource(2131231824);
        TextView tvDialogMessage = dialog.findViewById(R.id.tv_dialog_message);
        tvDialogMessage.setText(getString(R.string.redirection_failed));
        Button cancel = dialog.findViewById(R.id.btn_confirm);
        cancel.setText(getText(R.string.ok));
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        // OK dismisses at once, without the slide-out used by the confirm dialog.
        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_confirm), target -> dismissOnConfirm(dialog, target));
        dialog.show();
    }

    /**
     * The backdrop fade and the body slide-out start together; the dialog is dismissed only when
     * the fade ends, after the body is set back to alpha 0.
     */
    private void dismissDialogWithAnimation(Dialog dialog, View content, View cntMain) {
        Animation fadeOutAnimation = FadeAnimationUtils.createFadeAnimation(cntMain, 0.8f, 0);
        fadeOutAnimation.setDuration(mediumAnimTime);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideOutDown = AnimationUtils.loadAnimation(PayCreditDueActivity.this, R.anim.slide_out_bottom);
                content.findViewById(R.id.v_dialog).startAnimation(slideOutDown);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                content.findViewById(R.id.v_dialog).setAlpha(0.f);
                dialog.dismiss();
            }
        });
        cntMain.startAnimation(fadeOutAnimation);
    }

    @Override
    public void onMenuAction() {
        showPaymentInfoSheet();
    }

    private void showPaymentInfoSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        sheet.setContentView(R.layout.layout_payment_due_info);
        TextView tvContent= sheet.findViewById(R.id.tv_content);
        String content =getString(R.string.payment_info_content);
        SpannableString ss = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The click opens the locations screen with the isUAEPGS flag set, then closes the
                // sheet.
                Intent intent = new Intent(new Intent(PayCreditDueActivity.this, DfLocationsActivity.class));
                intent.putExtra("isUAEPGS", true);
                startActivity(intent);
                sheet.dismiss();
            }
        };
        // indexOf returns -1 when the phrase is not in the content string.
        int start = content.indexOf(getString(R.string.fab_cdms));
        // The span ends at the end of the matched text. For example, a match at index 10 with
        // length 4 gives start 10 and end 14.
        int end = start + getString(R.string.fab_cdms).length();
        // With no match the spans are skipped and the view keeps the text from its layout instead
        // of the spannable.
        if (start >= 0) {
            ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#DC1E35")), start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(ss);
        }
        // LinkMovementMethod makes the clickable span respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvOtherPayment = sheet.findViewById(R.id.tv_other_payment_parag);
        // requireNonNull throws if the layout lacks this view; otherwise its links respond to taps
        // the same way.
        Objects.requireNonNull(tvOtherPayment).setMovementMethod(LinkMovementMethod.getInstance());
        sheet.show();
    }
}

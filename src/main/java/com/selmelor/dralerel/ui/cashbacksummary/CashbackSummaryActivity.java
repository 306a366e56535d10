/*
 * Shows the cashback balance and this month's amount, and lets the user redeem either the whole
 * balance through a radio option or a typed amount. LiveData from the view model sets the labels,
 * amounts, visibility and enabled state. User actions go back to the view model through
 * setRedeemAmount, resetRedeemAmount, clearRedeemAmount and onRedeemClicked. Choosing a radio
 * option collapses the amount field, and focusing or tapping the field clears the radio selection,
 * so only one of the two is active at a time. Error messages appear in a dialog that animates in
 * and out, and error codes are logged as analytics events.
 */
package com.selmelor.dralerel.ui.cashbacksummary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.dralerel.ui.knowyourcashback.KnowYourCashBackActivity;
import com.selmelor.dralerel.ui.widget.CustomRadioButton;
import com.selmelor.dralerel.ui.widget.CustomRadioGroup;
import widgets.OnRadioOptionClickListener;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.bridenix.ui.AnimationEndListener;

import app.core.DecimalInputFilter;

import cashback.CashbackSummaryViewModel;

import java.util.Objects;

import app.constants.ViewUtils;

import lib.ibm.utils.ui.AmountTextView;

import org.apache.commons.lang3.StringUtils;

public class CashbackSummaryActivity extends BaseActivity<CashbackSummaryViewModel> {
    public static final String ACCOUNT_ID_KEY = "account.id";

    public AmountTextView cashbackBalanceView;
    public AmountTextView currentMonthBalanceView;
    public TextView redeemNoteLabel;
    public CustomRadioGroup redeemRadioGroup;
    public CustomRadioButton redeemAllRadioButton;
    public View amountContainer;
    public ActionableTextInputLayout amountInput;
    public ImageView amountCheckedIcon;
    public Button earnCashbackButton;
    public Button continueButton;

    /**
     * The Boolean is unboxed, so a null value from the observed LiveData would throw a
     * NullPointerException.
     */
    private void setContinueButtonVisible(Boolean visible) {
        continueButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * No extras are read from the launching intent, because this screen takes all of its data from
     * the view model.
     */
    @Override
    public void dispatchIntent(Intent intent) {
    }

    @Override
    public String getScreenName() {
        return "view_cashback";
    }

    private void openKnowYourCashBack(View view) {
        startActivity(new Intent(this, KnowYourCashBackActivity.class));
    }

    /**
     * Every option click collapses the amount field and clears any typed text. Only the redeem-all
     * option also resets the view model's amount.
     */
    private void onRedeemOptionClick(View view) {
        hideAmountInput();
        if (view.getId() == R.id.redeem_all_balance) {
            viewModel.resetRedeemAmount();
        }
    }

    /**
     * When the field gains focus it expands. When it loses focus it collapses, which also clears
     * its text and error.
     */
    private void onAmountFocusChanged(View view, boolean b) {
        if (b) {
            showAmountInput();
        } else {
            hideAmountInput();
        }
    }

    /**
     * ACTION_DOWN and ACTION_MOVE are consumed so that the container also receives ACTION_UP. The
     * field is expanded on ACTION_UP only when it is empty, because showAmountInput clears the
     * view model amount and would discard a value the user already typed.
     */
    private boolean onAmountTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                if (amountInput.isTextEmpty()) {
                    showAmountInput();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The container's touch listener never calls performClick, so the lint accessibility warning
     * is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitObservers() {
        // Redeem radio options click
        CustomRadioGroup.setOnClickListener((OnRadioOptionClickListener) this::onRedeemOptionClick);

        // Amount input focus change
        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);

        // Amount container touch listener
        amountContainer.setOnTouchListener(this::onAmountTouch);

        // Add a filter to allow only decimal values to be entered
        amountInput.getEditText().setFilters(new InputFilter[]{new DecimalInputFilter(8, 2)});

        // Keep a single decimal point and a leading zero before it
        amountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText here runs this watcher again; the rewritten text passes both
                // checks, so it stops after one nested call. For example, ".5" becomes "0.5", and
                // "1.2." becomes "1.2".
                if (s.toString().startsWith(".")) {
                    amountInput.setText("0" + s);
                    // setText puts the cursor back at the start of the field, so it is moved to
                    // the end to let typing continue after the inserted zero.
                    amountInput.getEditText().setSelection(amountInput.getText().length());
                } else if (amountInput.getText().contains(".") && StringUtils.countMatches(s.toString(), ".") > 1) {
                    // Drops the last character, which is where the second decimal point sits when
                    // it was just typed at the end.
                    amountInput.setText(s.toString().substring(0, s.toString().length() - 1));
                    amountInput.getEditText().setSelection(amountInput.getText().length());
                }

                // Runs on every change, nested calls included. For ".5" the nested call first
                // sends "0.5", and then the outer call sends "0.5" again.
                viewModel.setRedeemAmount(amountInput.getText());
            }
        });

        // Continue button clicked
        ViewUtils.setOnClickListener(continueButton, this::onContinueClicked);

        // Earn cashback button clicked
        ViewUtils.setOnClickListener(earnCashbackButton, this::openKnowYourCashBack);
    }

    @Override
    public void onRegisterListeners() {
        // Selects the option at index 0, so the screen opens with an option already chosen.
        redeemAllRadioButton.setAmountEditable(true);
        redeemRadioGroup.setSelected(0);
    }

    private void onContinueClicked(View view) {
        // The keyboard is hidden before the redeem request starts. The analytics event is logged
        // only after the view model has been told.
        hideKeyboard3();
        viewModel.onRedeemClicked();

        trackEvent("user_redeems_to_card");
    }

     /**
      * Tags each event with the "flow_cashback" category. Both the redeem action and the error
      * codes coming from the view model use it.
      */
     private void trackEvent(String event) {
         logEvent2(event, "flow_cashback");
     }

    /**
     * Each observer is bound to this activity's lifecycle, so updates arrive only while the screen
     * is started and stop when it is destroyed.
     */
    @Override
    public void onInitData() {
        // Observers
        viewModel.getErrorMessage().observe(this, this::showConfirmDialog);
        // Error codes are not shown to the user. Each one is logged as an analytics event name.
        viewModel.getErrorCode().observe(this, this::trackEvent);
        viewModel.getCashbackTitle().observe(this, titleView::setText);
        // One balance value drives both the headline amount and the redeem-all option, which keeps
        // the two in sync.
        viewModel.getBalanceData().observe(this, this::setCashbackAmount);
        viewModel.getCashbackRateData().observe(this, currentMonthBalanceView::setAmount);
        viewModel.getAccountText().observe(this, this::setCurrency);
        viewModel.getRedeemNote().observe(this, redeemNoteLabel::setText);
        viewModel.getHasRewards().observe(this, this::setRedeemGroupVisible);
        viewModel.getHasPositiveBalance().observe(this, this::setAmountContainerVisible);
        // canRedeem decides whether the continue button is shown at all, and redeemEnabled decides
        // whether it can be tapped.
        viewModel.getCanRedeem().observe(this, this::setContinueButtonVisible);
        viewModel.getRedeemEnabled().observe(this, continueButton::setEnabled);
    }

    private void setCashbackAmount(Double value) {
        cashbackBalanceView.setAmount(value);
        redeemAllRadioButton.setAmount(value);
    }

    /**
     * One currency text is applied to all three amount views so that they always match.
     */
    private void setCurrency(String text) {
        cashbackBalanceView.setCurrency(text);
        redeemAllRadioButton.setCurrency(text);
        currentMonthBalanceView.setCurrency(text);
    }

    private void setRedeemGroupVisible(Boolean visible) {
        redeemRadioGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAmountContainerVisible(Boolean visible) {
        amountContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupViews() {
        cashbackBalanceView = findViewById(R.id.tv_cashback_balance);
        currentMonthBalanceView = findViewById(R.id.tv_current_month_balance);
        redeemNoteLabel = findViewById(R.id.lbl_redeem_note);
        redeemRadioGroup = findViewById(R.id.customRadioGroup);
        redeemAllRadioButton = findViewById(R.id.redeem_all_balance);
        amountContainer = findViewById(R.id.amount_container);
        amountInput = findViewById(R.id.tv_amount);
        amountCheckedIcon = findViewById(R.id.iv_amount_checked);
        earnCashbackButton = findViewById(R.id.btn_earn_cashback);
        // This id comes from a different R class than the other views on the screen.
        continueButton = findViewById(com.cyrizo.fab.R.id.btn_continue);

    }

    /**
     * Clearing the radio states makes the typed amount the only active choice. The view model
     * amount is cleared so that a previous option's value does not carry over into the custom
     * amount.
     */
    public final void showAmountInput() {
        // Clear the checked state of the redeem "menu" options
        redeemRadioGroup.resetChildStates();

        // Show the input field
        amountCheckedIcon.setVisibility(View.VISIBLE);
        // The field is raised to 15 while editing, and hideAmountInput lowers it back to 5.
        amountContainer.setElevation(15.0f);
        showKeyboard();

        viewModel.clearRedeemAmount();
    }

    public final void showConfirmDialog(String message) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);

        Window window = dialog.getWindow();
        // requireNonNull makes a dialog without a window fail at once. FLAG_LAYOUT_NO_LIMITS lets
        // the window extend past the screen's decor bounds so the backdrop can cover the whole
        // display.
        Objects.requireNonNull(window).setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View contentView = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View cntMainView = contentView.findViewById(R.id.cnt_main);
        // The view returned here is the card that animateDialogIn slides up and animateDialogOut
        // slides away.
        View cntDialogView = DialogUtils.setContentWithAlpha(dialog, contentView, R.id.v_dialog, 0.0f);

        // The animations start in the show listener, because the views must be attached before an
        // animation can run on them.
        dialog.setOnShowListener((DialogInterface di) -> animateDialogIn(cntMainView, cntDialogView, di));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);

        Button confirmButton = dialog.findViewById(R.id.btn_confirm);
        confirmButton.setText(getString(R.string.ok));
        ViewUtils.setOnClickListener(confirmButton, (View view) -> dismissDialogOnUiThread(dialog, contentView, cntMainView, view));

        // The cancel button is hidden, so OK is the only way the user can close this message.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialog.show();
    }

    public final void showKeyboard() {
        // Focus is requested first so that the soft keyboard attaches to the amount field.
        amountInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * The reverse of showAmountInput: it lowers the field, clears the text and any error, and
     * hides the keyboard.
     */
    public final void hideAmountInput() {
        amountCheckedIcon.setVisibility(View.GONE);
        amountContainer.setElevation(5.0f);
        amountInput.clearText();
        amountInput.setError(null);
        hideKeyboard3();
    }

    private void animateDialogIn(View cntMainView, View cntDialogView, DialogInterface dialogInterface) {
        // setFillAfter keeps the backdrop at 0.8 alpha after the fade ends, instead of letting it
        // jump back.
        Animation cntAnimation = new AlphaAnimation(0, 0.8f);
        cntAnimation.setDuration(mediumAnimTime);
        cntAnimation.setFillAfter(true);
        // Fade animation
        cntMainView.startAnimation(cntAnimation);

        // Slide animation
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideUpAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The card starts out transparent. It is made partly visible while sliding and
                // fully opaque once the slide ends.
                cntDialogView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cntDialogView.setAlpha(1.0f);
            }
        });
        cntDialogView.startAnimation(slideUpAnimation);
    }

    private void hideDialog(Dialog dialog, View contentView, View cntMainView) {
        // Calls animateDialogOut directly, without the hop to the UI thread that
        // dismissDialogOnUiThread makes.
        animateDialogOut(dialog, contentView, cntMainView);
    }

    private void dismissDialogOnUiThread(Dialog dialog, View contentView, View cntMainView, View childView) {
        runOnUiThread(() -> animateDialogOut(dialog, contentView, cntMainView));
    }

    /**
     * The backdrop fades from 0.8 to 0 over mediumAnimTime, and the card's slide-out starts at the
     * same moment. The dialog is dismissed only when the fade ends, so both animations stay
     * visible until then.
     */
    public final void animateDialogOut(Dialog dialog, View contentView, View cntMainView) {
        Animation cntAnimation = FadeAnimationUtils.createFadeAnimation(cntMainView, 0.8f, 0);
        cntAnimation.setDuration(mediumAnimTime);
        cntAnimation.setFillAfter(true);
        cntAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation slideAnimation = AnimationUtils.loadAnimation(CashbackSummaryActivity.this, R.anim.slide_out_bottom);
                contentView.findViewById(R.id.v_dialog).startAnimation(slideAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slide is not filled after, so the card would return to its place when it
                // ends. Making it transparent first stops it from flashing back before the
                // dismiss.
                contentView.findViewById(R.id.v_dialog).setAlpha(0.0f);
                dialog.dismiss();
            }
        });
        cntMainView.startAnimation(cntAnimation);
    }

    public final void hideKeyboard3() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The amount field's window token is used, so the keyboard closes whichever view has
        // focus.
        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashback_summary;
    }

    @Override
    public CashbackSummaryViewModel createViewModel() {
        // Using this activity as the owner scopes the view model to it, so the same instance
        // survives configuration changes.
        return new ViewModelProvider(this).get(CashbackSummaryViewModel.class);
    }

}

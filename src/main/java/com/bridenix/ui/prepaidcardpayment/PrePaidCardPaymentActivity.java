/*
 * Collects a whole-number amount for a prepaid card payment, typed into a field or picked from
 * preset amounts, and forwards it to the view model. The view model drives the screen through four
 * streams: preset values and currency together fill the picker, a posted amount rewrites the
 * field, and a flag enables Pay. Field edits go back through onAmountChanged, a picked preset goes
 * through onAmountPicked, and Pay sends the field text without its currency suffix to pay.
 */
package com.bridenix.ui.prepaidcardpayment;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.AmountPickerLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.core2.KeyboardUtils;

import lib.ibm.utils.ui.AmountTextView;

import prepaid.PrePaidCardViewModel;

import text.NumberFormats;

import app.constants.ViewUtils;

public class PrePaidCardPaymentActivity extends BaseActivity<PrePaidCardViewModel> {

    public AmountInputLayout amountInput;
    public AmountPickerLayout amountPicker;
    public Button payButton;

    public int[] amountValues;
    public String currencyCode;

    @Override
    public void onRegisterListeners() {
        // The clear action starts hidden and Pay starts disabled until the view model's
        // pay-enabled flag turns it on; initial focus goes to the button instead of the field.
        amountInput.updateActionButton(false);
        amountInput.setFormatOnBlur(false);
        payButton.setEnabled(false);
        payButton.requestFocus();
    }

    @Override
    public void onInitData() {
        viewModel.getAmountValues().observe(this, this::setAmountValues);
        viewModel.getCurrency().observe(this, this::setCurrency);
        viewModel.getAmount().observe(this, this::showAmount);
        viewModel.getPayEnabled().observe(this, this::setPayEnabled);
    }

    @Override
    public void onInitObservers() {

        TextView editText = amountInput.getEditText();
        NumberFormats.AmountWatcher.Builder watcherBuilder = new NumberFormats.AmountWatcher.Builder();
        // The formatting watcher is added first, so TextView calls it before the watcher that
        // reports to the view model.
        watcherBuilder.allowDecimals = false;
        editText.addTextChangedListener(watcherBuilder.build());
        amountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onAmountChanged(s.toString());
            }
        });
        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
        amountInput.setOnActionClickListener(this::clearAmount);
        ViewUtils.setClickListener(payButton, this::submitPayment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.R0;
    }

    private void setAmountValues(Integer[] values) {
        // Unboxing into int[] means that a null element in the posted array throws.
        amountValues = new int[values.length];
        for(int i = 0 ; i < values.length ; i++) {
            amountValues[i] = values[i];
        }
        updateAmountPicker();
    }

    private void setCurrency(String currency) {
        currencyCode = currency;
        amountInput.setCurrency(currency);
        updateAmountPicker();
    }

    private void showAmount(Integer amount) {
        amountInput.setText(Integer.toString(amount));
    }

    private void setPayEnabled(Boolean isEnabled) {
        payButton.setEnabled(isEnabled);
    }

    private void onAmountFocusChanged(View inputView, boolean hasFocus) {
        // Shows the clear action only while the edit text itself is focused, reading this from the
        // view rather than from hasFocus.
        final boolean hasContent = amountInput.getEditText().isFocused();
        amountInput.updateActionButton(hasContent);
    }

    private void onAmountPickerFocus(View view, boolean hasFocus) {
        if(hasFocus) {
            KeyboardUtils.hideKeyboard(this);
            // The (int) cast truncates toward zero, so a fractional amount such as 49.9 is sent as
            // 49; the focused view must be an AmountTextView or the cast throws.
            viewModel.onAmountPicked((int)((AmountTextView)view).getAmount());
        }
    }

    private void clearAmount(View inputView) {
        // Emptying the text fires the watchers, so the view model receives an empty string through
        // onAmountChanged.
        amountInput.getEditText().setText("");
        amountInput.setError(null);
    }

    private void submitPayment(View view) {
        String input = amountInput.getAmountWithoutCurrencySuffix();
        viewModel.pay(input);
    }

    public final void updateAmountPicker() {
        // Values and currency arrive on separate streams in either order; whichever arrives second
        // fills the picker, and each later emission of either refills it.
        if(amountValues != null && currencyCode != null) {
            amountPicker.populateAmounts(amountValues,
                    currencyCode,
                    this::onAmountPickerFocus);
        }
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public PrePaidCardViewModel createViewModel() {
        return new ViewModelProvider(this).get(PrePaidCardViewModel.class);
    }

    @Override
    public void setupViews() {

        amountInput = findViewById(R.id.S3);
        amountPicker = findViewById(R.id.L0);
        payButton = findViewById(R.id.P1);

    }
}

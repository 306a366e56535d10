/*
 * Shows a bill payment form and feeds each edit back to the view model, which decides what the
 * form shows. setupViews binds every view. onRegisterListeners puts the form in its starting
 * state, with both action buttons given false and the pay button disabled until the view model
 * enables it. onInitData wires view-model values to views, and several values land on views of a
 * different kind, so the calls themselves are the guide to which value controls which view.
 * onInitObservers turns account and amount-option choices, amount and note edits, the clear
 * buttons and the pay tap into view-model calls.
 */
package com.bridenix.ui.billpayment;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.billpayment.PaymentDetailsViewModel;

import com.bridenix.AppResources.Id;
import com.bridenix.AppResources.Layout;
import com.bridenix.AppResources.StringRes;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.List;

import app.constants.ViewUtils;
import adapters.CardSpinnerAdapter;
import text.NumberFormats;

public class PaymentDetailsActivity extends BaseActivity<PaymentDetailsViewModel> {

    //region variables
    public TextView titleView, subtitleView, balanceView, feeView, noteView;
    public DropDownLayout accountDropDown, secondaryDropDown;
    public ActionableTextInputLayout referenceField, notesField;
    public AmountInputLayout amountInput, convertedAmountInput;
    public Button payButton;
    public View sectionView;

    //endregion

    //region lifecycle override methods

    @Override
    public String getTitleString() {
        return getString(StringRes.bill_payment);
    }

    @Override
    public PaymentDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(PaymentDetailsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return Layout.activity_payment_details;
    }

    @Override
    public void onBackPressed() {
        // As on the other screens, super is not called, so only cancelPending runs.
        viewModel.cancelPending();
    }

    //endregion

    //region setup
    @Override
    public void setupViews() {

        titleView = findViewById(Id.tv_title);

        subtitleView = findViewById(Id.tv_subtitle);

        balanceView = findViewById(Id.tv_balance);

        accountDropDown = findViewById(Id.dd_account);

        referenceField = findViewById(Id.input_reference);

        convertedAmountInput = findViewById(Id.input_converted_amount);

        amountInput = findViewById(Id.input_amount);

        secondaryDropDown = findViewById(Id.dd_amount_options);

        feeView = findViewById(Id.tv_fee);

        sectionView = findViewById(Id.section_view);

        noteView = findViewById(Id.tv_note);

        notesField = findViewById(Id.input_notes);

        payButton = findViewById(Id.btn_continue);

    }

    //endregion

    //region listeners

    @Override
    public void onRegisterListeners() {

        // Both action buttons start in their false state; for the amount field,
        // onAmountFocusChanged later ties this state to focus.
        amountInput.updateActionButton(false);

        notesField.updateActionButton(false);

        // Stays disabled until the payEnabled value sets it.
        payButton.setEnabled(false);

    }

    //endregion

    //region methods
    private void setHeaderText(String s) {
        titleView.setText(s);
    }

    private void setSubtitle(String s) {
        subtitleView.setText(s);
    }

    /**
     * Fed by getFee. Writes the formatted number into the converted-amount field, makes the field
     * visible and disables it, so the user sees the value but cannot edit it.
     */
    private void setBalance(Double balance) {

        convertedAmountInput.setAmount(NumberFormats.formatAmount(balance));
        convertedAmountInput.setVisibility(View.VISIBLE);
        convertedAmountInput.setEnabled(false);

    }

    private void setSecondaryDropDownItems(List<String> strings) {

        secondaryDropDown.setAdapter(new CardSpinnerAdapter(PaymentDetailsActivity.this, Layout.item_dropdown, strings));

    }

    private void setSectionVisible(Boolean aBoolean) {

        sectionView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

    }

    private void setSecondaryDropDownVisible(Boolean aBoolean) {

        secondaryDropDown.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

    }

    private void setAmountInputVisible(Boolean aBoolean) {

        amountInput.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

    }

    private void setFeeVisible(Boolean aBoolean) {

        feeView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

    }

    private void setBalanceText(String s) {
        balanceView.setText(s);
    }

    private void setBalanceVisible(Boolean aBoolean) {

        balanceView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

    }

    private void setNotesVisible(Boolean aBoolean) {
        notesField.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    private void setAccountDropDownItems(List<String> titles) {

        accountDropDown.setAdapter(new CardSpinnerAdapter(PaymentDetailsActivity.this, Layout.item_dropdown, titles));

    }

    /**
     * Shows the reference as a visible but disabled field, so it can be read but not changed.
     */
    private void setReferenceText(String s) {

        referenceField.setText(s);

        referenceField.setVisibility(View.VISIBLE);

        referenceField.setEnabled(false);

    }

    private void setAmountEnabled(Boolean aBoolean) {
        amountInput.setEnabled(aBoolean);
    }

    private void setAmountText(String s) {

        amountInput.setAmount(s);

    }

    /**
     * Both amount fields share one currency label.
     */
    private void setCurrency(String s) {

        amountInput.setCurrency(s);

        convertedAmountInput.setCurrency(s);

    }

    /**
     * The hasFocus argument is not used. The edit text's own focus state decides the call, so true
     * is passed only while the amount field is focused.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus) {

        amountInput.updateActionButton(amountInput.getEditText().isFocused());

    }

    /**
     * Setting empty text fires the amount watcher, so the view model then receives onAmountEntered
     * with 0. The error is cleared here as a separate step.
     */
    private void onAmountActionClick(View view) {

        amountInput.getEditText().setText("");
        amountInput.setError(null);

    }

    /**
     * Emptying the notes text likewise fires the notes watcher, which sends setNote with an empty
     * string.
     */
    private void onNotesActionClick(View view) {

        notesField.getEditText().setText("");
        notesField.setError(null);

    }

    private void onPayClick(View view) {

        viewModel.submitPayment();

    }

    //endregion

    //region observers

    @Override
    public void onInitData() {

        viewModel.getBillName().observe(this, this::setHeaderText);

        viewModel.getBillDetail().observe(this, this::setSubtitle);

        // The bill number becomes the text of balanceView, and getPaymentVisible below controls
        // whether that view is shown.
        viewModel.getBillNumber().observe(this, this::setBalanceText);

        viewModel.getPaymentVisible().observe(this, this::setBalanceVisible);

        // Own-account visibility shows or hides the notes field.
        viewModel.getOwnAccountVisible().observe(this, this::setNotesVisible);

        viewModel.getAccountLabels().observe(this, this::setAccountDropDownItems);

        viewModel.getReference().observe(this, this::setReferenceText);

        viewModel.getAmountEnabled().observe(this, this::setAmountEnabled);

        // The confirm text is written into the amount field through setAmount.
        viewModel.getConfirmText().observe(this, this::setAmountText);

        viewModel.getCurrencyLabel().observe(this, this::setCurrency);

        viewModel.getFee().observe(this, this::setBalance);

        viewModel.getDropdownOptions().observe(this, this::setSecondaryDropDownItems);

        // Errors and fee text are split across views: getErrorMessage sets the amount field's
        // error, getAmountError sets feeView's text, and getShowError further down toggles
        // feeView.
        viewModel.getErrorMessage().observe(this, this.amountInput::setError);

        viewModel.getAmountError().observe(this, feeView::setText);

        viewModel.getTotalVisible().observe(this, this::setSectionVisible);

        viewModel.getTotalText().observe(this, noteView::setText);

        // Amount-input visibility toggles the secondary amount-options drop-down, while text-input
        // visibility toggles the amount field itself.
        viewModel.getAmountInputVisible().observe(this, this::setSecondaryDropDownVisible);

        viewModel.getTextInputVisible().observe(this, this::setAmountInputVisible);

        viewModel.getShowError().observe(this, this::setFeeVisible);

        viewModel.getPayEnabled().observe(this, payButton::setEnabled);

    }

    @Override
    public void onInitObservers() {

        // The position indexes the titles last given to setAccountDropDownItems.
        accountDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                viewModel.selectAccount(position);

            }
        });

        amountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Empty text counts as 0. Any other text that does not parse as a double once the
                // currency suffix is removed also counts as 0.
                double amount;
                // The length check looks at the raw text, while parsing uses the suffix-free
                // value. For example, a stripped value of 12.50 sends 12.5, but a stripped value
                // of 1,000 has a comma that parseDouble rejects, so 0 is sent.
                try {
                    amount = editable.length() > 0 ? Double.parseDouble(amountInput.getAmountWithoutCurrencySuffix()) : 0d;
                } catch (NumberFormatException e) {
                    amount = 0d;
                }
                // Every edit, including clearing by the action button, reaches the view model as a
                // single double.
                viewModel.onAmountEntered(amount);

            }
        });

        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);

        amountInput.setOnActionClickListener(this::onAmountActionClick);

        secondaryDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the list last given to setSecondaryDropDownItems.
                viewModel.selectAmount(position);

            }
        });

        notesField.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Every keystroke sends the full current note text, not just the change.
                viewModel.setNote(editable.toString());

            }
        });

        notesField.setOnActionClickListener(this::onNotesActionClick);

        ViewUtils.setClickListener(payButton, this::onPayClick);

    }

    //endregion

}

/*
 * Drives a credit card payment screen from CreditCardPaymentViewModel in both directions.
 * setupViews assigns the view fields, and onInitData subscribes each view-model observable to a
 * private setter that updates one view. onInitObservers forwards the account choice, typed
 * amounts, the two quick-amount buttons and submit back to the view model. The setters and
 * listeners all use the fields setupViews assigns, so it has to run before the other two.
 */
package com.bridenix.ui.creditcardpayment;

import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import adapters.CardSpinnerAdapter;

import app.solrotix.CreditCardPaymentViewModel;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import text.NumberFormats;

import java.util.List;

import strings.StringConcat;

import app.constants.ViewUtils;

public class CreditCardPaymentActivity extends BaseActivity<CreditCardPaymentViewModel> {
    public DropDownLayout methodDropDown;
    public TextView messageText;
    public View sectionView;
    public TextView titleText16;
    public AmountInputLayout amountInput;
    public Button cardButton;
    public Button bankButton;
    public Button submitButton;
    public View extraView;

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.credit_card_payment_title);
    }

    @Override
    public CreditCardPaymentViewModel createViewModel() {
        return new ViewModelProvider(this).get(CreditCardPaymentViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_credit_card_payment;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen here; the press is passed only to
        // cancelPending.
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        methodDropDown = findViewById(AppResources.Id.method_drop_down);
        messageText = findViewById(AppResources.Id.message_text);
        sectionView = findViewById(AppResources.Id.section_view);
        titleText16 = findViewById(AppResources.Id.title_text);
        amountInput = findViewById(AppResources.Id.amount_input);
        cardButton = findViewById(AppResources.Id.card_button);
        bankButton = findViewById(AppResources.Id.bank_button);
        submitButton = findViewById(AppResources.Id.submit_button);
        extraView = findViewById(AppResources.Id.extra_view);
    }

    @Override
    public void onInitData() {
        // Each observable feeds exactly one setter; getAccountNames rebuilds the spinner adapter
        // each time it emits.
        viewModel.getAccountNames().observe(this, this::setMethods);
        viewModel.getSummaryText().observe(this, this::setMessageText);
        viewModel.getAccountLinked().observe(this, this::setMessageVisible);
        viewModel.getSelectedAccountIndex().observe(this, this::setMethodSelection);
        viewModel.getErrorMessage().observe(this, this::setMethodError);
        viewModel.getDateValid().observe(this, this::setSectionVisible);
        viewModel.getDueDateText().observe(this, this::setTitleText4);
        viewModel.getBalanceText().observe(this, this::setCardButtonText);
        viewModel.getMaxAmountText().observe(this, this::setBankButtonText);
        viewModel.getMinimumSelected().observe(this, this::setCardButtonSelected);
        viewModel.getMaximumSelected().observe(this, this::setBankButtonSelected);
        viewModel.getContinueEnabled().observe(this, this::setSubmitEnabled);
        viewModel.getAmountInput().observe(this, this::setAmount);
        viewModel.getCardNameText().observe(this, this::setCurrency);
        viewModel.getShowAmountHint().observe(this, this::setExtraVisible);
    }

    @Override
    public void onInitObservers() {
        methodDropDown.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position is passed as the account index, so the adapter items must
                // keep the view model's order.
                viewModel.selectAccount(i);
            }
        });

        // The formatting watcher is added before the reporting watcher, so it comes first in the
        // listener order.
        amountInput.getEditText().addTextChangedListener(new NumberFormats.AmountWatcher.Builder().build());
        amountInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Reports the amount with the currency suffix stripped, once per text change,
                // including changes made by code.
                viewModel.onAmountChanged(amountInput.getAmountWithoutCurrencySuffix());
            }
        });

        amountInput.setEditTextOnFocusChangeListener((view, hasFocus) -> {
            // The action button state follows whether the amount field has focus.
            amountInput.updateActionButton(amountInput.getEditText().isFocused());
        });

        amountInput.setOnActionClickListener(view -> {
            // Clearing the text also fires the watchers above, so the view model receives the
            // emptied amount; the error is cleared separately.
            amountInput.getEditText().setText("");
            amountInput.setError(null);
        });

        // Starts in the unfocused state, matching the field before it gains focus.
        amountInput.updateActionButton(false);

        ViewUtils.setOnClick(cardButton, (view) -> {
            // Selection is toggled locally at once, so the two buttons stay exclusive even before
            // the view model's selected flags arrive.
            bankButton.setSelected(false);
            cardButton.setSelected(true);
            viewModel.selectMinimumAmount();
        });

        ViewUtils.setOnClick(bankButton, (view) -> {
            bankButton.setSelected(true);
            cardButton.setSelected(false);
            viewModel.selectMaximumAmount();
        });

        ViewUtils.setOnClick(submitButton, (view) -> viewModel.submitPayment());

        // Disabled until getContinueEnabled reports true.
        submitButton.setEnabled(false);
        // Focus goes to the submit button, so the amount field does not start focused.
        submitButton.requestFocus();
    }

    private void setMethods(List accountItems) {
        methodDropDown.setAdapter(new CardSpinnerAdapter(this, AppResources.Layout.item_card_spinner, accountItems));
    }

    private void setMessageText(String summaryText) {
        messageText.setText(summaryText);
    }

    private void setMessageVisible(Boolean accountLinked) {
        messageText.setVisibility(accountLinked ? View.VISIBLE : View.GONE);
    }

    private void setMethodSelection(Integer accountIndex) {
        // The Integer is unboxed here, so a null index would throw.
        methodDropDown.setSelection(accountIndex);
    }

    private void setMethodError(String errorMessage) {
        methodDropDown.setError(errorMessage);
    }

    private void setAmount(Double amount) {
        // Double.toString gives digits with at least one decimal, so 150.0 becomes "150.0", and
        // values at or above 10^7 switch to exponent form such as "1.0E7".
        amountInput.setText(Double.toString(amount));
    }

    private void setCurrency(String cardName) {
        amountInput.setCurrency(cardName);
    }

    private void setExtraVisible(Boolean show) {
        extraView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setSectionVisible(Boolean visible) {
        sectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTitleText4(String dueDate) {
        titleText16.setText(dueDate);
    }

    private void setCardButtonText(String balanceText) {
        // Markup of the form <big><b>balance</b></big><br/><small>caption</small> puts the amount
        // on a large bold first line with the caption below it.
        cardButton.setText(Html.fromHtml(StringConcat.wrap("<big><b>", balanceText, "</b></big><br/><small>")
                .append(getString(AppResources.StringRes.card_button_caption))
                .append("</small>")
                .toString()));
    }

    private void setBankButtonText(String maxAmountText) {
        // Same layout as the card button, with the maximum amount text and the bank caption.
        bankButton.setText(Html.fromHtml(StringConcat.wrap("<big><b>", maxAmountText, "</b></big><br/><small>")
                .append(getString(AppResources.StringRes.bank_button_caption))
                .append("</small>")
                .toString()));
    }

    private void setCardButtonSelected(Boolean selected) {
        // Lets the view model override the local toggle done in the click handlers.
        cardButton.setSelected(selected);
    }

    private void setBankButtonSelected(Boolean selected) {
        bankButton.setSelected(selected);
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }
}

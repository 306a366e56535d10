/*
 * Shows a card's details in read-only text views. setupViews binds thirteen TextViews, and
 * onInitData subscribes each to a LiveData from CardInfoViewModel, so every view changes whenever
 * its source emits. Observers write straight into the bound fields, so setupViews has to have run
 * before onInitData.
 */
package com.selmelor.dralerel.ui;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

/**
 * Cards info screen
 */
public class CardInfoActivity extends BaseActivity<CardInfoViewModel> {

    public static final String CARD_TAG = "tag.card";

    /**
     * Each field is assigned in setupViews from an id whose name matches it.
     */
    public TextView cardHolderName, cardNumber, nextPaymentDate, minPaymentDue, nextStatementDate, lastPaymentAmount,
            lastPaymentDate, availableCash, outstandingBalance, currentOutstanding, cardType, creditLimit, cardStatus;

    @Override
    public void setupViews() {
        cardHolderName = findViewById(R.id.tv_card_holder_name);
        cardNumber = findViewById(R.id.tv_card_number);
        nextPaymentDate = findViewById(R.id.tv_next_payment_date);
        minPaymentDue = findViewById(R.id.tv_min_payment_due);
        nextStatementDate = findViewById(R.id.tv_next_statement_date);
        lastPaymentAmount = findViewById(R.id.tv_last_payment_amount);
        lastPaymentDate = findViewById(R.id.tv_last_payment_date);
        availableCash = findViewById(R.id.tv_available_cash);
        outstandingBalance = findViewById(R.id.tv_outstanding_balance);
        currentOutstanding = findViewById(R.id.tv_current_outstanding);
        cardType = findViewById(R.id.tv_card_type);
        creditLimit = findViewById(R.id.tv_credit_limit);
        cardStatus = findViewById(R.id.tv_card_status);
    }

    /**
     * Plain setters used as observer targets for three of the fields.
     */
    private void showCardNumber(String value) {
        cardNumber.setText(value);
    }

    private void showNextPaymentDate(String value) {
        nextPaymentDate.setText(value);
    }

    private void showMinPaymentDue(String value) {
        minPaymentDue.setText(value);
    }

    @Override
    public void onInitData() {
        // interestRate() fills creditLimit: the card's interest rate getter gives its credit limit.
        viewModel.cardName().observe(this, cardHolderName::setText);
        viewModel.cardNumber().observe(this, this::showCardNumber);
        viewModel.dueDate().observe(this, this::showNextPaymentDate);
        viewModel.minimumPayment().observe(this, this::showMinPaymentDue);
        viewModel.issueDate().observe(this, nextStatementDate::setText);
        // Shows availableCredit in lastPaymentAmount and startDate in lastPaymentDate.
        viewModel.availableCredit().observe(this, lastPaymentAmount::setText);
        viewModel.startDate().observe(this, lastPaymentDate::setText);
        // availableCash gets outstandingBalance, and the next two lines feed one cashLimit source
        // into both outstandingBalance and currentOutstanding.
        viewModel.outstandingBalance().observe(this, availableCash::setText);
        viewModel.cashLimit().observe(this, outstandingBalance::setText);
        viewModel.cashLimit().observe(this, currentOutstanding::setText);
        viewModel.cardType().observe(this, cardType::setText);
        viewModel.interestRate().observe(this, creditLimit::setText);
        viewModel.cardStatus().observe(this, cardStatus::setText);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.credit_card_info);
    }

    @Override
    public CardInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardInfoViewModel.class);
    }

    @Override
    public String getScreenName() {
        return "cards_details";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_info;
    }
}

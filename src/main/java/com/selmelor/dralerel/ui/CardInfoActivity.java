package com.selmelor.dralerel.ui;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

/**
 * Cards info screen
 */
public class CardInfoActivity extends BaseActivity<CardInfoViewModel> {

    /**
     * Intent extra key for the card passed to this screen.
     */
    public static final String CARD_TAG = "tag.card";

    public TextView cardHolderName, cardNumber, nextPaymentDate, minPaymentDue, nextStatementDate, lastPaymentAmount,
            lastPaymentDate, availableCash, outstandingBalance, currentOutstanding, cardType, creditLimit, cardStatus;

    @Override
    public void setupViews() {
        cardHolderName = findViewById(R.IdResources.tv_card_holder_name);
        cardNumber = findViewById(R.IdResources.tv_card_number);
        nextPaymentDate = findViewById(R.IdResources.tv_next_payment_date);
        minPaymentDue = findViewById(R.IdResources.tv_min_payment_due);
        nextStatementDate = findViewById(R.IdResources.tv_next_statement_date);
        lastPaymentAmount = findViewById(R.IdResources.tv_last_payment_amount);
        lastPaymentDate = findViewById(R.IdResources.tv_last_payment_date);
        availableCash = findViewById(R.IdResources.tv_available_cash);
        outstandingBalance = findViewById(R.IdResources.tv_outstanding_balance);
        currentOutstanding = findViewById(R.IdResources.tv_current_outstanding);
        cardType = findViewById(R.IdResources.tv_card_type);
        creditLimit = findViewById(R.IdResources.tv_credit_limit);
        cardStatus = findViewById(R.IdResources.tv_card_status);
    }

    /**
     * These three helpers only set text on their views.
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
        // Bindings pair by their place in this list, not by name. For example, issueDate() fills
        // nextPaymentDate and interestRate() fills creditLimit. Keep this list and the layout
        // views in step when editing.
        viewModel.cardName().k(this, cardHolderName::setText);
        viewModel.cardNumber().k(this, this::showCardNumber);
        viewModel.issueDate().k(this, this::showNextPaymentDate);
        viewModel.creditLimit().k(this, this::showMinPaymentDue);
        viewModel.dueDate().k(this, nextStatementDate::setText);
        viewModel.availableCredit().k(this, lastPaymentAmount::setText);
        viewModel.startDate().k(this, lastPaymentDate::setText);
        viewModel.outstandingBalance().k(this, availableCash::setText);
        viewModel.minimumPayment().k(this, outstandingBalance::setText);
        viewModel.cashLimit().k(this, currentOutstanding::setText);
        viewModel.cardType().k(this, cardType::setText);
        viewModel.interestRate().k(this, creditLimit::setText);
        viewModel.cardStatus().k(this, cardStatus::setText);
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

/*
 * Displays three values for one bank account and lets the user share them as plain text: the
 * applicant's nationality, the account's IBAN formatted by CardFormatter, and the bank balance.
 * The account is looked up by the id passed under ACCOUNT_NUMBER_EXTRA. The values are pushed into
 * SolroTixViewModel LiveData in onRegisterListeners and reach the TextViews through the observers
 * set in onInitData. Dependencies are injected in onInitViews, and the lookup needs them. The
 * share text is read back from the TextViews, so it matches what is on screen.
 */
package com.bridenix.ui.solrotix;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import app.core2.CardFormatter;

import app.di.AppRegistry;

import app.topup.SolroTixViewModel;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.BankAccount;

public class SolroTixActivity extends BaseActivity<SolroTixViewModel> {
    /**
     * Intent extra key under which the caller passes the id given to
     * AccountsManager.getAccountById.
     */
    public static final String ACCOUNT_NUMBER_EXTRA = "tag.account.number";
    /**
     * Both injected fields are filled by injectSolroTixActivity in onInitViews and are null until
     * then.
     */
    @Inject
    public AccountsManager accountService;
    @Inject
    public Applicant accountModel;

    public Button shareButton;
    public TextView accountNameText;
    public TextView accountNumberText;
    public TextView balanceText;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_card_top_up;
    }

    @Override
    public void onRegisterListeners() {
        // A missing extra gives null, which is passed on as the id unchanged.
        final String stringExtra = getIntent().getStringExtra(ACCOUNT_NUMBER_EXTRA);
        BankAccount bankAccount = accountService.getAccountById(stringExtra);
        // getExpiry receives the applicant's nationality, getFullName the IBAN after
        // CardFormatter.groupIntoFours, and getNationality the bank balance.
        viewModel.getExpiry().setValue(accountModel.getNationality());
        viewModel.getFullName().setValue(CardFormatter.groupIntoFours(bankAccount.getIban()));
        viewModel.getNationality().setValue(accountModel.getBankDetails().getBalance());
    }

    @Override
    public void onInitViews() {
        AppRegistry.getComponent().injectSolroTixActivity(this);
    }

    @Override
    public void onInitData() {
        // Routes getExpiry to the account name text, getFullName to the account number text and
        // getNationality to the balance text.
        viewModel.getExpiry().observe(this, this::showAccountName);
        viewModel.getFullName().observe(this, this::showAccountNumber);
        viewModel.getNationality().observe(this, this::showBalance);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(shareButton, v -> onShareClicked(v));
    }

    @Override
    public SolroTixViewModel createViewModel() {
        return new ViewModelProvider(this).get(SolroTixViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.card_top_up_title);
    }


    private void showAccountName(String name) {
        accountNameText.setText(name);
    }

    private void showAccountNumber(String number) {
        accountNumberText.setText(number);
    }

    private void showBalance(String balance) {
        balanceText.setText(balance);
    }

    public final void shareAccountDetails() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK is set on the inner intent, which createChooser wraps; the chooser title comes
        // from the share_via string.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        startActivity(Intent.createChooser(shareIntent, getString(AppResources.StringRes.share_via)));
    }

    public final String buildShareText() {
        // Each line is a label, a colon and a value, ending in a newline except the last. The
        // first three values come from the TextViews as currently shown and the rest from the bank
        // details. A null SWIFT code becomes an empty string, so the last line is just the label,
        // a colon and a space.
        return getString(AppResources.StringRes.card_top_up_share_header) + "\n"
                + getString(AppResources.StringRes.account_name_label) + ": " + accountNameText.getText() + "\n"
                + getString(AppResources.StringRes.account_number_label) + ": " + accountNumberText.getText() + "\n"
                + getString(AppResources.StringRes.balance_label) + ": " + balanceText.getText() + "\n"
                + getString(AppResources.StringRes.bank_name_label) + ": " + accountModel.getBankDetails().getBankName() + "\n"
                + getString(AppResources.StringRes.swift_code_label) + ": " + (accountModel.getBankDetails().getSwiftCode() != null ? accountModel.getBankDetails().getSwiftCode() : "");
    }

    private void onShareClicked(View v) {
        shareAccountDetails();
    }

    @Override
    public void setupViews() {
        accountNameText = findViewById(AppResources.Id.account_name_text);
        accountNumberText = findViewById(AppResources.Id.account_number_text);
        balanceText = findViewById(AppResources.Id.balance_text);
        shareButton = findViewById(AppResources.Id.share_button);
    }
}

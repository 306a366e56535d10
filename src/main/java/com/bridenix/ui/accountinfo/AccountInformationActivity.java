/*
 * Shows one account's details and its list of statements. The account is looked up by the id in
 * the tag.account extra and copied into the ViewModel's LiveData by populateAccount. Each LiveData
 * is observed into a TextView, so later updates refresh the screen. Statements load through the
 * ViewModel into AccountStatementsAdapter, and tapping one fetches its content and opens
 * PdfViewerActivity. The edit button runs an alias editor for a result that goes to updateAccount,
 * and the share button sends details as plain text. Each load is bracketed by onStart2 and onStop2
 * calls.
 */
package com.bridenix.ui.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.core2.CardFormatter;
import app.core2.RecyclerItemClickHelper;
import app.di.AppRegistry;

import com.bridenix.AppResources;
import com.bridenix.ui.AccountStatement;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.PdfViewerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;

public class AccountInformationActivity extends BaseActivity<AccountInformationViewModel> {
    /**
     * These extra keys are used with the launching intent, the PDF viewer and the alias editor;
     * the alias key carries the value out to the editor and back in its reply.
     */
    public static final String EXTRA_TAG_ACCOUNT = "tag.account";
    public static final String EXTRA_PDF_TITLE = "pdf.title";
    public static final String EXTRA_PDF_CONTENT = "pdf.content";
    public static final String EXTRA_TAG_ALIAS = "tag.alias";
    /**
     * Request code that onActivityResult matches to recognise the alias editor's reply.
     */
    public static final int REQUEST_EDIT_ALIAS = 30;

    public TextView aliasText;
    public View aliasEditButton;
    public TextView typeText;
    public TextView ibanText;
    public TextView bsbText;
    public TextView balanceText;
    public TextView availableText;
    public View statementsContainer;
    public ImageButton shareButton;
    public RecyclerView statementsList;
    public AccountStatementsAdapter adapter;
    public View emptyView;

    @Inject
    public AccountsManager accountsManager;
    @Inject
    public Applicant profile;
    @Inject
    public ActivityFactory uiFactory;
    /**
     * Set on each statement click and read later by openStatementPdf for the viewer title.
     */
    public AccountStatement selectedStatement;
    public OwnAccount account;

    @Override
    public AccountInformationViewModel createViewModel() {
        return new ViewModelProvider(this).get(AccountInformationViewModel.class);
    }

    private void showAlias(String alias) {
        aliasText.setText(alias);
        // Also writes the alias into the account object, keeping it in step with what the screen
        // shows.
        account.setNickname(alias);
    }

    private void showType(BankAccount.Type type) {
        typeText.setText(typeLabel(type));
    }

    /**
     * Any update result, true or false, ends the loading state.
     */
    private void hideLoading(Boolean success) {
        onStop2();
    }

    private void showError(String message) {
        onStop2();
        showErrorMessage(message);
    }

    private void showStatements(List<AccountStatement> statements) {
        onStop2();
        // An empty list shows the empty view and hides the statements container; a non-empty list
        // does the reverse.
        emptyView.setVisibility(statements.isEmpty() ? View.VISIBLE : View.GONE);
        statementsContainer.setVisibility(statements.isEmpty() ? View.GONE : View.VISIBLE);

        // setStatements only swaps the list reference, so this notify call is what makes the
        // RecyclerView redraw.
        adapter.setStatements(statements);
        adapter.notifyDataSetChanged();
    }

    private void onStatementClicked(RecyclerView recyclerView, int position, View v) {
        final AccountInformationActivity activity = this;

        selectedStatement = adapter.getStatement(position);
        onStart2();
        // Spaces are stripped from the title before the request, e.g. "Main Statement" becomes
        // "MainStatement". Each click registers a new observer, and its result opens the viewer.
        viewModel.addAccount(selectedStatement.getId(), selectedStatement.getTitle().replace(" ", ""),
                account.getType(), account.getBankName())
                .observe(this, pdf -> activity.openStatementPdf(pdf));
    }

    /**
     * Builds a six-line message from string resources, the profile name and the current ViewModel
     * values; a LiveData with no value yet appears as the text null.
     */
    private void shareAccountInfo(View v) {
        String message = getString(AppResources.StringRes.share_account_info_title) + "\n" +
                getString(AppResources.StringRes.share_label_name) + ": " + profile.getFullName() + "\n" +
                getString(AppResources.StringRes.share_label_account_number) + ": " + viewModel.getOwnerName().getValue() + "\n" +
                getString(AppResources.StringRes.share_label_routing_number) + ": " + viewModel.getRoutingNumber().getValue() + "\n" +
                getString(AppResources.StringRes.share_label_branch_name) + ": " + viewModel.getBranchName().getValue() + "\n" +
                getString(AppResources.StringRes.share_label_iban) + ": " + viewModel.getIban().getValue();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, getString(AppResources.StringRes.share_chooser_title)));
    }

    private void openAliasEditor(View v) {
        final Intent intent = new Intent(this, uiFactory.getChangeAliasClass());
        final Bundle params = new Bundle();
        // Passes the current nickname so the editor can start from it.
        params.putString(EXTRA_TAG_ALIAS, viewModel.getNickname().getValue());
        intent.putExtras(params);
        startActivityForResult(intent, REQUEST_EDIT_ALIAS);
    }

    @Override
    public void onRegisterListeners() {
        // account must be set here before onInitData calls account.getId(), and accountsManager
        // must already be injected at this point.
        account = accountsManager.getAccountById(getIntent().getStringExtra(EXTRA_TAG_ACCOUNT));
        adapter = new AccountStatementsAdapter(new ArrayList<>());
        statementsList.setLayoutManager(new LinearLayoutManager(this));
        statementsList.setAdapter(adapter);
        statementsList.setNestedScrollingEnabled(false);

        // Seeds the ViewModel values that the observers registered in onInitData display.
        populateAccount();
    }

    @Override
    public void onInitViews() {
        // Fills the @Inject fields, which onRegisterListeners needs for accountsManager and
        // profile.
        AppRegistry.getComponent().inject(this);
    }

    @Override
    public void onInitData() {
        final AccountInformationActivity activity = this;

        // Each observer is bound to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        viewModel.getNickname().observe(this, this::showAlias);
        viewModel.getAccountType().observe(this, this::showType);
        viewModel.getBranchName().observe(this, ibanText::setText);
        viewModel.getIban().observe(this, bsbText::setText);
        viewModel.getOwnerName().observe(this, balanceText::setText);
        viewModel.getRoutingNumber().observe(this, availableText::setText);
        viewModel.getUpdateSuccess().observe(this, this::hideLoading);
        viewModel.getUpdateError().observe(this, this::onError2);
        // Messages from this LiveData end the loading state and are shown to the user.
        viewModel.resetErrorMessage().observe(this, message -> activity.showError(message));

        onStart2();
        // Passes the account id with a null second argument; the returned LiveData delivers the
        // list to showStatements.
        viewModel.loadAccounts(account.getId(), null).observe(this, statements -> activity.showStatements(statements));
    }

    @Override
    public void onInitObservers() {
        final AccountInformationActivity activity = this;

        // Clicks report the adapter position, which onStatementClicked uses to pick the statement.
        RecyclerItemClickHelper.attach(statementsList).setItemClickListener((recyclerView, position, v) ->
                activity.onStatementClicked(recyclerView, position, v));
        ViewUtils.setOnClick(shareButton, v -> activity.shareAccountInfo(v));
        ViewUtils.setOnClick(aliasEditButton, v -> activity.openAliasEditor(v));
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.account_information_title);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_account_information;
    }

    public final String typeLabel(BankAccount.Type type) {
        // Only PREPAID and CREDIT get a label, and any other type shows an empty string. A null
        // type throws NullPointerException at the switch.
        switch (type) {
            case PREPAID: return getString(AppResources.StringRes.account_type_prepaid);
            case CREDIT: return getString(AppResources.StringRes.account_type_credit);
            default: return "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the alias request is handled, and data is read only in that
        // case. The new alias goes to updateAccount, whose result arrives through the update
        // observers.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT_ALIAS) {
                String alias = data.getStringExtra(EXTRA_TAG_ALIAS);
                onStart2();
                viewModel.updateAccount(account, alias);
            }
        }
    }

    /**
     * Requires selectedStatement, which onStatementClicked sets before making the request that
     * leads here.
     */
    public final void openStatementPdf(String pdf) {
        onStop2();
        Intent intent = new Intent(this, PdfViewerActivity.class);
        intent.putExtra(EXTRA_PDF_TITLE, selectedStatement.getTitle());
        intent.putExtra(EXTRA_PDF_CONTENT, pdf);
        startActivity(intent);
    }

    public void populateAccount() {
        // These setValue calls reach the observers registered in onInitData once those are active,
        // filling the TextViews.
        viewModel.getNickname().setValue(account.getBranchCode());
        viewModel.getAccountType().setValue(account.getType());
        viewModel.getOwnerName().setValue(CardFormatter.groupIntoFours(account.getIban()));
        viewModel.getBranchName().setValue(profile.getBankDetails().getBranchName());
        viewModel.getIban().setValue(profile.getBankDetails().getIban());
        viewModel.getRoutingNumber().setValue(profile.getBankDetails().getRoutingNumber());
    }

    @Override
    public void setupViews() {
        // Must run before onRegisterListeners and onInitObservers, which use statementsList,
        // shareButton and aliasEditButton.
        aliasText = findViewById(AppResources.Id.alias_text);
        aliasEditButton = findViewById(AppResources.Id.alias_edit_button);
        typeText = findViewById(AppResources.Id.type_text);
        ibanText = findViewById(AppResources.Id.iban_text);
        bsbText = findViewById(AppResources.Id.bsb_text);
        balanceText = findViewById(AppResources.Id.balance_text);
        availableText = findViewById(AppResources.Id.available_text);
        statementsContainer = findViewById(AppResources.Id.statements_container);
        shareButton = findViewById(AppResources.Id.share_button);
        statementsList = findViewById(AppResources.Id.statements_list);
        emptyView = findViewById(AppResources.Id.empty_view);
    }
}

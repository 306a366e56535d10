/*
 * Lists an account's statements and opens the one the user picks as a PDF or Excel file. The
 * account comes from the "tag.account" extra, and the view model returns its statements through
 * LiveData. They are sorted newest-subtitle-first and bound to the adapter. A tap stores the row
 * and starts PreferredStatementActivity for a result. onActivityResult then reads that stored row
 * again and asks the view model for the chosen format, routing the reply to openPdfStatement or
 * openExcelStatement. The request button opens RequestStatementActivity for the same account id.
 */
package com.selmelor.dralerel.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import app.core2.RecyclerItemClickHelper;
import app.di3.AppStores;
import androidx.core.content.FileProvider;
import strings.StringConcat;
import app.constants.ViewUtils;

import com.selmelor.dralerel.ui.statements.PreferredStatementActivity;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.AccountStatement;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.PdfViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;

public class AvailableStatementsActivity extends BaseActivity<AvailableStatementsViewModel> {

    /**
     * Request code for the format screen. Only results 556 and 557 with this request code trigger
     * a download in onActivityResult.
     */
    public static final int REQUEST_PREFERRED_STATEMENT = 555;
    public static final int RESULT_VIEW_PDF = 556;
    public static final int RESULT_VIEW_EXCEL = 557;
    public static final String PDF_CONTENT = "pdf.content";
    public static final String PDF_TITLE = "pdf.title";

    @Inject
    public AccountsManager accountRepository;

    public OwnAccount account;
    public StatementsAdapter adapter;
    public AccountStatement selectedStatement;
    public int selectedPosition;

    public RecyclerView statementsList;
    public View emptyView;
    public Button requestButton;

    /**
     * Builds the file path from the external cache directory and title plus ".xlsx".
     * openExcelStatement passes the title with spaces removed, the same form sent to submitForm,
     * so "Jan Statement" becomes "JanStatement.xlsx".
     */
    public static File getExcelFile(final Context context, final String title) {
        return new File(context.getExternalCacheDir(), StringConcat.concat(title, ".xlsx"));
    }

    /**
     * Reverse string order on subtitle: b.compareTo(a). With subtitles "A" and "B", comparing
     * a="A" to b="B" gives a positive value, so "B" sorts first.
     */
    public static int compareByDate(final AccountStatement a,
                                    final AccountStatement b) {
        return b.getSubtitle().compareTo(a.getSubtitle());
    }

    /**
     * Empty list hides the RecyclerView and shows the empty view. Otherwise the reverse holds.
     */
    private void showStatements(final List<AccountStatement> statements) {
        onStop2();

        statementsList.setVisibility(statements.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(statements.size() > 0 ? View.GONE : View.VISIBLE);

        // Collections.sort reorders the list passed in, so the adapter gets that same sorted list.
        Collections.sort(statements, AvailableStatementsActivity::compareByDate);
        adapter.setItems(statements);
        adapter.notifyDataSetChanged();
    }

    private void showError(final String message) {
        onStop2();
        showErrorMessage(message);
    }

    private void onStatementClicked(final RecyclerView parent,
                                    final int position,
                                    final View child) {
        // Stored so onActivityResult can look the statement up again after the format screen
        // returns.
        selectedPosition = position;
        selectedStatement = adapter.getItem(position);

        // getSettled() decides PDF availability and getPending() decides Excel availability for the
        // format screen.
        final boolean isPdf = selectedStatement.getSettled();
        final boolean isExcel = selectedStatement.getPending();

        final Intent intent = new Intent(this, PreferredStatementActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("statementDate", selectedStatement.getSubtitle());
        bundle.putBoolean("isPDF", isPdf);
        bundle.putBoolean("isExcel", isExcel);

        intent.putExtras(bundle);

        startActivityForResult(intent, REQUEST_PREFERRED_STATEMENT);
    }

    private void onRequestStatementClicked(final View v) {
        logEvent2("user_requests_previous_statement", "flow_cards_statement");
        final Intent intent = new Intent(this, RequestStatementActivity.class);
        // Same key that onInitData reads, so the request screen gets the account by id.
        intent.putExtra("tag.account", account.getId());
        startActivity(intent);
    }

    @Override
    public void onInitViews() {
        // Fills accountRepository, which onInitData needs before it can look up the account.
        AppStores.appComponent.injectAvailableStatements(this);
    }

    @Override
    public void onInitData() {
        final String id = getIntent().getStringExtra("tag.account");
        account = accountRepository.getAccountById(id);

        // The account's bank name is what goes to the view model as the account number, here and
        // in submitForm.
        final String accountNumber = account.getBankName();

        onStart2();

        viewModel.loadStatements(account.getId(), accountNumber).observe(this, statements -> {
            showStatements(statements);
        });
        viewModel.getErrorMessage().observe(this, this::showError);
    }

    @Override
    public void onInitObservers() {
        RecyclerItemClickHelper.attach(statementsList)
                .setItemClickListener(this::onStatementClicked);
        ViewUtils.setClickListener(requestButton, this::onRequestStatementClicked);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.statements);
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two branches differ only in the last argument ("1" or "2") and in which open method
        // receives the reply.
        if (requestCode == REQUEST_PREFERRED_STATEMENT && resultCode == RESULT_VIEW_PDF) {
            selectedStatement = adapter.getItem(selectedPosition);
            onStart2();
            viewModel.submitForm(selectedStatement.getId(), account.getBankName(), account.getId(), selectedStatement.getSubtitle(), selectedStatement.getTitle().replace(" ", ""), "1").observe(this, this::openPdfStatement);
        } else if (requestCode == REQUEST_PREFERRED_STATEMENT && resultCode == RESULT_VIEW_EXCEL) {
            selectedStatement = adapter.getItem(selectedPosition);
            onStart2();
            viewModel.submitForm(selectedStatement.getId(), account.getBankName(), account.getId(), selectedStatement.getSubtitle(), selectedStatement.getTitle().replace(" ", ""), "2").observe(this, this::openExcelStatement);
        }
    }

    @Override
    public AvailableStatementsViewModel createViewModel() {
        return new ViewModelProvider(this).get(AvailableStatementsViewModel.class);
    }

    /**
     * Opens the cached .xlsx through a content URI with read permission granted to the viewer.
     * getUriForFile throws if the file is outside the provider's configured paths, and that case,
     * like a missing viewer app, ends in the error message.
     */
    public final void openExcelStatement(String value) {
        onStop2();
        try {
            final File file = getExcelFile(this, selectedStatement.getTitle().replace(" ", ""));
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            final Uri contentUri = FileProvider.getUriForFile(this, "com.selmelor.pbg.ae.dubaifirst.fileprovider", file);
            intent.setData(contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(intent);

        } catch (Exception e) {
            e.getMessage();
            showErrorMessage("Can't Open Excel Statement");
        }
    }

    /**
     * The string from submitForm goes unchanged to PdfViewerActivity as PDF_CONTENT, with the
     * title kept unchanged, spaces included.
     */
    public final void openPdfStatement(String value) {
        onStop2();

        try {
            onStart2();

            final Intent intent = new Intent(this, PdfViewerActivity.class);
            intent.putExtra(PDF_TITLE, selectedStatement.getTitle());
            intent.putExtra(PDF_CONTENT, value);
            startActivity(intent);
            onStop2();
        } catch (Exception e) {
            e.getMessage();
            showErrorMessage("Can't Open PDF Statement");
        }
    }

    @Override
    public void setupViews() {
        emptyView = findViewById(R.id.v_empty_statements);
        statementsList = findViewById(R.id.lst_statements);
        requestButton = findViewById(R.id.btn_request);

        // Starts empty. showStatements swaps in the loaded list.
        adapter = new StatementsAdapter(new ArrayList<>());
        statementsList.setLayoutManager(new LinearLayoutManager(this));
        statementsList.setAdapter(adapter);
        statementsList.setNestedScrollingEnabled(false);
    }

    @Override
    public String getScreenName() {
        return "card_statement";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_available_statements;
    }
}

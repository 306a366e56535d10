/*
 * Loads account statements for a month range and submits account detail changes through
 * AccountsManager, handing back LiveData that the manager's callbacks later fill with postValue.
 * Each load or submit call creates a fresh LiveData and stores it in the field its callback posts
 * to, so observers must use the object returned by the latest call.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.AccountStatement;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import app.di3.AppStores;

public class AvailableStatementsViewModel extends BaseViewModel {

    public MutableLiveData<List<AccountStatement>> statements;
    public MutableLiveData<String> successMessage;
    public MutableLiveData<String> errorMessage;

    @Inject
    public AccountsManager accountsManager;

    public AvailableStatementsViewModel(@NonNull Application application) {
        super(application);

        AppStores.appComponent.inject(this);
    }

    private void postStatements(List<AccountStatement> statements) {
        this.statements.postValue(statements);
    }

    /**
     * A failed statement fetch calls onStop2 first, then posts the error as a message with an
     * empty title instead of writing to errorMessage.
     */
    private void showError(String error) {
        onStop2();
        postMessage("", error);
    }

    private void postSuccessMessage(String message) {
        successMessage.postValue(message);
    }

    private void postErrorMessage(String message) {
        errorMessage.postValue(message);
    }

    public MutableLiveData<String> getErrorMessage() {
        // Every call replaces errorMessage with a new LiveData, and postErrorMessage writes to
        // whichever instance is current, so this must have been called before submitForm reports a
        // failure.
        return errorMessage = new MutableLiveData<>();
    }

    public MutableLiveData<String> submitForm(String type, String email, String statementMode, String email2, String email3, String fatca) {
        successMessage = new MutableLiveData<>();

        accountsManager.updateAccountDetails(type, email, email3, statementMode, email2, fatca,
                this::postSuccessMessage,
                this::postErrorMessage
                );

        return successMessage;
    }

    public MutableLiveData<List<AccountStatement>> loadStatements(String fromMonth, String toMonth) {
        statements = new MutableLiveData<>();

        accountsManager.fetchTransactions(fromMonth, toMonth,
                this::postStatements,
                this::showError);

        return statements;
    }
}

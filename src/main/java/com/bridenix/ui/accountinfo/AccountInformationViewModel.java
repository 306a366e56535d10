/*
 * Holds the LiveData for an account-details screen and runs three operations: loading statements
 * through AccountsManager.fetchTransactions, adding an account through fetchStatement, and
 * renaming an account through an UpdateAccountRequest. Each operation creates or reuses a
 * LiveData, starts the work, and hands that LiveData back for observing, with callbacks delivering
 * results through postValue. Load and add failures both land in errorMessage, while rename
 * outcomes land in updateSuccess and updateError, which only exist once their getters have been
 * called.
 */
package com.bridenix.ui.accountinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.account.UpdateAccountRequest;
import com.bridenix.ui.AccountStatement;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import app.di.AppRegistry;
import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;

import org.json.JSONObject;

public class AccountInformationViewModel extends BaseViewModel {
    public MutableLiveData<String> ownerName;
    public MutableLiveData<String> branchName;
    public MutableLiveData<String> iban;
    public MutableLiveData<String> routingNumber;
    public MutableLiveData<String> nickname;
    public MutableLiveData<BankAccount.Type> accountType;

    public MutableLiveData<Boolean> updateSuccess;
    public MutableLiveData<Exception> updateError;


    @Inject
    public AccountsManager accountsManager;
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<List<AccountStatement>> accounts;
    public MutableLiveData<String> addAccountResult;

    public AccountInformationViewModel(@NonNull Application application) {
        super(application);
        // Injection fills accountsManager, which loadAccounts and addAccount dereference, so it
        // has to happen here before either can be called.
        AppRegistry.getComponent().injectAccountInformationViewModel(this);
    }

    private void showLoadError(String message) {
        errorMessage.postValue(message);
    }

    private void onAccountsLoaded(List<AccountStatement> accountStatements) {
        accounts.postValue(accountStatements);
    }

    /**
     * Swaps in a fresh instance rather than clearing the value, so observers still attached to the
     * previous instance receive no later errors; callers must observe the returned object.
     */
    public MutableLiveData<String> resetErrorMessage() {
        return errorMessage = new MutableLiveData<String>();
    }


    /**
     * Created lazily on first call and then reused, so every caller after the first observes the
     * same instance.
     */
    public MutableLiveData<String> getOwnerName() {
        if (ownerName == null) {
            ownerName = new MutableLiveData<String>();
        }
        return ownerName;
    }

    public MutableLiveData<String> getNickname() {
        if (nickname == null) {
            nickname = new MutableLiveData<String>();
        }
        return nickname;
    }

    /**
     * onAccountsLoaded reads the accounts field when the callback fires, so results post to
     * whichever instance the most recent call created.
     */
    public MutableLiveData<List<AccountStatement>> loadAccounts(String dateRangeType, String categoryType) {
        accounts = new MutableLiveData<>();

        accountsManager.fetchTransactions(dateRangeType, categoryType, this::onAccountsLoaded, this::showLoadError);

        return accounts;
    }

    private void onAccountsAdded(String message) {
        addAccountResult.postValue(message);
    }

    private void showAddAccountError(String message) {
        errorMessage.postValue(message);
    }

    public MutableLiveData<String> getBranchName() {
        if (branchName == null) {
            branchName = new MutableLiveData<String>();
        }
        return branchName;
    }

    public MutableLiveData<String> getIban() {
        if (iban == null) {
            iban = new MutableLiveData<>();
        }
        return iban;
    }

    public MutableLiveData<String> getRoutingNumber() {
        if (routingNumber == null) {
            routingNumber = new MutableLiveData<String>();
        }
        return routingNumber;
    }

    public MutableLiveData<BankAccount.Type> getAccountType() {
        if (accountType == null) {
            accountType = new MutableLiveData<BankAccount.Type>();
        }
        return accountType;
    }

    /**
     * Callbacks post through the nickname, updateSuccess and updateError fields, so getNickname,
     * getUpdateSuccess and getUpdateError must run before a response arrives. On success the new
     * nickname and true are posted; on error false is posted followed by the exception.
     */
    public void updateAccount(OwnAccount ownAccount, final String nickname) {
        new UpdateAccountRequest(ownAccount, nickname, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                // Qualified with the outer class because the parameter nickname shadows the field
                // of the same name.
                AccountInformationViewModel.this.nickname.postValue(nickname);
                updateSuccess.postValue(true);
            }

            @Override
            public void onError(Exception exception) {
                updateSuccess.postValue(false);
                updateError.postValue(exception);
            }
        }).execute();
    }

    public MutableLiveData<Boolean> getUpdateSuccess() {
        if (updateSuccess == null) {
            updateSuccess = new MutableLiveData<>();
        }
        return updateSuccess;
    }

    public MutableLiveData<Exception> getUpdateError() {
        if (updateError == null) {
            updateError = new MutableLiveData<>();
        }
        return updateError;
    }

    public MutableLiveData<String> addAccount(String cifNumber, String iban, BankAccount.Type type,
                                       String sporadicToken) {
        // Created before the fetch starts so that onAccountsAdded always has an instance to post
        // into.
        addAccountResult = new MutableLiveData<>();

        // Only CREDIT maps to "CREDIT"; every other value, null included, maps to "PREPAID".
        String typeString = (type == BankAccount.Type.CREDIT) ? "CREDIT" : "PREPAID";

        accountsManager.fetchStatement(cifNumber, iban, typeString, this::onAccountsAdded, this::showAddAccountError);

        return addAccountResult;
    }
}

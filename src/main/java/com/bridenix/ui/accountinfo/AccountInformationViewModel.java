package com.bridenix.ui.accountinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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

/**
 * Screen state for account information. Most holders are created lazily by their getters;
 * errorMessage is created with the view model.
 */
public class AccountInformationViewModel extends BaseViewModel {
    public d0_2<String> ownerName;
    public d0_2<String> branchName;
    public d0_2<String> iban;
    public d0_2<String> routingNumber;
    public d0_2<String> nickname;
    public d0_2<BankAccount.Type> accountType;

    public d0_2<Boolean> updateSuccess;
    public d0_2<Exception> updateError;


    @Inject
    public AccountsManager accountsManager;
    public d0_2<String> errorMessage = new d0_2<>();
    public d0_2<List<AccountStatement>> accounts;
    public d0_2<String> addAccountResult;

    public AccountInformationViewModel(@NonNull Application application) {
        super(application);
        AppRegistry.getComponent().injectAccountInformationViewModel(this);
    }

    private void showLoadError(String message) {
        errorMessage.o(message);
    }

    private void onAccountsLoaded(List<AccountStatement> accountStatements) {
        accounts.o(accountStatements);
    }

    public d0_2<String> resetErrorMessage() {
        // Replaces the holder, so anything obtained from errorMessage earlier no longer receives
        // load or add-account errors. Callers must switch to the returned instance.
        return errorMessage = new d0_2<String>();
    }


    public d0_2<String> getOwnerName() {
        if (ownerName == null) {
            ownerName = new d0_2<String>();
        }
        return ownerName;
    }

    public d0_2<String> getNickname() {
        if (nickname == null) {
            nickname = new d0_2<String>();
        }
        return nickname;
    }

    public d0_2<List<AccountStatement>> loadAccounts(String dateRangeType, String categoryType) {
        // Every call replaces accounts before fetching. onAccountsLoaded writes to whichever
        // instance is current when the result arrives, so after a second call the first returned
        // holder gets nothing further.
        accounts = new d0_2<>();

        accountsManager.fetchTransactions(dateRangeType, categoryType, this::onAccountsLoaded, this::showLoadError);

        return accounts;
    }

    private void onAccountsAdded(String message) {
        addAccountResult.o(message);
    }

    private void showAddAccountError(String message) {
        errorMessage.o(message);
    }

    public d0_2<String> getBranchName() {
        if (branchName == null) {
            branchName = new d0_2<String>();
        }
        return branchName;
    }

    public d0_2<String> getIban() {
        if (iban == null) {
            iban = new d0_2<>();
        }
        return iban;
    }

    public d0_2<String> getRoutingNumber() {
        if (routingNumber == null) {
            routingNumber = new d0_2<String>();
        }
        return routingNumber;
    }

    public d0_2<BankAccount.Type> getAccountType() {
        if (accountType == null) {
            accountType = new d0_2<BankAccount.Type>();
        }
        return accountType;
    }

    /**
     * The listener writes to nickname, updateSuccess and updateError, which only their getters
     * create. getNickname, getUpdateSuccess and getUpdateError must have been called before the
     * request completes.
     */
    public void updateAccount(OwnAccount ownAccount, final String nickname) {
        new UpdateAccountRequest(ownAccount, nickname, new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject json) {
                // Qualified with the outer instance because the parameter nickname shadows the
                // field.
                AccountInformationViewModel.this.nickname.o(nickname);
                updateSuccess.o(true);
            }

            @Override
            public void onError(Exception exception) {
                // The false result is posted before the exception, so success observers see the
                // failure first.
                updateSuccess.o(false);
                updateError.o(exception);
            }
        }).execute();
    }

    public d0_2<Boolean> getUpdateSuccess() {
        if (updateSuccess == null) {
            updateSuccess = new d0_2<>();
        }
        return updateSuccess;
    }

    public d0_2<Exception> getUpdateError() {
        if (updateError == null) {
            updateError = new d0_2<>();
        }
        return updateError;
    }

    public d0_2<String> addAccount(String cifNumber, String iban, BankAccount.Type type,
                                       String sporadicToken) {
        // Replaced per call, like accounts, so only the latest returned holder receives the
        // result.
        addAccountResult = new d0_2<>();

        // Every type except CREDIT, including null, is sent as "PREPAID".
        String typeString = (type == BankAccount.Type.CREDIT) ? "CREDIT" : "PREPAID";

        accountsManager.addAccount(cifNumber, iban, typeString, this::onAccountsAdded, this::showAddAccountError);

        return addAccountResult;
    }
}

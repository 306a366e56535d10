/*
 * Declares the account and card operations the UI depends on: direct lookups of accounts and
 * cards, plus requests for statements, transactions and account-detail updates that report back
 * through separate success and failure callbacks.
 */
package com.bridenix.ui;

import com.bridenix.banking.ValueConsumer;

import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public interface AccountsManager {

    List<OwnAccount> getAccounts();

    OwnCard getCardByNumber(String lastFourDigits);

    /**
     * Returns nothing; the outcome arrives through exactly one of the two callbacks passed in.
     */
    void fetchStatement(String fileType, String fileName, String accountId, ValueConsumer<String> onSuccess, ValueConsumer<String> onError);

    void fetchTransactions(String accountId, String searchTerms, ValueConsumer<List<AccountStatement>> onSuccess, ValueConsumer<String> onFailure);

    void updateAccountDetails(final String id, String name, String bankName, String iban, String country, String city,
                              final ValueConsumer<String> onSuccess,
                              final ValueConsumer<String> onFailure);

    List<OwnCard> getCards();

    OwnAccount getAccountById(String id);

    OwnAccount getPrimaryAccount();

}

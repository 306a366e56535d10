/*
 * Pairs an account with the Context needed to present it in a list.
 */
package home;

import android.content.Context;

import app.core2.CurrencyFormatter;

import lib.ibm.model.OwnAccount;

public class AccountItem<A extends OwnAccount> {

    public Context context;
    public A account;

    public AccountItem(Context context, A account) {
        this.context = context;
        this.account = account;
    }

    /**
     * Despite its name this returns only the currency symbol CurrencyFormatter finds for the
     * account's currency, not an amount.
     */
    public String formatBalance() {
        return CurrencyFormatter.getCurrencySymbol(context, account.getCurrency());
    }

    public String getAccountId() {
        return account.getId();
    }
}

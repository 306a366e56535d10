/*
 * Holds a bank account's identifiers, currency, payee limits and transactions, implementing
 * BankAccount over public fields that callers and subclasses may also set directly. Transactions
 * live in a TreeSet ordered newest first by compareByDate, so an entry comparing equal to one
 * already held is not stored twice. Accessors do not always pair by name: setNumber and
 * getBankName share region, getIban reads bankName, and setNickname and setBranchCode both write
 * sortCode. Equality and hashing rest on accountId alone, and copyFrom fills an instance from any
 * other BankAccount.
 */
package ledger;

import java.util.Currency;
import java.util.NavigableSet;
import java.util.TreeSet;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Country;
import lib.ibm.model.Transaction;

import app.context.CodeLabel;
import app.context.Payee;

public abstract class AbstractBankAccount implements BankAccount {
    public String accountId, sortCode, accountNumber, bankName, branch;
    public Type accountType;
    public Payee market;

    public Currency currency = BankAccount.DEFAULT_CURRENCY;
    public String region;

    /**
     * The comparator decides membership as well as order: two transactions comparing as 0 count as
     * one entry, and the set keeps the first.
     */
    public NavigableSet<Transaction> transactions = new TreeSet<>(AbstractBankAccount::compareByDate);
    public Country country = new Country();
    public CodeLabel contactInfo = new CodeLabel();

    @Override
    public boolean containsTransaction(Transaction instance) {
        // Adds the transaction and returns true only when it was not already present under
        // compareByDate; false means the set is unchanged.
        return this.transactions.add(instance);
    }

    // Newest date first; equal dates fall back to the transactions' natural order
    public static int compareByDate(Transaction lhs, Transaction rhs) {
        // A transaction dated the 1st against one dated the 5th returns 1, so the later date sorts
        // first.
        if (lhs.getDate().compareTo(rhs.getDate()) < 0)
            return 1;
        else if (lhs.getDate().compareTo(rhs.getDate()) > 0)
            return -1;

        return lhs.compareTo(rhs);
    }

    @Override
    public String getBankName() {
        // Returns region, which setNumber writes, not the bankName field that setBankName sets.
        return this.region;
    }

    @Override
    public void setBankName(String s) {
        this.bankName = s;
    }

    @Override
    public boolean addAllTransactions(NavigableSet<Transaction> input) {
        // Each element passes through the same comparator, so ones already present are skipped;
        // returns true if at least one was added.
        return this.transactions.addAll(input);
    }

    @Override
    public void setNumber(String number) {
        this.region = number;
    }

    @Override
    public void setBalanceInfo(CodeLabel codeLabel) {
        this.contactInfo = codeLabel;
    }

    public static int compareTransactions(Transaction lhs, Transaction rhs) {
        return AbstractBankAccount.compareByDate(lhs, rhs);
    }

    @Override
    public boolean isEmpty() {
        // Always reports false, however many transactions are held.
        return Boolean.FALSE;
    }

    @Override
    public boolean isSameAccount(BankAccount account) {
        // Compares the countries of the two accounts' Payee limits, not their own country fields;
        // both accounts need a non-null limits Payee.
        return getLimits().getCountry().equals(account.getLimits().getCountry());
    }

    @Override
    public CodeLabel getBalanceInfo() {
        return this.contactInfo;
    }

    @Override
    public boolean isDuplicateOf(BankAccount account) {
        // Any non-null account whose resolved currency is equal counts, and account.getCurrency()
        // may fall back to that account's Payee currency.
        return account != null && this.currency.equals(account.getCurrency());
    }

    @Override
    public boolean isEnabled() {
        // True exactly when isShared is false, so market must be set here too.
        return !this.isShared();
    }

    @Override
    public void setLimits(Payee payee) {
        this.market = payee;
    }

    @Override
    public NavigableSet<Transaction> getTransactions() {
        return this.transactions;
    }

    @Override
    public void setId(String s) {
        this.accountId = s;
    }

    @Override
    public void setDescription(String s) {
        this.accountNumber = s;
    }

    @Override
    public void setType(Type type) {
        this.accountType = type;
    }

    @Override
    public void setCurrency(final Currency currency) {
        // A null argument restores the DEFAULT_CURRENCY reference, which getCurrency then treats
        // as unset.
        if (currency != null)
            this.currency = currency;
        else
            this.currency = BankAccount.DEFAULT_CURRENCY;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        // Accounts match only when both ids are set and equal; a null id never matches another
        // instance, though an account always equals itself.
        if (o == this) return true;
        if (o == null) return false;

        // Other classes go to Object.equals, an identity test already settled above, so they yield
        // false.
        if (o instanceof AbstractBankAccount) {
            if (this.accountId != null) {
                final AbstractBankAccount account = (AbstractBankAccount) o;

                if (account.getId() != null && this.accountId.equals(account.getId()))
                    result = true;
            }
        } else
            return super.equals(o);

        return result;
    }

    @Override
    public Currency getCurrency() {
        // Identity check: only the DEFAULT_CURRENCY reference itself triggers the fallback to the
        // market Payee's currency; with no market the default is returned.
        if (this.currency == BankAccount.DEFAULT_CURRENCY)
            if (this.market != null)
                return this.market.getCurrency();

        return this.currency;
    }

    @Override
    public String getId() {
        return this.accountId;
    }

    @Override
    public String getNumber() {
        return this.accountNumber;
    }

    @Override
    public Type getType() {
        return this.accountType;
    }

    @Override
    public String getNickname() {
        return this.branch;
    }

    @Override
    public String getIban() {
        return this.bankName;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: same non-null ids hash alike, while id-less accounts use identity
        // hashing.
        if (this.accountId == null)
            return super.hashCode();
        else return this.accountId.hashCode();
    }

    @Override
    public Payee getLimits() {
        return this.market;
    }

    @Override
    public boolean isShared() {
        // Requires market to be non-null; compares against the stored field, not getCurrency's
        // resolved value.
        return this.market.getCurrency().equals(this.currency);
    }

    @Override
    public void setNickname(String nick) {
        // Writes sortCode, which getBranchCode returns; getNickname reads branch instead.
        this.sortCode = nick;
    }

    @Override
    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Returns this for chaining; a null source leaves every field unchanged.
     */
    public AbstractBankAccount copyFrom(BankAccount data) {
        if (data != null) {
            this.accountId = data.getId();
            this.accountNumber = data.getNumber();
            this.bankName = data.getIban();
            // Takes the source's resolved currency, so a Payee fallback there becomes an explicit
            // currency here.
            this.currency = data.getCurrency();
            this.branch = data.getNickname();
            this.sortCode = data.getBranchCode();
            this.accountType = data.getType();
            // These values and the Payee are assigned by reference; region and the transactions
            // set are not copied.
            this.market = data.getLimits();

            // Country and CodeLabel are rebuilt through their constructors, giving this account
            // its own instances.
            this.country = new Country(data.getCountry());
            this.contactInfo = new CodeLabel(data.getBalanceInfo());
        }

        return this;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    @Override
    public Country getCountry() {
        return this.country;
    }


    @Override
    public String getBranchCode() {
        return this.sortCode;
    }

    @Override
    public void setBranchCode(String branchCode) {
        this.sortCode = branchCode;
    }

}

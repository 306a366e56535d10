/*
 * Contract for a bank account model. It covers id, number, type, currency, nickname, bank name,
 * balance, branch, IBAN and country accessors, together with an ordered set of Transaction objects
 * and Payee-based limits. Beneficiary extends it.
 */
package lib.ibm.model;

import java.util.Currency;
import java.util.NavigableSet;

import app.context.CodeLabel;
import app.context.Payee;

public interface BankAccount {



    /**
     * Interface constants are implicitly public static final; XXX is the ISO 4217 code for no
     * currency, usable where an account has none.
     */
    Currency DEFAULT_CURRENCY = Currency.getInstance("XXX");

    void setCurrency(final Currency currency);

    Currency getCurrency();

    void                    setId(String id);
    void                    setDescription(String description);
    String                  getId();
    String                  getNumber();
    Type                    getType();
    String                  getNickname();
    void                    setType(final Type type);
    void                    setNumber(final String number);
    void                    setNickname(final String s);
    void                    setLimits(Payee payee);
    boolean                 isSameAccount(BankAccount account);
    boolean                 isDuplicateOf(BankAccount account);

    boolean                 isEmpty();
    boolean                 isShared();
    Payee getLimits();


    void setBankName(String bankName);
    String getBankName();
    /***
     * Get balance for this account
     * @return  balance
     */
     double getBalance();

    /***
     * Set balance for this account
     * @param balance balance
     */
    void setBalance(final double balance);
    CodeLabel getBalanceInfo();
    void setBalanceInfo(CodeLabel equivalentBalance);

    /**
     * A NavigableSet keeps transactions sorted and unique under the set's ordering, so adding an
     * equal transaction does not create a duplicate.
     */
    boolean            addAllTransactions(NavigableSet<Transaction> transactions);
    boolean            containsTransaction(Transaction transaction);
    NavigableSet<Transaction> getTransactions();

    void               setCountry(final Country country);
    Country  getCountry();

    boolean isEnabled();

    String getBranchCode();

    void setBranchCode(String branchCode);

    String getIban();

    /**
     * The Type of the account
     */
    enum Type {
        UNKNOWN,
        ACCOUNT,
        CREDIT,
        PREPAID
    }
    enum Status {
        ACTIVE,
        DORMANT,
        UNKNOWN
    }

}

/*
 * Extends BankAccount with what a payment beneficiary needs: name, alias, masked name, amount,
 * address, bank and SWIFT code, plus flags for active, verified, favorite, pending, recurring and
 * deletable. Because it extends Serializable, implementations can be passed whole through Java
 * serialization.
 */
package lib.ibm.model;

import java.io.Serializable;

import app.context.CodeLabel;
import app.context.Payee;

public interface Beneficiary extends BankAccount, Serializable {


    boolean     hasBalance();
    void        setActive(boolean active);
    void        setVerified(final boolean verified);
    String      getAlias();
    String      getMaskedName();
    void        setMaskedName(String maskedName);
    double      getAmount();
    boolean     isRecurring();
    void        setName(String name);
    void        setAmount(final double amount);

    boolean isCreditCard();

    void setFavorite(boolean favorite);

    Address       getAddress();
    /**
     * Redeclared unchanged from BankAccount, as is containsTransaction below, so implementations
     * still provide one method for each.
     */
    @Override
    CodeLabel getBalanceInfo();

    String getName();

    boolean isFavorite();
    boolean isActive();

    void setPending(boolean pending);
    boolean isPending();
    boolean isVerified();
    boolean isDeletable();
    void setAlias(final String alias);

    void setSwiftCode(String swiftCode);

    String getCategoryCode();

    String getSwiftCode();

    String getReference();

    String getPhotoUri();

    String getAccountNumber();

    String getAccountCode();

    Payee getBank();
    @Override
    boolean containsTransaction(Transaction transaction);
}

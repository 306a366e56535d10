package lib.ibm.model;

import app.context.Rewards;
import app.context.RewardsProvider;

/**
 * isActive, setBalance and getRewards restate members inherited from the parent interfaces.
 */
public interface OwnAccount extends Beneficiary, RewardsProvider {
    Iterable<OwnCard> getCards();

    boolean isJoint();

    BankAccount.Status getStatus();

    @Override
    boolean isActive();

    boolean isPrimary();

    void setStatus(BankAccount.Status status);

    @Override
    void setBalance(double balance);

    void addCard(OwnCard card);

    @Override
    Rewards getRewards();

    /**
     * The card product code travels in the bank name, as the other card product checks
     * (CardProductManager.isEligible, isApplicable, findProductById) read it.
     */
    default String getProductCode() {
        return getBankName();
    }
}

/*
 * Own account built on BaseBeneficiary. It keeps the ledger balance and the spendable amount in
 * separate fields and also holds a status, rewards and the cards added to it. Several inherited
 * answers are replaced by constants or by no-op setters, and isActive and toString are derived
 * from the status.
 */
package lib.ibm.model.def;

import java.util.LinkedHashSet;
import java.util.Set;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

import app.context.Rewards;

/**
 * Overrides beneficiary behavior with fixed answers for several flags. The name is read from the branch code, where setNickname keeps it.
 */
public abstract class BaseOwnAccount extends BaseBeneficiary implements OwnAccount {

	public BankAccount.Status status;
	public Rewards rewards;
	/**
	 * setBalance and getBalance use ledgerBalance; setAmount and getAmount use spendable. Neither
	 * touches the inherited balance field, which copyFrom still fills.
	 */
	public double ledgerBalance, spendable;
	
	
	/**
	 * Keeps insertion order and drops a card equal to one already added; getCards returns this
	 * same set, so changes made through it change the account.
	 */
	public Set<OwnCard> cards = new LinkedHashSet<OwnCard>();
	
	@Override
	public double getBalance() {
		return ledgerBalance;
	}

	
	@Override
	public double getAmount() {
		return spendable;
	}
	
	@Override
	public boolean isPending() {
		return this.getCurrency()!=BankAccount.DEFAULT_CURRENCY;
	}
	
	@Override
	public String getSwiftCode() {
		// Constant, whatever city holds; setSwiftCode below ignores its argument.
		return "Abu Dhabi";
	}
	
	@Override
	public boolean isVerified() {
		return false;
	}
	
	@Override
	public boolean hasBalance() {
		return false;
	}
	
	@Override
	public String getCategoryCode() {
		return null;
	}
	
	@Override
	public boolean isDeletable() {
		return true;
	}
	
	@Override
	public void setSwiftCode(String swift) { }
	
	@Override
	public void setActive(boolean active) {}


	@Override
	public Address getAddress() {
		return null;
	}
	
	
	@Override
	public void setBalance(double balance) {
		this.ledgerBalance = balance;
	}
	
	@Override
	public void setStatus(BankAccount.Status status) {
		this.status = status;
	}
	
	@Override
	public void setAmount(double amount) {
		this.spendable = amount;
	}
	
	@Override
	public void addCard(OwnCard card) {
		cards.add(card);
	}

	@Override
	public void setRewards(Rewards rewards) {
		this.rewards = rewards;
	}

	/**
	 * The name goes into branch, which getNickname returns, while getName returns sortCode through
	 * getBranchCode. After setName("Savings"), getNickname returns "Savings" and getName returns
	 * whatever setBranchCode last stored.
	 */
	@Override
	public void setName(String name) {
		// Stored as branch; getName reads the branch code, where setNickname keeps the name.
		this.setBranch(name);
	}
	
	
	@Override
	public Rewards getRewards() {
		return rewards;
	}

	@Override
	public BankAccount.Status getStatus() {
		return this.status;
	}

	@Override
	public String getName() {
		return this.getBranchCode();
	}

	@Override
	public boolean isActive() {
		// Only ACTIVE counts; a null or any other status gives false.
		return this.status==BankAccount.Status.ACTIVE;
	}

	@Override
	public Iterable<OwnCard> getCards() {
		return cards;
	}

	@Override
	public String toString() {
		// Throws a NullPointerException while no status has been set.
		return this.status.toString();
	}
}

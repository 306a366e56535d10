/*
 * Card model built on BaseOwnAccount. It holds the holder name, card status, dates, number and
 * limit figures in public fields and links to an OwnAccount from which it takes its rewards.
 * isActive, isPending and toString are derived from the card status, and getName returns the card
 * number. Several setters fill fields that are read by getters with different names.
 */
package lib.ibm.model.def;

import java.util.Date;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

import app.context.Rewards;

public abstract class BaseOwnCard extends BaseOwnAccount implements OwnCard {

	public String holderName;
	/**
	 * Starts as UNKNOWN, so isActive and isPending are false until setStatus runs.
	 */
	public Card.Status cardStatus = Card.Status.UNKNOWN;
	/**
	 * setBlocked writes primary, which isVirtual reads; setPrimary writes frozen, which isBlocked
	 * reads. isPrimary ignores both.
	 */
	public boolean frozen, primary;
	/** Whether the card is restricted; false unless a caller sets it. */
	public boolean restricted;
	public Date expiryDate, issueDate;
	/**
	 * cardBalance is used by setBalance and getBalance, cardLimit is set by setBalance2 and read
	 * by getCreditLimit, and cashbackRate is set by setCreditLimit and read by getBalance2.
	 */
	public double cardBalance, cardLimit, cashbackRate;
	public String number;
	public OwnAccount linkedAccount;


	@Override
	public double getBalance() {
		return cardBalance;
	}
	
	@Override
	public boolean isPending() {
		// True for ACTIVE, LOCKED or BLOCKED; UNKNOWN and every other status give false.
		return this.cardStatus==Card.Status.ACTIVE || this.cardStatus==Card.Status.LOCKED || this.cardStatus==Card.Status.BLOCKED;
	}

	
	@Override
	public void setExpiryDate(Date date) {
		this.expiryDate = date;
	}
	
	@Override
	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	@Override
	public void setHolderName(String name) {
		this.holderName = name;
	}
	
	@Override
	public void setNumber2(String number) {
		this.number = number;
	}

	@Override
	public void setStatus(Card.Status status) {
		// Overloads setStatus with a Card.Status and leaves the inherited account status
		// untouched, so toString and isActive here use only the card status.
		cardStatus = status;
	}

	@Override
	public void setBalance(double balance) {
		this.cardBalance = balance;
	}

	@Override
	public void setCreditLimit(double limit) {
		this.cashbackRate = limit;
	}

	@Override
	public void setBalance2(double d) {
		this.cardLimit = d;
	}

	@Override
	public void setBlocked(boolean blocked) {
		this.primary = blocked;
	}

	@Override
	public void setPrimary(boolean primary) {
		this.frozen = primary;
	}

	@Override
	public Date getExpiryDate() {
		return this.expiryDate;
	}
	
	@Override
	public double getBalance2() {
		return this.cashbackRate;
	}
	
	@Override
	public String getCardNumber() {
		return number;
	}

	/**
	 * A card's number: the one the accounts list gives it (setDescription, as for an account), else
	 * the number a card made from a card number alone holds (card.number, while an account's card
	 * holds its embossed name there).
	 */
	@Override
	public String getNumber() {
		return accountNumber != null ? accountNumber : getCardNumber();
	}

	@Override
	public String getHolderName() {
		return this.holderName;
	}
	
	@Override
	public Card.Status getStatus3() {
		return this.cardStatus;
	}

	@Override
	public double getCreditLimit() {
		return cardLimit;
	}
	
	@Override
	public boolean isVirtual() {
		return this.primary;
	}
	
	@Override
	public boolean isBlocked() {
		return frozen;
	}

	@Override
	public boolean isRestricted() {
		return restricted;
	}

	@Override
	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	@Override
	public boolean isPrimary() {
		return false;
	}
	
	@Override
	public boolean isJoint() {
		return false;
	}
	

	@Override
	public String getName() {
		// Reads the number field set by setNumber2, so it can differ from getNumber once
		// setDescription has filled accountNumber.
		return getCardNumber();
	}
	
	@Override
	public Rewards getRewards() {
		// Throws a NullPointerException while no account is linked.
		return getLinkedAccount().getRewards();
	}
	
	@Override
	public OwnAccount getLinkedAccount() {
		return this.linkedAccount;
	}
	
	@Override
	public void setLinkedAccount(OwnAccount account) {
		// Stores the account without any check; BaseCreditCard replaces this method with a
		// filtered version.
		this.linkedAccount = account;
	}
	
	
	@Override
	public boolean isActive() {
		return this.cardStatus==Card.Status.ACTIVE;
	}
	
	@Override
	public String toString() {
		// Throws a NullPointerException if getCurrency returns null.
		return this.cardStatus+" "+this.getCurrency().toString();
	}
	
}

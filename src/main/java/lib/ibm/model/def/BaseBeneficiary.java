/*
 * Models a payee account on top of AbstractBankAccount, keeping some values in its own public
 * fields and others in inherited fields such as branch, bankName, sortCode, region, accountId,
 * accountNumber, market and contactInfo. Many setter and getter pairs do not share a field:
 * setNumber writes region, which getBankName returns, while getNumber returns accountNumber, which
 * setDescription and setAccountNumber write. copyFrom runs the inherited copy and then overwrites
 * this class's fields from any Beneficiary source. BaseOwnAccount, BaseOwnCard and the credit
 * classes build on this class and override much of it.
 */
package lib.ibm.model.def;

import java.util.NavigableSet;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

import app.context.CodeLabel;
import app.context.Payee;

import ledger.AbstractBankAccount;

public abstract class BaseBeneficiary extends AbstractBankAccount implements Beneficiary {

	/**
	 * Both start as empty strings, so getName and getSwiftCode give "" rather than null until set
	 * or copied.
	 */
	public String
		name = "",
		city = "";
	/**
	 * Written by setAmount and copyFrom and read by getAmount and hasBalance; setBalance leaves it
	 * unchanged.
	 */
	public double
		balance = 0d;
	/**
	 * Each flag has its own writer and reader: linked is set by setPending and read by isFavorite,
	 * pending by setPending2 and isVerified, enabled by setFavorite and isDeletable, hidden by
	 * setVerified and isRecurring, and active by setActive and isActive.
	 */
	public boolean
		linked,
		active,
		pending,
		enabled,
		hidden;
	public Address address;
	/**
	 * setAlias fills memo for getAlias; setSwiftCode fills reference, which both getCategoryCode
	 * and getReference return.
	 */
	public String memo, reference;
	/** The beneficiary's name in masked form; unset unless a caller sets it. */
	public String maskedName;
	/** The beneficiary's picture as a URI string; null when it has none. */
	public String photoUri;
	/** The beneficiary's account code; unset unless a caller sets it. */
	public String accountCode;
	
	@Override
	public boolean isVerified() {
		return pending;
	}

	@Override
	public boolean isPending() {
		// Uses != rather than equals, so the answer is true whenever getCurrency returns an object
		// other than DEFAULT_CURRENCY itself.
		return this.getCurrency()!=BankAccount.DEFAULT_CURRENCY;
	}
	
	
	@Override
	public boolean isEmpty() {
		return false;
	}

	
	@Override
	public boolean isCreditCard() {
		return false;
	}

	
	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	
	@Override
	public void setBranch(String branch) {
		this.branch = branch;
	}

	
	@Override
	public void setBankName(String bank) {
		this.bankName = bank;
	}

	
	@Override
	public void setBranchCode(String branchCode) {
		this.sortCode = branchCode;
	}

	
	@Override
	public void setNumber(String number) {
		// The number goes into region, so a later getNumber does not return it; getBankName does.
		this.region = number;
	}

	
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	
	@Override
	public void setFavorite(boolean favorite) {
		this.enabled = favorite;
	}
	
	
	@Override
	public void setId(String id) {
		this.accountId = id;
	}

	
	@Override
	public void setDescription(String desc) {
		this.accountNumber = desc;
	}
	
	
	@Override
	public void setType(BankAccount.Type type) {
		this.accountType = type;
	}
	
	
	@Override
	public void setCountry(Country country) {
		this.country = country;
	}
	
	public void setCity(String city) {
		this.city = city;
	}

	public void setPending2(boolean pending) {
		this.pending = pending;
	}

	@Override
	public boolean hasBalance() {
		// Strictly positive: a balance of 0 or below gives false, and so does NaN, since every
		// comparison with NaN is false.
		return balance>0d;
	}

	@Override
	public void setLimits(Payee p) {
		// The same payee is returned by both getLimits and getBank.
		this.market = p;
	}

	@Override
	public void setAmount(double amount) {
		this.balance = amount;
	}

	@Override
	public void setPending(boolean favorite) {
		this.linked = favorite;
	}

	@Override
	public boolean isDeletable() {
		return enabled;
	}
	
	
	@Override
	public void setSwiftCode(String swift) {
		this.reference = swift;
	}

	
	@Override
	public void setAlias(String money) {
		this.memo = money;
	}

	
	@Override
	public void setVerified(boolean secure) {
		this.hidden = secure;
	}

	@Override
	public NavigableSet getTransactions() {
		return transactions;
	}

	@Override
	public void setBalanceInfo(CodeLabel label) {
		this.contactInfo = label;
	}
	
	
	@Override
	public void setBalance(double balance) { }
	
	
	@Override
	public String getId() {
		return accountId;
	}

	
	@Override
	public String getName() {
		return name;
	}

	
	@Override
	public String getNumber() {
		return accountNumber;
	}

	
	@Override
	public BankAccount.Type getType() {
		return this.accountType;
	}
	
	
	@Override
	public String getNickname() {
		return branch;
	}

	
	@Override
	public String getIban() {
		return bankName;
	}
	
	
	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public String getBankName() {
		return region;
	}

	@Override
	public String getBranchCode() {
		return this.sortCode;
	}

	@Override
	public String getSwiftCode() {
		// Returns city, not the reference field that setSwiftCode writes.
		return city;
	}

	@Override
	public Address getAddress() {
		return address;
	}

	@Override
	public Payee getLimits() {
		return this.market;
	}

	@Override
	public CodeLabel getBalanceInfo() {
		return contactInfo;
	}

	@Override
	public boolean isFavorite() {
		return this.linked;
	}

	@Override
	public double getAmount() {
		return this.balance;
	}

	@Override
	public String getAlias() {
		return this.memo;
	}

	@Override
	public String getMaskedName() {
		return this.maskedName;
	}

	@Override
	public void setMaskedName(String maskedName) {
		this.maskedName = maskedName;
	}

	@Override
	public Country getCountry() {
		return this.country;
	}

	@Override
	public String getCategoryCode() {
		return reference;
	}

	@Override
	public String getReference() {
		return reference;
	}

	@Override
	public String getPhotoUri() {
		return photoUri;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	@Override
	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	@Override
	public String getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	/** The beneficiary's bank: the payee setLimits keeps (the transfers read its id as the bank id). */
	@Override
	public Payee getBank() {
		return this.market;
	}

	@Override
	public boolean isRecurring() {
		return hidden;
	}

	@Override
	public AbstractBankAccount copyFrom(BankAccount account) {
		// The inherited copy runs first so that the beneficiary fields below overwrite it. For
		// example, copying from a BaseOwnAccount sets city to "Abu Dhabi" and balance to that
		// account's spendable amount, since those are what its getSwiftCode and getAmount return.
		super.copyFrom(account);
		if (account instanceof Beneficiary) {
			Beneficiary b = (Beneficiary) account;
			this.name = b.getName();
			this.balance = b.getAmount();
			this.city = b.getSwiftCode();
			this.address = new Address(b.getAddress());
			this.linked = b.isFavorite();
		}
		
		// Returns this object so a caller can use the filled instance directly.
		return this;
	}

}

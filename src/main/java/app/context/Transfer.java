/*
 * Describes one transfer from a bank account to a beneficiary. The beneficiary, account and amount
 * are fixed at construction; the purpose, options, description, payee money, exchange quote,
 * internal note and url stay mutable. The constructors chain down to the seven-argument one,
 * filling in defaults along the way. Currency and country checks read through the beneficiary and
 * the account rather than from stored fields. The nested Money class holds a payee amount with a
 * charge, and Quote holds an exchange rate with a fee and an expiry.
 */
package app.context;

import java.util.Currency;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;

public class Transfer<B extends Beneficiary> {

   /**
    * These fields are set once, but the objects they point to can still change.
    */
   public final B beneficiary;
   public final BankAccount account;
   public final double amount;
   public Quote quote;
   public Purpose reference;
   public String description;
   public String internalNote;
   public TransferOptions options;
   public Money payee;
   /** Where the payment continues (the payment page), as the back end answers it. */
   public String url;

   /**
    * Uses the shared Purpose.DEFAULT and TransferOptions.DEFAULT instances, then chains to the
    * five-argument constructor, which adds an empty description and a null payee.
    */
   public Transfer(B beneficiary, BankAccount account, double amount) {
      this(beneficiary, account, amount, Purpose.DEFAULT, TransferOptions.DEFAULT);
   }

   public double getAmount() {
      return this.amount;
   }

   public BankAccount getAccount() {
      return this.account;
   }

   public B getBeneficiary() {
      return this.beneficiary;
   }

   public Purpose getReference() {
      return this.reference;
   }

   /**
    * The currency comes from the beneficiary, not the account, so this reports the receiving
    * side's currency.
    */
   public Currency getCurrency() {
      return this.beneficiary.getCurrency();
   }

   public String getDescription() {
      return this.description;
   }

   public Money getPayee() {
      return this.payee;
   }

   public TransferOptions getOptions() {
      return this.options;
   }

   public Quote getQuote() {
      return this.quote;
   }

   public String getInternalNote() {
      return this.internalNote;
   }

   /**
    * Compares the country in the account's limits with the country in the beneficiary's limits.
    * Two equal countries give true, and isCrossBorder false. Null limits, or a null account-side
    * country, throw NullPointerException.
    */
   public boolean isSameCountry() {
      return this.account.getLimits().getCountry().equals(this.beneficiary.getLimits().getCountry());
   }

   public boolean isCrossBorder() {
      return !this.isSameCountry();
   }

   /**
    * Compares the account currency with the beneficiary currency using equals; a null account
    * currency throws.
    */
   public boolean isSameCurrency() {
      return this.account.getCurrency().equals(this.beneficiary.getCurrency());
   }

   public void setReference(Purpose reference) {
      this.reference = reference;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setPayee(Money payee) {
      this.payee = payee;
   }

   public void setOptions(TransferOptions options) {
      this.options = options;
   }

   public void setQuote(Quote quote) {
      this.quote = quote;
   }

   public void setInternalNote(String internalNote) {
      this.internalNote = internalNote;
   }

   public Transfer(B beneficiary, BankAccount account, double amount, Purpose reference, TransferOptions options) {
      // Boxes the primitive amount to reach the Double overload and passes an empty description.
      this(beneficiary, account, Double.valueOf(amount), reference, options, "");
   }

   // The text argument becomes the description.
   public Transfer(B beneficiary, BankAccount account, Double amount, Purpose reference, TransferOptions options, String text) {
      // The payee money is passed as null here.
      this(beneficiary, account, amount, reference, null, options, text);
   }

   public Transfer(B beneficiary, BankAccount account, Double amount, Purpose reference, Money payee, TransferOptions options, String description) {
      this.beneficiary = beneficiary;
      this.account = account;
      // Unboxing the Double means a null amount throws NullPointerException.
      this.amount = amount;
      this.reference = reference;
      this.payee = payee;
      this.options = options;
      this.description = description;
   }

   /**
    * Copies references, not the objects behind them, so both transfers share the beneficiary,
    * account, options, purpose and payee. The quote and url are not copied and stay null.
    */
   public Transfer(Transfer<B> other) {
      this.beneficiary = other.beneficiary;
      this.account = other.account;
      this.amount = other.amount;
      this.options = other.options;
      this.reference = other.reference;
      this.description = other.description;
      this.payee = other.payee;
      this.internalNote = other.internalNote;
   }

   /**
    * Payee-side amount with a separate charge. The two are stored apart and never added together
    * here.
    */
   public static class Money {

      public Currency currency;
      public double amount;
      public double charge;

      public Money() {
         // XXX is the ISO 4217 code for no currency, so currency is never null after this
         // constructor.
         this.currency = Currency.getInstance("XXX");
      }

      public double getAmount() {
         return this.amount;
      }

      public Currency getCurrency() {
         return this.currency;
      }

      public double getCharge() {
         return this.charge;
      }

      public void setAmount(double amount) {
         this.amount = amount;
      }

      public void setCurrency(Currency currency) {
         this.currency = currency;
      }

      public void setCharge(double charge) {
         this.charge = charge;
      }

      public Money(double amount, double charge, Currency currency) {
         this.amount = amount;
         this.charge = charge;
         this.currency = currency;
      }
   }

   /**
    * Exchange quote between a source and a target currency, with its rate, fee and expiry. Nothing
    * here converts amounts or checks expiresAt.
    */
   public static class Quote {

      public Currency sourceCurrency;
      public Currency targetCurrency;
      public double rate;
      public String quoteId;
      public double fee;
      public long expiresAt;

      public double getFee() {
         return this.fee;
      }

      public long getExpiresAt() {
         return this.expiresAt;
      }

      public Currency getSourceCurrency() {
         return this.sourceCurrency;
      }

      public double getRate() {
         return this.rate;
      }

      public String getQuoteId() {
         return this.quoteId;
      }

      public Currency getTargetCurrency() {
         return this.targetCurrency;
      }

      public void setExpiresAt(long expiresAt) {
         this.expiresAt = expiresAt;
      }

      public void setSourceCurrency(Currency sourceCurrency) {
         this.sourceCurrency = sourceCurrency;
      }

      public void setRate(double rate) {
         this.rate = rate;
      }

      public void setQuoteId(String quoteId) {
         this.quoteId = quoteId;
      }

      public void setTargetCurrency(Currency targetCurrency) {
         this.targetCurrency = targetCurrency;
      }

      public Quote(String quoteId, Currency sourceCurrency, Currency targetCurrency, double rate, double fee, long expiresAt) {
         this.quoteId = quoteId;
         this.sourceCurrency = sourceCurrency;
         this.targetCurrency = targetCurrency;
         this.rate = rate;
         this.fee = fee;
         this.expiresAt = expiresAt;
      }
   }
}

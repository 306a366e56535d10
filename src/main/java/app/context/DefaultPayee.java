/*
 * Bank payee that reports the account library's default currency and returns false from
 * supportsCountry for every country code.
 */
package app.context;

import java.util.Currency;

import app.bank.BankPayee;
import lib.ibm.model.BankAccount;

public class DefaultPayee extends BankPayee {
   @Override
   public Currency getCurrency() {
      return BankAccount.DEFAULT_CURRENCY;
   }

   @Override
   public boolean supportsCountry(String countryCode) {
      return false;
   }
}

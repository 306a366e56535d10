/*
 * Describes a payment recipient: bank and account identifiers, name, address, country, currency,
 * and whether a given country code is supported.
 */
package app.context;

import java.util.Currency;

import lib.ibm.model.Address;
import lib.ibm.model.Country;

public interface Payee {

   String getBranchCode();

   Currency getCurrency();

   String getAccountNumber();

   String getBankName();

   boolean supportsCountry(String countryCode);

   Address getAddress();

   String getCode();

   String getId();

   String getName();

   Country getCountry();

   String getBic();

   String getValue();
}

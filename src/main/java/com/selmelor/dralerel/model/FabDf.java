/*
 * A payee bank with fixed details: a set name, the AED currency and an inline Country whose name
 * and code accessors return constant strings. Every country code is reported as unsupported.
 */
package com.selmelor.dralerel.model;

import java.util.Currency;

import lib.ibm.model.Country;

import app.bank.BankPayee;

public class FabDf extends BankPayee {
    public Country country = new Country() {
        @Override
        public String getLongName() {
            return "ae";
        }

        @Override
        public String getCode() {
            return "ARE";
        }

        @Override
        public String getAlpha2() {
            return "971";
        }
    };

    @Override
    public boolean supportsCountry(final String countryCode) {
        // Returns false for every code, including that of its own country.
        return false;
    }

    @Override
    public String getName() {
        return "First Abu Dhabi Bank";
    }

    @Override
    public Currency getCurrency() {
        return Currency.getInstance("AED");
    }

    @Override
    public Country getCountry() {
        return country;
    }

}

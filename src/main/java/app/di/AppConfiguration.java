package app.di;

import java.util.Currency;

import app.context.Payee;

/**
 * The app-wide settings the screens read through the root graph: the default currency, which is
 * the currency of the app's own bank, the phone number settings and the home region.
 */
public class AppConfiguration {

    public final Payee bank;

    public final PhoneNumberSettings phoneNumberSettings;

    public final RegionSettings region;

    public AppConfiguration(Payee bank, PhoneNumberSettings phoneNumberSettings, RegionSettings region) {
        this.bank = bank;
        this.phoneNumberSettings = phoneNumberSettings;
        this.region = region;
    }

    public Currency getDefaultCurrency() {
        return bank.getCurrency();
    }

    public PhoneNumberSettings getPhoneNumberSettings() {
        return phoneNumberSettings;
    }

    public RegionSettings getRegion() {
        return region;
    }

    /**
     * Settings of the phone number inputs. The maximum length is kept as text, as configured.
     */
    public static class PhoneNumberSettings {

        public final String maxLength;

        public PhoneNumberSettings(String maxLength) {
            this.maxLength = maxLength;
        }

        public String getMaxLength() {
            return maxLength;
        }
    }

    /**
     * The app's home region. Its country code is the phone dialling code, kept as text.
     */
    public static class RegionSettings {

        public final String countryCode;

        public RegionSettings(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}

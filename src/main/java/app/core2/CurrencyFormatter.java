package app.core2;

import android.content.Context;

import java.util.Currency;

import app.di.AppRegistry;
import app.flow2.LocaleUtils;

public class CurrencyFormatter {
    /**
     * Returns the localized symbol for the app's default currency and the ISO code for any other currency.
     */
    public static String getCurrencySymbol(Context context, Currency currency) {
        // For example, the default currency shows its localized symbol, while any other currency
        // shows its three-letter code such as USD.
        if (currency == null) {
            return "";
        }
        return currency.equals(AppRegistry.getComponent().getMessageBus().getCurrency()) ?
                currency.getSymbol(LocaleUtils.getLocale(context)) : currency.getCurrencyCode();
    }
}

package app.flow2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import com.yariksoffice.lingver.Lingver;

import app.view.LanguageViews;
import lib.ibm.uc.LanguageChangeUseCase;

/**
 * The language the app shows, "en" or "ar": the one the user chose, else the device's.
 */
public class LocaleUtils implements LanguageChangeUseCase.LanguageService<FlowState>, LanguageViews.LanguageCodes {

    public static final String PREFERENCES = "app.locale";
    public static final String LANGUAGE_KEY = "language";

    public final Context context;

    public LocaleUtils(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static String getLanguage(Context context) {
        String device = "ar".equals(Locale.getDefault().getLanguage()) ? "ar" : "en";
        return preferences(context).getString(LANGUAGE_KEY, device);
    }

    public static Locale getLocale(Context context) {
        return new Locale(getLanguage(context));
    }

    @Override
    public String getCode() {
        return getLanguage(context);
    }

    @Override
    public void setLanguage(String language) {
        preferences(context).edit().putString(LANGUAGE_KEY, language).apply();
        // the screens started from now on show it (strings, layout direction)
        Lingver.getInstance().setLocale(context, language);
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

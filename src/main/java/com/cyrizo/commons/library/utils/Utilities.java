package com.cyrizo.commons.library.utils;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <strong>Utilities</strong>
 * <p>
 * Simple quick little tools such as:
 * <p>
 * 1. User agent JSON builder
 * 2. String <> List converters
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Utilities {

    /**
     * Convert List of strings to String
     *
     * @param listOfCodes to stringify
     * @return string code
     */
    public static String convertLocalizationCodeToString(ArrayList<String> listOfCodes) {
        // For example, ["en", "fr"] gives "en,fr". Null or empty input gives "".
        if (listOfCodes != null && listOfCodes.size() > 0) {
            String localizationString = listOfCodes.get(0);
            for (int i = 1; i < listOfCodes.size(); i++) {
                localizationString = localizationString.concat(StringBuilderHelper.newBuilder(",").append(listOfCodes.get(i)).toString());
            }
            return localizationString;
        } else {
            return "";
        }

    }

    /**
     * Convert String Localization to List of strings
     *
     * @param localizationString to parse by
     * @return list of codes
     */
    public static ArrayList<String> convertLocalizationStringToList(String localizationString) {
        if (localizationString != null && localizationString.length() != 0) {
            // String.split drops trailing empty strings, so "en,fr," gives [en, fr], while ",en"
            // keeps a leading "".
            String[] les = localizationString.split(",");
            return new ArrayList<>(Arrays.asList(les));
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * @param context context is usually the Application instance
     * @return A list of the device's locale language codes, empty if none are available
     */
    public static ArrayList<String> getDeviceLanguageCodes(@NonNull final Context context) {
        ArrayList<String> locales = new ArrayList<>();
        // Uses the default locale list, not the context's configuration; LocaleList needs API 24.
        LocaleList localeList = LocaleList.getAdjustedDefault();
        for (int i = 0; i < localeList.size(); i++) {
            locales.add(localeList.get(i).getLanguage());
        }
        // Side effect: the codes are also stored as the shared localization for this context.
        SharedElementsFactory.INSTANCE.get(context).setLocalization(locales);
        return locales;
    }

    public static String getUserAgentAsJSON(Context context) {
        JSONObject userInfo = new JSONObject();
        //Device info
        try {
            userInfo.put("make", Build.MANUFACTURER);
        } catch (JSONException ignored) {
        }

        try {
            userInfo.put("model", Build.MODEL);
        } catch (JSONException ignored) {
        }

        try {
            userInfo.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        } catch (JSONException ignored) {
        }

        try {
            userInfo.put("deviceType", "Android");
        } catch (JSONException ignored) {
        }

        // Catches any exception, not only JSONException, so a failure getting the device id just
        // omits physicalDeviceId.
        try {
            userInfo.put("physicalDeviceId", SharedElementsFactory.INSTANCE.get(context).getUniqueDeviceId());
        } catch (Exception ignored) {
        }

        try {
            userInfo.put("sdkVersion", Utilities.getSDKVersion());
        } catch (JSONException ignored) {
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle bundle = info.metaData;
            // If the app has no meta-data, bundle is null and "name" falls back to
            // manufacturer-model.
            if (bundle != null && bundle.containsKey("com.cyrizo.device.name")) {
                userInfo.put("name", bundle.getString("com.cyrizo.device.name"));
            } else {
                userInfo.put("name", Build.MANUFACTURER + "-" + Build.MODEL);
            }
        } catch (Exception e) {
            Logger.exception("getUserAgentAsJSON", e);
        }

        return userInfo.toString();
    }

    public static String toRTF(String rawString) {
        String converted = rawString;
        try {
            // URL-decodes the text, so "+" becomes a space. Malformed escapes throw
            // IllegalArgumentException and the input is returned unchanged.
            converted = URLDecoder.decode(rawString, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
        }
        return converted;
    }

    /**
     * @return the SDK version as string ie: 2.9.4
     */
    public static String getSDKVersion() {
        return "2.9.4";
    }
}

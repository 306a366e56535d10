/*
 * Loads countries from a raw XML resource into a static list and three static lookup maps, then
 * answers lookups by ISO3 code, ISO2 code or phone code and resolves flag drawables. Every query
 * calls loadCountries first, and loadCountries parses only while the list is empty, so the first
 * caller pays for the parse. The data sits in static fields and is shared by all callers, apart
 * from the singleton instance.
 */
package app.core2;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.ibm.model.Country;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.bridenix.AppResources;

public class CountryRegistry {

	public static final String DEFAULT_PHONE_CODE = "971";

	public static CountryRegistry instance;
	public static List<Country> countries = new ArrayList<>();

	/**
	 * Keyed by the uppercased iso3Code, the uppercased iso2Code and the raw phoneCode. A later
	 * entry with the same key replaces the earlier one in the map, while both stay in the list.
	 */
	public static Map<String, Country> countriesByIso3 = new HashMap<>();
	public static Map<String, Country> countriesByIso2 = new HashMap<>();
	public static Map<String, Country> countriesByPhoneCode = new HashMap<>();

	private CountryRegistry() {
	}

	public static CountryRegistry getInstance() {
		if (instance == null) {
			instance = new CountryRegistry();
		}

		return instance;
	}

	public List<Country> getAllCountries(Context context) {
		return getCountriesExcluding(context);
	}

	/**
	 * Returns the countries list, excluding provided ones
	 * @param context the Android `Context`
	 * @param excluded the ISO3 codes for the countries to be excluded
	 * @return the countries (or an empty list for no match)
	 */
	public List<Country> getCountriesExcluding(Context context, String... excluded) {
		// With no exclusions, the shared static list itself is returned, so any change a caller
		// makes to it shows up in every later lookup.
		loadCountries(context);

		if (excluded.length == 0) {
			return countries;

		} else {
			List<Country> filteredCountries = new ArrayList<>();

			for (Country country : countries) {
				// Compares each exclusion exactly against the country's stored ISO3 code, which is
				// uppercased at load time.
				if (Arrays.asList(excluded).indexOf(country.getCode()) == -1) {
					filteredCountries.add(country);
				}
			}

			return filteredCountries;
		}
	}

	public Country getCountryByIso2(Context context, String alpha2Code) {
		loadCountries(context);

		return countriesByIso2.get(alpha2Code);
	}

	public Country getCountryByIso3(Context context, String iso3) {
		loadCountries(context);

		return countriesByIso3.get(iso3);
	}

	public Country getCountryByPhoneCode(Context context, String phoneCode) {
		loadCountries(context);

		return countriesByPhoneCode.get(phoneCode);
	}

	public int getFlagResIdByIso2(Context context, String iso2Code) {
		loadCountries(context);

		return getFlagResIdForCode(context, iso2Code);
	}

	/**
	 * Re-resolves the country by its ISO3 code and uses the ISO2 value stored in longName as the
	 * flag name. A null or unknown country gives 0.
	 */
	public int getFlagResId(Context context, Country country) {
		loadCountries(context);

		if (country == null) return 0;

		Country countryResolved = countriesByIso3.get(country.getCode());
		if (countryResolved != null) {
			return getFlagResIdForCode(context, countryResolved.getLongName());
		}

		return 0;
	}

	/**
	 * Looks up a drawable named "flag_" plus the lowercased code, so "FR" gives flag_fr.
	 * getIdentifier returns 0 when no such drawable exists.
	 */
	public final int getFlagResIdForCode(Context context, String resName) {
		Resources res = context.getResources();

		int resId = res.getIdentifier(
				new StringBuilder("flag_").append(resName.toLowerCase(Locale.ROOT)).toString(),
				"drawable",
				context.getPackageName()
		);

		if (resId != 0) {
			return resId;
		}

		return 0;
	}

	public final void loadCountries(Context context) {
		// The empty check is the load-once guard. If parsing stops partway, the entries already
		// read stay, so later calls don't retry the parse.
		if (countries.isEmpty()) {
			InputStream in = null;
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser xpp = factory.newPullParser();
				in = context.getResources().openRawResource(AppResources.raw.countries);
				xpp.setInput(in, null);
				int eventType = xpp.getEventType();

				String xml_tag;

				Country country = null;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					xml_tag = xpp.getName();
					if (eventType == XmlPullParser.START_TAG && xml_tag.equals("country")) {
						country = new Country();
						// longName receives the ISO2 code and alpha2 receives the phone code; the
						// three maps below key on code, longName and dialCode.
						country.longName = xpp.getAttributeValue(null, "iso2Code").toUpperCase();
						country.code = xpp.getAttributeValue(null, "iso3Code").toUpperCase();
						country.dialCode = xpp.getAttributeValue(null, "phoneCode");
						country.alpha2 = country.dialCode;
						country.name = xpp.getAttributeValue(null, "name");
						countries.add(country);

						countriesByIso3.put(country.code, country);
						countriesByIso2.put(country.longName, country);
						countriesByPhoneCode.put(country.dialCode, country);
					}
					eventType = xpp.next();
				}
			} catch (XmlPullParserException | IOException e) {
				e.getMessage();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
	}

	/**
	 * Emptying the list makes the next query reload, while the maps keep their entries until put
	 * overwrites them.
	 */
	public void clearCountries() {
		countries.clear();
	}
}

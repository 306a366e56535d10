package com.selmelor.dralerel.manager;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;

import app.core.CardProductManager;
import app.core2.RegionRegistry;
import app.core2.ToggleState;
import app.json.JsonFields;

import com.selmelor.dralerel.mfp.GetProductsRequest;
import com.selmelor.dralerel.mfp.GetToggleFeaturePreRequest;
import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.bridenix.banking.ConfigurationsRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.ServerConfig;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.uc.Init;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.ibm.model.Area;
import lib.ibm.model.City;
import lib.ibm.model.Product;
import lib.ibm.model.Region;

import app.flow2.LocaleUtils;

import app.context.IncomingTransfer;
import app.context.TransferBase;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration manager for DfCategory items. init() starts three independent requests, but only
 * the products request sets loaded or loadError, which are the two fields awaitInitialization()
 * waits on.
 */
public class DfCategoryLoader extends AppConfigManager<DfCategoriesUtil.DfCategory> {

    public volatile boolean loaded;
    public volatile Exception loadError;

    public DfCategoryLoader(Context context) {
        super(context);
    }

    @Override
    public void awaitInitialization() throws Init.Initializable.InitializationException {
        super.awaitInitialization();

        // wait for the products to load
        while (true) {
            synchronized (DfCategoryLoader.this) {
                // loaded is checked first, so a success takes precedence if both fields are set.
                if (loaded) {
                    return;
                }
                if (loadError != null) {
                    throw new Init.Initializable.InitializationException(loadError);
                }
            }
        }
    }

    @Override
    public TransferBase createReason(String categoryLabel, String transferName) {
        TransferBase t;
        // The label comparison is case-insensitive. Only this label gets an IncomingTransfer.
        // Every other label uses the superclass.
        if ("Lost/Stolen/Damaged".equalsIgnoreCase(categoryLabel)) {
            t = new IncomingTransfer(transferName, categoryLabel);
        } else {
            t = super.createReason(categoryLabel, transferName);
        }

        // let's force some reference
        if ("Damaged".equalsIgnoreCase(categoryLabel)) {
            t.setReference(Integer.toString(2131232104));
        } else if ("Lost/Stolen/Damaged".equalsIgnoreCase(categoryLabel)) {
            t.setReference(Integer.toString(2131232106));
        }
        return t;
    }

    @Override
    public DfCategoriesUtil.DfCategory createCategory() {
        return new DfCategoriesUtil.DfCategory();
    }

    /**
     * Decodes as UTF-8. Any exception, including malformed input or null, returns an empty string
     * instead of propagating.
     */
    public final String decodeBase64(String encoded) {
        try {
            byte[] b = Base64.decode(encoded, Base64.DEFAULT);
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void loadTogglePreferences() {
        try {
            new GetToggleFeaturePreRequest(new ResponseListener() {

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // Boolean toggles - defaults apply if null
                    boolean registration = response.isNull("Registration") ? true : response.optBoolean("Registration");
                    boolean leadCreation = response.isNull("LeadCreation") ? true : response.optBoolean("LeadCreation");
                    boolean cardBasedUpgrade = response.isNull("COB") ? false : response.optBoolean("COB");
                    boolean keyFactStatement = response.isNull("KeyFactStatement") ? true : response.optBoolean("KeyFactStatement");
                    boolean inappPrelogin = response.isNull("INAPP_PRELGN") ? true : response.optBoolean("INAPP_PRELGN");
                    boolean smsOrAlert = response.isNull("GoogleRecaptcha") ? true : response.optBoolean("GoogleRecaptcha");

                    // Base64 encoded string toggles - default empty if missing
                    String bthv = response.isNull("bthv") ? "" : decodeBase64(response.optString("bthv"));
                    String btlv = response.isNull("btlv") ? "" : decodeBase64(response.optString("btlv"));
                    String afenCase1 = response.isNull("afenCase1") ? "" : decodeBase64(response.optString("afenCase1"));
                    String afenCase2 = response.isNull("afenCase2") ? "" : decodeBase64(response.optString("afenCase2"));
                    String afenCase3 = response.isNull("afenCase3") ? "" : decodeBase64(response.optString("afenCase3"));
                    String afenCase4 = response.isNull("afenCase4") ? "" : decodeBase64(response.optString("afenCase4"));
                    String afenCase5 = response.isNull("afenCase5") ? "" : decodeBase64(response.optString("afenCase5"));
                    String afarCase1 = response.isNull("afarCase1") ? "" : decodeBase64(response.optString("afarCase1"));
                    String afarCase2 = response.isNull("afarCase2") ? "" : decodeBase64(response.optString("afarCase2"));
                    String afarCase3 = response.isNull("afarCase3") ? "" : decodeBase64(response.optString("afarCase3"));
                    String afarCase4 = response.isNull("afarCase4") ? "" : decodeBase64(response.optString("afarCase4"));
                    String afarCase5 = response.isNull("afarCase5") ? "" : decodeBase64(response.optString("afarCase5"));

                    // Store in ToggleState
                    ToggleState.getInstance(context).resetSession();
                    ToggleState.getInstance(context).setRegistration(registration);
                    ToggleState.getInstance(context).setLeadCreation(leadCreation);
                    ToggleState.getInstance(context).setCardUpgrade(cardBasedUpgrade);
                    ToggleState.getInstance(context).setKeyFactStatement(keyFactStatement);
                    ToggleState.getInstance(context).setGpayEnabled(inappPrelogin);
                    ToggleState.getInstance(context).setSmsAlerts(smsOrAlert);

                    ToggleState.getInstance(context).setUserId(bthv);
                    ToggleState.getInstance(context).setDeviceId(btlv);
                    ToggleState.getInstance(context).setEmailAddress(afenCase1);
                    ToggleState.getInstance(context).setAddressLine(afenCase2);
                    ToggleState.getInstance(context).setPasswordHint(afenCase3);
                    ToggleState.getInstance(context).setCashbackRate(afenCase4);
                    ToggleState.getInstance(context).setFacilityCode(afenCase5);
                    ToggleState.getInstance(context).setPhoneNumber(afarCase1);
                    ToggleState.getInstance(context).setAlternatePhone(afarCase2);
                    ToggleState.getInstance(context).setNickname(afarCase3);
                    ToggleState.getInstance(context).setReferralCode(afarCase4);
                    ToggleState.getInstance(context).setPreferredLanguage(afarCase5);
                }

                @Override
                public void onError(Exception error) {
                    error.getMessage();
                }
            }).execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * For each card-type key under cashBackPerForPendingTrans, updates that product's tier rates,
     * or adds a product if the id is unknown. A missing map, or a non-object entry, ends the loop
     * with a JSONException. Entries handled before that point are kept.
     */
    public final void loadConfigurations() {
        new ConfigurationsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    JSONObject cashBackMap = response.getJSONObject("cashBackPerForPendingTrans");

                    Iterator<String> cardTypeIterator = cashBackMap.keys();

                    while (cardTypeIterator.hasNext()) {
                        String cardType    = cardTypeIterator.next();
                        JSONObject tierMap = cashBackMap.getJSONObject(cardType);
                        Map<String, Double> tierRates = parseCashBackMap(tierMap);

                        // An unknown card type becomes a new product that carries only its id and
                        // rates.
                        Product product = CardProductManager.getInstance(context).findProductById(cardType);
                        if (product == null) {
                            Product newProduct = new Product();
                            newProduct.id = cardType;
                            newProduct.tierRates = tierRates;
                            CardProductManager.getInstance(context).addProduct(newProduct);
                        } else {
                            product.setTierRates(tierRates);
                        }
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(Exception error) {
                error.getMessage();
            }
        }).execute();
    }
    /**
     * Builds the product list from the "data" array. On a JSONException, loadError is set and the
     * cached response is cleared, yet setProducts still receives the items parsed before the
     * failure.
     */
    public final void loadProducts() {
        new GetProductsRequest(new ResponseListener() {

            @Override
            public void onSuccess(int id, JSONObject data) {
                ArrayList<Product> products = new ArrayList<>();

                try {
                    JsonArray array = JsonFields.getValue(data, "data", new JsonArray());
                    for (int i = 0; i < array.size(); i++) {
                        JsonElement je = array.get(i).getAsJsonObject();
                        JSONObject item = new JSONObject(je.toString());

                        Product p = new Product();
                        p.id = JsonFields.getValue(item, "Id", "");
                        p.name = JsonFields.getValue(item, "Name", "");
                        p.sku = JsonFields.getValue(item, "CardScreenTitle", "");
                        p.description = JsonFields.getValue(item, "Tagline", "");
                        p.category = JsonFields.getValue(item, "Category", "");

                        p.price = JsonFields.getValue(item, "AnnualFee", 0.0).doubleValue();
                        p.currencyCode =  JsonFields.getValue(item, "AnnualFeeDetails", "");
                        p.fee =  JsonFields.getValue(item, "InterestRate", 0.0).doubleValue();

                        p.imageUrl =  JsonFields.getValue(item, "InterestRateType", "");
                        p.terms =  JsonFields.getValue(item, "RewardsType", "");

                        p.featured =  JsonFields.getValue(item, "Redeemable", false);
                        p.active =  JsonFields.getValue(item, "Payable", false);
                        p.enabled =  JsonFields.getValue(item, "ApplyFromMobile", false);

                        String benefitString = JsonFields.getValue(item, "Benefits", "");
                        // Benefits is a JSON object held as a string. Its values, in key iteration
                        // order, become the features. Otherwise features is set to an empty list,
                        // never null.
                        if (StringUtils.isNotEmpty(benefitString)) {
                            JSONObject o = new JSONObject(benefitString);

                            ArrayList<String> benefits = new ArrayList<>();
                            Iterator<String> iterator = o.keys();
                            while(iterator.hasNext()) {
                                String key = iterator.next();
                                benefits.add(o.getString(key));
                            }

                            p.features = benefits;
                        } else {
                            p.features = new ArrayList<>();
                        }

                        String host = ServerConfig.url("https://products.example:4445");
                        // The image path is appended to a fixed host, so a missing Image leaves
                        // only the host.
                        p.summary = host + JsonFields.getValue(item, "Image", "");

                        products.add(p);
                    }

                    // Set under the lock that awaitInitialization polls.
                    synchronized (DfCategoryLoader.this) {
                        loaded = true;
                    }
                } catch (JSONException e) {
                    synchronized (DfCategoryLoader.this) {
                        e.getMessage();
                        loadError = e;
                        GetProductsRequest.cachedResponse = null;
                    }
                }

                CardProductManager.getInstance(context).setProducts(products);
            }

            @Override
            public void onError(Exception error) {
                synchronized (DfCategoryLoader.this) {
                    error.getMessage();
                    loadError = error;
                    GetProductsRequest.cachedResponse = null;
                }
            }
        }).execute();

    }

    @Override
    public void parseCategory(DfCategoriesUtil.DfCategory category, String key, JSONObject item) throws org.json.JSONException {
        // Colours arrive without '#'. For example, "ff0000" becomes "#ff0000". When C0 holds for
        // the value, white is used instead. Color.parseColor throws IllegalArgumentException for
        // any other invalid value.
        super.parseCategory(category, key, item);
        String f = JsonFields.getValue(item, "categoryFColor", "");
        String b = JsonFields.getValue(item, "categoryBColor", "");
        // missing colors fall back to white
        category.setForegroundColor(Color.parseColor(StringUtils.isEmpty(f) ? "#ffffff" : "#"+f));
        category.setBackgroundColor(Color.parseColor(StringUtils.isEmpty(b) ? "#ffffff" : "#"+b));
    }

    /**
     * Normalises tier names by stripping whitespace and uppercasing them, so "gold plus" becomes
     * "GOLDPLUS". Keys that collide after normalising keep the last one iterated. A JSONException
     * skips only that tier.
     */
    public final Map<String, Double> parseCashBackMap(JSONObject tierMap) {
        Map<String, Double> tierRates = new HashMap<>();

        Iterator<String> tierIterator = tierMap.keys();
        while (tierIterator.hasNext()) {
            String tier  = tierIterator.next();
            try {
                String cleaned = tier.replaceAll("\\s+", "").toUpperCase();
                Double rate = Double.valueOf(tierMap.getString(tier));
                tierRates.put(cleaned, rate);
            } catch (JSONException | NumberFormatException e) {
                e.getMessage();
            }
        }

        return tierRates;
    }

    /**
     * The three loads complete independently and in any order. Only loadProducts gates
     * awaitInitialization.
     */
    @Override
    public void init() {
        super.init();
        loadProducts();
        loadConfigurations();
        loadTogglePreferences();
    }

    /**
     * Returns a single region with an empty value. That region holds every city, and every city
     * needs an "area" array, because getJSONArray throws if it is missing. The result is also
     * stored in RegionRegistry.
     */
    @Override
    public List<Region> parseRegions(JSONObject response) throws JSONException {
        ArrayList<Region> result = new ArrayList<>();
        Region r = new Region();
        r.id = "";
        result.add(r);

        JsonArray array = JsonFields.getValue(response, "data", new JsonArray());
        final String language = LocaleUtils.getLanguage(context);

        for (int i = 0; i < array.size(); i++) {
            City c = new City();

            JsonElement je = array.get(i).getAsJsonObject();
            JSONObject item = new JSONObject(je.toString());
            c.id = JsonFields.getValue(item, "id", "");
            // Both branches read "name", so the label is the same for every language.
            c.name = "en".equals(language) ? JsonFields.getValue(item, "name", "") : JsonFields.getValue(item, "name", "");

            JSONArray areas = item.getJSONArray("area");
            for (int j = 0; j < areas.length(); j++) {
                Area area = new Area();
                area.value = JsonFields.getValue(areas.getJSONObject(j), "id", "");
                area.label = "en".equals(language) ? JsonFields.getValue(areas.getJSONObject(j), "name", "") : JsonFields.getValue(areas.getJSONObject(j), "name", "");
                ((List) c.areas).add(area);
            }

            r.cities.add(c);
        }

        RegionRegistry.setRegions(result);
        return result;
    }

    @Override
    public void run() {
        super.run();

        // Both branches start with these cleared, so awaitInitialization waits until a products
        // callback sets one again.
        loaded = false;
        loadError = null;

        // Action id 67 reruns init(). Any other id only drops the cached products response.
        if (state.getCode() != 67) {
            GetProductsRequest.cachedResponse = null;
        } else {
            init();
        }
    }
}

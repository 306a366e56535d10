/*
 * Loads the app's remote configuration and region lists, parses them and stores the results in
 * shared holders and registries. init starts the configurations request, whose callback applies
 * the keep-alive interval and then parses categories, reissue reasons and offers in that order,
 * setting initialized on success or initError on any JSON failure. Region data is prefetched at
 * the same time but plays no part in the initialized flag. awaitInitialization blocks a caller,
 * checking under the instance lock, until one of those two fields is set, and run (also reached
 * through reset) clears both so init can be repeated.
 */
package com.bridenix.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.context.IncomingTransfer;
import app.context.OutgoingTransfer;
import app.context.TransferBase;
import app.core2.CountryRegistry;
import app.core2.RegionRegistry;
import app.core2.SessionListHolder;
import app.core2.SharedItemHolder;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.json.JsonFields;
import app.model2.LocalizedItem;
import app.navigation.NavigationTarget;
import app.usecase.ExitApp;

import com.bridenix.banking.ConfigurationsRequest;
import com.bridenix.banking.RegionsAndCitiesRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.ValueConsumer;
import com.bridenix.uc.Init;
import com.bridenix.ui.util.CategoriesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.morkim.tectonic.usecase.Presenter;

import lib.ibm.model.City;
import lib.ibm.model.Region;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.LanguageChangeUseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigManager<C extends CategoriesUtil.Category> implements AddCardUseCase.CardDataSource<FlowState>,
        LanguageChangeUseCase.LanguageResetter<FlowState>,
        ExitApp.ResourceManagerStep, Init.ResourceManagerInitializable {

    /**
     * Set only by the config callback and read from other threads by isInitialized and
     * awaitInitialization; volatile together with the instance lock makes the change visible to
     * them.
     */
    public volatile boolean initialized;
    /**
     * Holds the request or parse failure that awaitInitialization rethrows inside an
     * InitializationException; null means no failure has been seen since init or run last cleared
     * it.
     */
    public volatile Exception initError;
    public FlowState state;
    public final Context context;

    @Inject
    public AppConfigManager(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        initError = null;
        // The request runs asynchronously, so init returns before either callback fires; both
        // callbacks lock on the manager so their writes pair with the checks in
        // awaitInitialization.
        new ConfigurationsRequest(new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    applyKeepAliveInterval(response);
                    // Each parser stores its result as soon as it finishes, so if parseOffers
                    // throws, categories and reissue reasons are already stored even though
                    // initError is set.
                    parseCategories(response);
                    parseReissueReasons(response);
                    parseOffers(response);
                    synchronized (AppConfigManager.this) {
                        initialized = true;
                    }
                } catch (JSONException e) {
                    synchronized (AppConfigManager.this) {
                        initError = e;
                        // Both failure paths drop the shared cached response, just as run does for
                        // most state codes.
                        ConfigurationsRequest.cachedResponse = null;
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                synchronized (AppConfigManager.this) {
                    initError = error;
                    ConfigurationsRequest.cachedResponse = null;
                }
            }
        }).execute();
        // Regions are requested in parallel with the configuration and their outcome never touches
        // initialized or initError; countries are cleared at once, before any response arrives.
        prefetchRegions();
        CountryRegistry.getInstance().clearCountries();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    // Spins until the configuration request has either succeeded or failed
    @Override
    public void awaitInitialization() throws Init.Initializable.InitializationException {
        while (true) {
            // Each pass takes the lock only briefly so the callbacks can get in between checks;
            // success is checked before error.
            synchronized (this) {
                if (initialized) {
                    break;
                }
                if (initError != null) {
                    throw new Init.Initializable.InitializationException(initError);
                }
            }
        }
    }

    @Override
    public void attach(FlowState state, Presenter executor) {
        // run later reads its code from this stored state, so attach must be called before reset
        // or run.
        this.state = state;
    }

    @Override
    public void onAbort(FlowState state) {}

    @Override
    public void onComplete(FlowState state) {}

    @Override
    public void onUndo(NavigationTarget target, boolean backNavigation) {}

    @Override
    public void reset() {
        // Resetting only clears the init flags and does not start a new request, so init has to be
        // called again afterwards.
        run();
    }

    @Override
    public java.util.List<TransferBase> getAccounts() {
        return SessionListHolder.getInstance().getItems();
    }

    @Override
    public void run() {
        // For every state code except 67 the shared cached configuration response is dropped; with
        // 67 it is kept. A null state, when attach never ran, throws NullPointerException here.
        if (state.getCode() != 67)
            ConfigurationsRequest.cachedResponse = null;
        initialized = false;
        initError = null;
    }

    public final void applyKeepAliveInterval(JSONObject response) throws JSONException {
        // A missing keepAliveInterval falls back to 53; the value is in seconds, since
        // KeepAliveScheduler multiplies it by 1000.
        KeepAliveConfig.setKeepAliveInterval(JsonFields.getValue(response, "keepAliveInterval", 53).intValue());
    }

    public final void parseReissueReasons(JSONObject response) throws JSONException {
        List<TransferBase> reissueReasons = new ArrayList<TransferBase>();
        JSONArray reasonsJson = JsonFields.getValue(response, "reissueReasons", new JSONArray());

        String language = LocaleUtils.getLanguage(context);

        for (int i = 0; i < reasonsJson.length(); i++) {
            JSONObject reasonJson = reasonsJson.getJSONObject(i);
            // The English name is always passed as the id so createReason can match it in any
            // language, while the title follows the device language, using the Arabic name for
            // anything other than "en".
            reissueReasons.add(createReason(
                    JsonFields.getValue(reasonJson, "reasonNameEn", ""),
                    "en".equals(language) ?
                            JsonFields.getValue(reasonJson, "reasonNameEn", "") :
                            JsonFields.getValue(reasonJson, "reasonNameAr", "")));
        }
        // The holder's list is replaced as a whole; a missing reissueReasons field stores an empty
        // list.
        SessionListHolder.getInstance().setItems(reissueReasons);
    }

    public final void parseOffers(JSONObject response) throws JSONException {

        List<LocalizedItem> allOffers = new ArrayList<>();
        // Unlike the other fields, offers is required: a missing array throws JSONException, and
        // init then records it as initError.
        JSONArray offersJsonArray = response.getJSONArray("offers");

        for (int i = 0; i < offersJsonArray.length(); i++) {
            JSONObject offerJson = offersJsonArray.getJSONObject(i);

            LocalizedItem offer = new LocalizedItem();
            offer.id = offerJson.getString("offerId");
            offer.nameEn = offerJson.getString("offerHeaderEn");
            offer.descriptionEn = offerJson.getString("offerSubTextEn");
            offer.name = offerJson.getString("offerHeaderAr");
            offer.description = offerJson.getString("offerSubTextAr");
            byte[] b = Base64.decode(offerJson.getString("offersImage"), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a decodable image, so
            // offer.image may be null.
            Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
            offer.image = bmp;

            offer.category = offerJson.getString("actionURL");

            allOffers.add(offer);
        }

        SharedItemHolder.getInstance().setItems(allOffers);
    }

    /**
     * Each key of the categories object is a category id; a missing object yields no categories.
     * Each id gets a fresh instance from createCategory, so a subclass can supply its own category
     * type.
     */
    public void parseCategories(JSONObject response) throws JSONException {
        JSONObject categoriesJson = JsonFields.getValue(response, "categories", new JSONObject());
        Iterator<String> keys = categoriesJson.keys();
        while (keys.hasNext()) {
            String id = keys.next();
            JSONObject categoryJson = categoriesJson.getJSONObject(id);

            parseCategory(createCategory(), id, categoryJson);
        }
    }

    public C createCategory() {
        // The cast is unchecked, so this fits only when C is Category itself; binding C to a
        // subtype needs an override that returns that subtype.
        return (C) new CategoriesUtil.Category();
    }

    public TransferBase createReason(String categoryId, String title) {
        // Matching ignores case on the English reason name: "lost/stolen" gives an
        // IncomingTransfer, "Damaged" an OutgoingTransfer, and any other name a plain
        // TransferBase, each built with the localized title first.
        if ("Lost/Stolen".equalsIgnoreCase(categoryId))
            return new IncomingTransfer(title, categoryId);
        else if ("Damaged".equalsIgnoreCase(categoryId))
            return new OutgoingTransfer(title, categoryId);
        else
            return new TransferBase(title, categoryId);
    }

    public void parseCategory(C category, String id, JSONObject categoryJson) throws JSONException {
        // The id is trimmed, so " 12 " registers as "12"; the bitmap and the category are then
        // stored under the category's id.
        category.setCategoryId(id.trim());

        String language = LocaleUtils.getLanguage(context);
        // getString throws JSONException when the name for the current language is missing, and
        // that aborts the whole categories pass.
        String title = categoryJson.getString("en".equals(language) ? "categoryNameEn" : "categoryNameAr");
        category.setTitle(title);

        byte[] b = Base64.decode(categoryJson.getString("categoryImage"), Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        CategoriesUtil.putBitmap(category.getId(), bmp);
        CategoriesUtil.putCategory(category.getId(), category);
    }

    /**
     * Both parse failures and request failures reach onError as the exception message, which may
     * be null.
     */
    public void loadRegions(ValueConsumer<List<Region>> onSuccess, ValueConsumer<String> onError) {
        RegionsAndCitiesRequest countryRequest = new RegionsAndCitiesRequest(new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    List<Region> regions = parseRegions(response);
                    onSuccess.accept(regions);
                } catch (JSONException e) {
                    onError.accept(e.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                onError.accept(e.getMessage());
            }
        });
        countryRequest.execute();
    }

    /**
     * Fills RegionRegistry only as a side effect of parseRegions; on any failure the registry
     * keeps its previous regions.
     */
    public final void prefetchRegions() {
        RegionsAndCitiesRequest countryRequest = new RegionsAndCitiesRequest(new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    parseRegions(response);
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(Exception e) {
                e.getMessage();
            }
        });
        countryRequest.execute();
    }

    /**
     * The data array is read as a Gson array with an empty default, and each element is turned
     * back into an org.json object through its JSON text so the org.json lookups below can be
     * used.
     */
    public List<Region> parseRegions(JSONObject response) throws JSONException {
        List<Region> allRegions = new ArrayList<Region>();

        JsonArray regionsJsonArray = JsonFields.getValue(response, "data", new JsonArray());

        String language = LocaleUtils.getLanguage(context);
        for (int j = 0; j < regionsJsonArray.size(); j++) {
            Region region = new Region();
            JsonElement elem = regionsJsonArray.get(j);
            JsonObject jsonObj = elem.getAsJsonObject();
            JSONObject regionJson = new JSONObject(jsonObj.toString());
            region.id = JsonFields.getValue(regionJson, "id", "");
            region.name = JsonFields.getValue(regionJson, "en".equals(language) ? "name" : "arabicName", "");
            // cities is required: a region without it throws and aborts the whole parse before
            // RegionRegistry is set.
            JSONArray citiesJsonArray = regionJson.getJSONArray("cities");
            for (int i = 0; i < citiesJsonArray.length(); i++) {
                City city = new City();
                city.id = JsonFields.getValue(citiesJsonArray.getJSONObject(i), "id", "");
                city.name = JsonFields.getValue(citiesJsonArray.getJSONObject(i), "en".equals(language) ? "name" : "arabicName", "");
                region.cities.add(city);
            }
            allRegions.add(region);
        }
        // The registry is replaced before returning, so both loadRegions and prefetchRegions
        // update it.
        RegionRegistry.setRegions(allRegions);
        return allRegions;
    }

}

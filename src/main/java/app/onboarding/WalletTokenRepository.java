/*
 * Loads wallet token data from remote requests and publishes the results through lazily created
 * LiveData holders. checkLinkStatus sends a link-status request for one wallet id. When the
 * response arrives, it matches the returned tokens against the caller's Samsung Pay cards and
 * posts the outcome on the link-status live data. loadTokenRequestors fetches the token requestor
 * list and keeps the Samsung Pay and Click to Pay entries that support android or web push. It
 * turns each kept entry into a WalletCard and hands ItemCache both a flat list and a map keyed by
 * account-range prefix. Load failures go to the error live data, and the shared linked field is
 * written only from response callbacks.
 */
package app.onboarding;

import android.app.Application;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.ItemCache;
import app.json.JsonFields;
import app.wallet.WalletCard;

import com.selmelor.dralerel.mfp.GetTokenRequestorsRequest;
import com.selmelor.dralerel.mfp.wallet.WalletLinkStatusRequest;
import com.bridenix.banking.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletTokenRepository {

    private final Application application;
    /**
     * Holds the outcome of the latest link-status response, and the error path posts it unchanged,
     * so it starts out false until a response sets it.
     */
    public boolean linked = false;
    public MutableLiveData<Boolean> linkStatusLiveData;
    public MutableLiveData<Exception> errorLiveData;

    public WalletTokenRepository(Application application) {
        this.application = application;
    }

    /**
     * Created on first call and reused afterwards, so the callbacks that post and the screens that
     * observe always share one instance.
     */
    public MutableLiveData<Exception> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    /**
     * The returned value is whatever linked holds once execute() returns; the response handler
     * publishes its own result through getLinkStatusLiveData, which is where callers see this
     * request's outcome.
     */
    public boolean checkLinkStatus(String walletId, List<WalletCard> walletCards) {

        new WalletLinkStatusRequest(walletId, new ResponseListener() {
            @Override
            public void onSuccess(int code, JSONObject data) {
                linked = false;
                try {
                    JSONArray tokens = JsonFields.getValue(data, "tokens", new JSONArray());

                    // Every token is compared with every card, and only cards named "Samsung Pay"
                    // (any case) take part. A card matches when its subtitle equals the token's
                    // TokenRequestorId and its badge equals the token's WalletId. For example, a
                    // card with subtitle "A1" and badge "W9" matches a token
                    // {TokenRequestorId:"A1", WalletId:"W9"}. Subtitle and badge are the
                    // tokenRequestorId and walletId copied in by buildTokenRequestor.
                    for (int i = 0; i < tokens.length(); i++) {
                        for (int j = 0; j < walletCards.size(); j++) {

                            if (!walletCards.get(j).getName().equalsIgnoreCase("Samsung Pay"))
                                continue;

                            // String.equals against the Object from get() is only true when the
                            // JSON value is a string with the same text; a numeric id never
                            // matches.
                            if (tokens.getJSONObject(i).has("TokenRequestorId") && walletCards.get(j).getSubtitle() != null && tokens.getJSONObject(i).get("TokenRequestorId") != null && walletCards.get(j).getSubtitle().equals(tokens.getJSONObject(i).get("TokenRequestorId"))) {
                                if (walletCards.get(j).getBadge().equals(tokens.getJSONObject(i).get("WalletId"))) {
                                    // The field is set back to false at the start of each
                                    // response, so a match only holds for this check.
                                    linked = true;
                                    // Each match posts true at once, and the final post below
                                    // repeats it, so observers can receive true more than once per
                                    // response.
                                    getLinkStatusLiveData().postValue(linked);
                                }
                            }
                        }
                    }
                    getLinkStatusLiveData().postValue(linked);
                } catch (JSONException e) {
                    // A parse error stops the loop early, and whatever linked reached by then is
                    // posted: true if a match came before the bad entry, otherwise false.
                    getLinkStatusLiveData().postValue(linked);
                }
            }

            @Override
            public void onError(Exception ex) {
                // A failed request posts the value left by the previous response, which is false
                // if no response has set it yet.
                getLinkStatusLiveData().postValue(linked);
            }
        }).execute();

        return linked;
    }

    public MutableLiveData<Boolean> getLinkStatusLiveData() {
        if (linkStatusLiveData == null) {
            linkStatusLiveData = new MutableLiveData<>();
        }
        return linkStatusLiveData;
    }


    /**
     * The results are stored in ItemCache rather than returned, and only request or parse failures
     * are posted. Any exception thrown while building or starting the request is caught here and
     * goes no further.
     */
    public void loadTokenRequestors() {
        try {
            new GetTokenRequestorsRequest(new ResponseListener() {
                @Override
                public void onSuccess(int code, JSONObject data) {

                    HashMap<String, List<WalletCard>> itemsMapByKey = new HashMap<>();
                    List<WalletCard> items = new ArrayList<>();

                    JSONArray pushList;
                    boolean android;
                    boolean web;

                    try {
                        JSONArray tokenRequestors = JsonFields.getValue(data, "tokenRequestors", new JSONArray());
                        JSONObject c2pConfig = JsonFields.getValue(data, "c2pConfig", new JSONObject());

                        // These two ids from c2pConfig identify the app's own requestor, and an
                        // entry whose tokenRequestorId and walletId both equal them is built with
                        // linked true.
                        String packaged_id = c2pConfig.optString("tokenRequestorId");
                        String walletId = c2pConfig.optString("walletId");

                        JSONObject jsonObject;
                        JSONObject assetInfo;

                        for (int i = 0; i < tokenRequestors.length(); i++) {
                            jsonObject = tokenRequestors.getJSONObject(i);

                            JSONObject requestorInfo = JsonFields.getValue(jsonObject, "tokenReqestorInfo", new JSONObject());

                            assetInfo = JsonFields.getValue(jsonObject, "assetInfo", new JSONObject());
                            pushList = JsonFields.getValue(requestorInfo, "supportedPushMethods", new JSONArray());

                            android = false;
                            web = false;
                            // Only "android" and "web" (any case) set a flag; other push method
                            // names are ignored, and both flags are reset for each requestor.
                            for (int j = 0; j < pushList.length(); j++) {
                                if ("android".equalsIgnoreCase((String) pushList.get(j))) {
                                    android = true;
                                } else if ("web".equalsIgnoreCase((String) pushList.get(j))) {
                                    web = true;
                                }
                            }

                            boolean linked = false;

                            if (requestorInfo.optString("tokenRequestorId").equals(packaged_id) && requestorInfo.optString("walletId").equals(walletId)) {
                                linked = true;
                            }

                            // Together this means the entry must be a supported entity and support
                            // at least one of web or android push; any other entry is left out of
                            // both the map and the list.
                            if ((web && isSupportedEntity(requestorInfo)) || (android && isSupportedEntity(requestorInfo))) {

                                JSONArray accountRangesList = JsonFields.getValue(requestorInfo, "enabledAccountRanges", new JSONArray());

                                // Group requestors by the first six characters of each enabled account range
                                for (int j = 0; j < accountRangesList.length(); j++) {
                                    // The key is the first six characters of the range, or the
                                    // whole string if it is shorter. For example, "5123456789"
                                    // gives "512345" and "4111" gives "4111". Ranges sharing a
                                    // prefix share one list, so a requestor with two ranges under
                                    // the same prefix appears twice there.
                                    String key = String.valueOf(accountRangesList.get(j)).substring(0, Math.min(String.valueOf(accountRangesList.get(j)).length(), 6));

                                    if (itemsMapByKey.containsKey(key)) {
                                        List<WalletCard> cards = itemsMapByKey.get(key);
                                        Objects.requireNonNull(cards).add(buildTokenRequestor(requestorInfo, assetInfo, android, web, linked));
                                    } else {
                                        List<WalletCard> cards = new ArrayList<>();
                                        cards.add(buildTokenRequestor(requestorInfo, assetInfo, android, web, linked));
                                        itemsMapByKey.put(key, cards);
                                    }
                                }
                                // buildTokenRequestor makes a new WalletCard on every call, so the
                                // cards in the flat list are separate objects from those in the
                                // map.
                                items.add(buildTokenRequestor(requestorInfo, assetInfo, android, web, linked));
                            }
                        }
                        // The cache is updated only after every entry has parsed; a JSONException
                        // partway through leaves the cache as it was and posts the error instead.
                        ItemCache.getInstance(application).setItemsByKey(itemsMapByKey);
                        ItemCache.getInstance(application).setItems(items);


                    } catch (JSONException e) {
                        getErrorLiveData().postValue(e);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    getErrorLiveData().postValue(ex);
                }
            }).execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Copies requestor fields into a new card: tokenRequestorId becomes subtitle, the entity name
     * becomes name, walletId becomes badge, and enabledAccountRanges becomes attributes. The
     * android and web flags set showArrow and enabled, linked sets highlighted, and the Base64
     * text in assetInfo "data" is decoded into imageBytes.
     */
    @NonNull
    private WalletCard buildTokenRequestor(JSONObject requestorInfo, JSONObject assetInfo, boolean android, boolean web, boolean linked) throws JSONException {
        WalletCard tokenRequestor = new WalletCard();

        String walletId = JsonFields.getValue(requestorInfo, "tokenRequestorId", "");
        tokenRequestor.subtitle = walletId;

        String name = JsonFields.getValue(requestorInfo, "consumerFacingEntityName", "");
        tokenRequestor.name = name;

        tokenRequestor.showArrow = android;
        tokenRequestor.enabled = web;
        tokenRequestor.highlighted = linked;

        String type = JsonFields.getValue(requestorInfo, "tokenRequestorType", "");

        // A type of "wallet" sets expanded and "merchant" sets selected, compared in any case; any
        // other type leaves both false.
        tokenRequestor.expanded = "wallet".equalsIgnoreCase(type);
        tokenRequestor.selected = "merchant".equalsIgnoreCase(type);

        String data = JsonFields.getValue(requestorInfo, "walletId", "");
        tokenRequestor.badge = data;

        JSONArray accountRanges = JsonFields.getValue(requestorInfo, "enabledAccountRanges", new JSONArray());

        tokenRequestor.attributes = accountRanges;

        String image = JsonFields.getValue(assetInfo, "data", "");
        tokenRequestor.imageBytes = Base64.decode(image, Base64.DEFAULT);

        return tokenRequestor;
    }

    /**
     * True only when the entity name exists and is "Samsung Pay" or "Click to Pay" in any case.
     */
    private boolean isSupportedEntity(JSONObject requestorInfo) {
        return requestorInfo.has("consumerFacingEntityName") && (requestorInfo.optString("consumerFacingEntityName").equalsIgnoreCase("Samsung Pay") || requestorInfo.optString("consumerFacingEntityName").equalsIgnoreCase("Click to Pay"));

    }
}

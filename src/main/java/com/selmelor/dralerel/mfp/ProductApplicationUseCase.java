/*
 * Runs server-backed operations for a product flow: loading products, creating a lead, and either
 * applying for a product or registering a session. Each runs as a task on the attached Presenter
 * under its own fixed UUID. An operation calls presenter.onFailed, hands a runnable to
 * useCase.runOperation, and calls presenter.onLoaded in a finally block. The runnable fires a
 * request whose ResponseListener answers that same task id with useCase.reply or useCase.complete.
 * Loaded products go into the shared CardProductManager, and loadConfigurations later adds
 * per-product tier rates to that same manager.
 */
package com.selmelor.dralerel.mfp;

import android.content.Context;

import com.selmelor.dralerel.mfp.register.RegisterUserSessionRequest;
import com.selmelor.dralerel.model.LeadInformation;
import com.selmelor.dralerel.uc.LoadProductsException;
import com.bridenix.banking.ConfigurationsRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.ServerConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import app.usecase.DataCallback;
import app.core.CardProductManager;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.usecase2.ApplyForProduct;
import app.usecase2.CreateLead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;
import lib.ibm.uc.ManagerException;

import app.navigation.NavigationTarget;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductApplicationUseCase implements ApplyForProduct.ProductManager<FlowState>, CreateLead.CreateLeadProductManager<FlowState> {

    /**
     * Task ids come from InstanceIdStore by index 1, 2 and 3 with this class as the key; each
     * listener must reply on the same id its entry point passed to runOperation.
     */
    public static final UUID productsTaskId = InstanceIdStore.loadOrCreateUuid(1, ProductApplicationUseCase.class);
    public static final UUID applyTaskId = InstanceIdStore.loadOrCreateUuid(2, ProductApplicationUseCase.class);
    public static final UUID createLeadTaskId = InstanceIdStore.loadOrCreateUuid(3, ProductApplicationUseCase.class);
    
    public final Context context;

    /**
     * Both session and useCase are set by attach and are null before it.
     */
    public FlowState session;
    public DataCallback<FlowState> presenter;
    public Presenter useCase;

    public ProductApplicationUseCase(Context context, DataCallback<FlowState> presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onComplete(FlowState session) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean clearStack) {

    }

    @Override
    public void onAbort(FlowState session) {

    }

    /**
     * Calls onFailed before the request and onLoaded after it in every outcome. An
     * ExecutionException is turned into a ManagerException carrying its cause, so the caller sees
     * the request's own error.
     */
    @Override
    public void createLead(final String sessionId, final LeadInformation bankDetails) throws ManagerException, UndoException, InterruptedException {
        this.presenter.onFailed(session);
        try {
            useCase.runOperation(this, createLeadTaskId, () -> createLead2(sessionId, bankDetails));
        } catch (final ExecutionException e) {
            throw new ManagerException(e.getCause());
        } finally {
            this.presenter.onLoaded(session);
        }
    }

    /**
     * Success ends the task with complete and no value, since createLead returns nothing; an error
     * is replied on createLeadTaskId, the id createLead passed to runOperation.
     */
    private void createLead2(String sessionId, LeadInformation bankDetails) {
        new CreateLeadRequest(sessionId, bankDetails, new ResponseListener() {
            @Override
            public void onError(final Exception e) {
                useCase.reply(createLeadTaskId, e);
            }

            @Override
            public void onSuccess(final int i, final JSONObject jsonObject) {
                useCase.complete(createLeadTaskId);
            }
        }).execute();
    }

    public static UUID getCreateLeadTaskId() {
        return createLeadTaskId;
    }

    /**
     * The cast to List relies on fetchProducts replying on productsTaskId with either an exception
     * or CardProductManager's filtered product list.
     */
    @Override
    public List<Product> loadProducts() throws InterruptedException, LoadProductsException, UndoException {
        this.presenter.onFailed(session);
        try {
            return (List) useCase.runOperation(this, productsTaskId, this::fetchProducts);
        } catch (final ExecutionException e) {
            throw new LoadProductsException(e.getCause());
        } finally {
            this.presenter.onLoaded(session);
        }
    }

    private void fetchProducts() {
        new GetProductsRequest(new ResponseListener() {
            @Override
            public void onError(final Exception e) {
                useCase.reply(productsTaskId, e);
            }

            @Override
            public void onSuccess(final int i, final JSONObject jsonObject) {
                ArrayList<Product> products = new ArrayList<Product>();
                try {
                    // A response without "data" falls back to an empty array, giving an empty
                    // product list that is still passed to setProducts.
                    final JsonArray jsonArray = JsonFields.getValue(jsonObject, "data", new JsonArray());
                    for (int j = 0; j < jsonArray.size(); j++) {
                        // Each element is re-serialized and parsed as an org.json JSONObject so
                        // the org.json form of JsonFields.getValue can read it; a non-object
                        // element makes getAsJsonObject throw IllegalStateException.
                        final JsonElement jsonObject1 = jsonArray.get(j).getAsJsonObject();
                        final JSONObject jsonObject2 = new JSONObject(jsonObject1.toString());
                        Product productFromWeb = new Product();
                        // Missing keys take the fallback given: an empty string, 0.0 or false. The
                        // JSON keys differ from the Product fields they fill (CardScreenTitle goes
                        // to sku, InterestRateType goes to imageUrl), so match by the key, not by
                        // the field name.
                        productFromWeb.id = JsonFields.getValue(jsonObject2, "Id", "");
                        productFromWeb.name = JsonFields.getValue(jsonObject2, "Name", "");
                        productFromWeb.sku = JsonFields.getValue(jsonObject2, "CardScreenTitle", "");
                        productFromWeb.description = JsonFields.getValue(jsonObject2, "Tagline", "");
                        productFromWeb.category = JsonFields.getValue(jsonObject2, "Category", "");
                        productFromWeb.price = JsonFields.getValue(jsonObject2, "AnnualFee", 0.0);
                        productFromWeb.currencyCode = JsonFields.getValue(jsonObject2, "AnnualFeeDetails", "");
                        productFromWeb.fee = JsonFields.getValue(jsonObject2, "InterestRate", 0.0);
                        productFromWeb.imageUrl = JsonFields.getValue(jsonObject2, "InterestRateType", "");
                        productFromWeb.terms = JsonFields.getValue(jsonObject2, "RewardsType","");
                        productFromWeb.featured = JsonFields.getValue(jsonObject2, "Redeemable", false);
                        productFromWeb.active = JsonFields.getValue(jsonObject2, "Payable", false);
                        productFromWeb.enabled = JsonFields.getValue(jsonObject2, "ApplyFromMobile", false);
                        // Benefits holds a JSON object encoded as a string, and its values, not
                        // its keys, become the feature list: {"a":"Lounge","b":"Cashback"} gives
                        // Lounge and Cashback. An empty or absent value yields an empty list
                        // rather than null.
                        String json = JsonFields.getValue(jsonObject2, "Benefits", "");
                        if (StringUtils.isNotEmpty(json)) {
                            final JSONObject jsonObject5 = new JSONObject(json);
                            ArrayList<String> featuresFromWeb = new ArrayList<String>();
                            Iterator<String> keys = jsonObject5.keys();
                            while (keys.hasNext()) {
                                final String key = keys.next();
                                featuresFromWeb.add(jsonObject5.getString(key));
                            }
                            productFromWeb.features = featuresFromWeb;
                        } else {
                            productFromWeb.features = new ArrayList<String>();
                        }
                        // summary is the result of ServerConfig.url with the Image path appended;
                        // when Image is absent it is that base alone.
                        productFromWeb.summary = ServerConfig.url("https://products.example:4445") + JsonFields.getValue(jsonObject2, "Image", "");
                        products.add(productFromWeb);
                    }
                } catch (JSONException e) {
                    // Any JSONException, from a product or from its Benefits, fails the whole task
                    // and returns before setProducts, so no partial list is stored.
                    useCase.reply(productsTaskId, e);
                    return;
                }
                // Products are stored before loadConfigurations so that its response can match
                // existing ids with findProductById instead of adding bare products. The reply
                // then sends getFilteredProducts, not the raw list.
                CardProductManager.getInstance(context).setProducts(products);
                loadConfigurations();
                useCase.reply(productsTaskId, CardProductManager.getInstance(context).getFilteredProducts());
            }
        }).execute();
    }

    /**
     * Reads "cashBackPerForPendingTrans" as a map from product id to a tier map. An id already in
     * CardProductManager gets its tier rates replaced, and an unknown id becomes a new Product
     * holding only the id and the rates. A JSONException stops the loop and keeps the updates made
     * so far. That exception and any request error are dropped without reaching a task.
     */
    public final void loadConfigurations() {

        new ConfigurationsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    final JSONObject tempObject = jsonObject.getJSONObject("cashBackPerForPendingTrans");
                    Iterator<String> keys = tempObject.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        final JSONObject jsonObject1 = tempObject.getJSONObject(key);
                        Map map = parseDoubleMap(jsonObject1);
                        Product existingProduct = CardProductManager.getInstance(context).findProductById(key);
                        if (existingProduct == null) {
                            Product newProduct = new Product();
                            newProduct.id = key;
                            newProduct.tierRates = map;
                            CardProductManager.getInstance(context).addProduct(newProduct);
                        } else {
                            existingProduct.setTierRates(map);
                        }
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(Exception e) {
                e.getMessage();
            }
        }).execute();
    }

    public static Context getContext(ProductApplicationUseCase productApplicationUseCase) {
        return productApplicationUseCase.context;
    }

    /**
     * Chooses the request from session.getCode(). Code 2002 runs applyForProduct, whose success
     * yields an empty string. Codes 2003 and 2004 run registerUserSession, which yields the
     * session id. Any other code returns null at once, with no request and no presenter calls.
     */
    @Override
    public String createApplication(final Product product, final PhoneNumber phoneNumber) throws UndoException, InterruptedException, ManagerException {
        if(session.getCode() == 2002) {
            this.presenter.onFailed(session);
            try {
                return (String) useCase.runOperation(this, applyTaskId, () -> applyForProduct(phoneNumber, product));
            } catch (final ExecutionException e) {
                throw new ManagerException(e.getCause());
            } finally {
                this.presenter.onLoaded(session);
            }
        } else if(session.getCode() == 2003 || session.getCode() == 2004) {
            this.presenter.onFailed(session);
            try {
                return (String) useCase.runOperation(this, applyTaskId, () -> registerUserSession(phoneNumber, product));
            } catch (final ExecutionException e) {
                throw new ManagerException(e.getCause());
            } finally {
                this.presenter.onLoaded(session);
            }
        } else {
            return null;
        }
    }

    /*
    * Registers a user session and replies with its session id
    * */
    private void registerUserSession(final PhoneNumber phoneNumber , final Product product) {
        new RegisterUserSessionRequest(phoneNumber.toString(), product.getId(), new ResponseListener() {
            @Override
            public void onError(final Exception e) {
                useCase.reply(applyTaskId, e);
            }

            @Override
            public void onSuccess(final int i, final JSONObject jsonObject) {
                try {
                    // A missing sessionId is replied as an empty string, not as an error.
                    final String sessionId = JsonFields.getValue(jsonObject, "sessionId", "");
                       useCase.reply(applyTaskId, sessionId);
                } catch (JSONException e) {
                    e.getMessage();
                    useCase.reply(applyTaskId, e);
                }
            }
        }).execute();
    }

    /**
     * Ignores the response body; on success the task result is always an empty string.
     */
    private void applyForProduct(final PhoneNumber phoneNumber, final Product product) {
        new ApplyProductRequest(phoneNumber.toString(), product.getId(), new ResponseListener() {
            @Override
            public void onError(final Exception e) {
                useCase.reply(applyTaskId, e);
            }

            @Override
            public void onSuccess(final int i, final JSONObject jsonObject) {
                useCase.reply(applyTaskId, "");
            }
        }).execute();
    }

    /**
     * Must run before any operation: it supplies the session read by createApplication and the
     * Presenter that every operation runs on.
     */
    @Override
    public void attach(FlowState session, Presenter useCase) {
        this.session = session;
        this.useCase = useCase;
    }

    public static UUID getProductsTaskId() {
        return productsTaskId;
    }

    public static UUID getApplyTaskId() {
        return applyTaskId;
    }

    /* Maps each key, stripped of whitespace and upper-cased, to its numeric value */
    public final Map<String, Double> parseDoubleMap(final JSONObject jsonObject) {
        // Example: {"Tier 1": "1.5"} gives TIER1 → 1.5. When two keys are equal after normalizing,
        // the value read last wins. A non-numeric value is skipped.
        final HashMap<String, Double> map = new HashMap<String, Double>();
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            try {
                // toUpperCase() uses the default locale, so the normalized key can differ on
                // devices whose locale has special casing rules.
                final String s = key.replaceAll("\\s+", "").toUpperCase();
                // Values are read as strings and then parsed, so a numeric string such as "2.5" is
                // accepted.
                Double aDouble = Double.valueOf(jsonObject.getString(key));
                map.put(s, aDouble);
            } catch (JSONException | NumberFormatException e) {
                e.getMessage();
            }
        }
        return map;
    }
}

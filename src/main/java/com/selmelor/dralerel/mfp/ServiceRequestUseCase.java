/*
 * Loads service-request reference data (request categories, service-request topics, banks and
 * reasons to leave) and submits two kinds of request. Each public method hands a private fetch
 * method to the attached Presenter's runOperation under one of six UUID keys. Each fetch starts a
 * network request whose ResponseListener parses the JSON and answers through reply or complete
 * under that same key. The public method then returns the cast result or turns the
 * ExecutionException into its own checked exception. attach must run before any public method,
 * because it is the only place where session and useCase are set. Around each runOperation call,
 * presenter.onFailed(session) runs first and presenter.onLoaded(session) runs in finally, so
 * onLoaded follows both success and failure.
 */
package com.selmelor.dralerel.mfp;

import android.content.Context;

import com.selmelor.dralerel.model.ApplicationDetails;
import com.selmelor.dralerel.model.ApplicationSummary;
import com.selmelor.dralerel.model.CategoryGroup;
import com.selmelor.dralerel.model.CategoryItem;
import com.selmelor.dralerel.model.PhoneContact;
import com.selmelor.dralerel.model.StringPair;
import com.selmelor.dralerel.uc.DuplicateRequestException;
import com.selmelor.dralerel.uc.GetRequestCategoriesException;
import com.selmelor.dralerel.uc.RetrieveSRTopicsException;
import com.bridenix.banking.ResponseListener;
import com.bridenix.uc.SubmittingRequestException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import app.context.Biller;
import app.context.DefaultPayee;
import app.context.Payee;
import app.core2.ApiRequestTracker;
import app.core2.BillerRegistry;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.usecase.DataCallback;
import app.usecase2.RequestService;
import app.usecase2.RequestSubmitUseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.OnHoldException;

import app.bank.BankPayee;

import app.navigation.NavigationTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequestUseCase implements RequestService.ServiceRequestManager<FlowState, StringPair>,
        RequestSubmitUseCase.RequestManager<FlowState> {

    /**
     * Operation keys: each passes a distinct index from 1 to 6, together with this class, to
     * InstanceIdStore.loadOrCreateUuid. Every runOperation call and the reply or complete that
     * answers it use the same key.
     */
    public static final UUID SUBMIT_REQUEST_ID = InstanceIdStore.loadOrCreateUuid(1, ServiceRequestUseCase.class);
    public static final UUID CATEGORIES_ID = InstanceIdStore.loadOrCreateUuid(2, ServiceRequestUseCase.class);
    public static final UUID BANKS_ID = InstanceIdStore.loadOrCreateUuid(3, ServiceRequestUseCase.class);
    public static final UUID REASONS_ID = InstanceIdStore.loadOrCreateUuid(4, ServiceRequestUseCase.class);
    public static final UUID CUSTOMER_SERVICE_ID = InstanceIdStore.loadOrCreateUuid(5, ServiceRequestUseCase.class);
    public static final UUID SR_TOPICS_ID = InstanceIdStore.loadOrCreateUuid(6, ServiceRequestUseCase.class);
    /**
     * Used only to read the current language through LocaleUtils when localized JSON keys are
     * chosen.
     */
    public final Context context;
    /**
     * Receives onFailed before and onLoaded after each operation. It is set in the constructor,
     * but because it is public it can be reassigned.
     */
    public DataCallback<FlowState> presenter;
    /**
     * session and useCase stay null until attach runs, and every public operation dereferences
     * both of them.
     */
    public FlowState session;
    public Presenter useCase;


    public ServiceRequestUseCase(Context context, DataCallback<FlowState> dataCallback) {
        this.context = context;
        this.presenter = dataCallback;
    }

    /**
     * Runs fetchCategories under CATEGORIES_ID and casts the result to the list of groups that the
     * fetch replies with. An ExecutionException from runOperation becomes a
     * GetRequestCategoriesException.
     */
    @Override
    public List<CategoryGroup> getCategories() throws GetRequestCategoriesException, UndoException, InterruptedException {
        presenter.onFailed(session);
        try {
            return (List<CategoryGroup>) useCase.runOperation(this, CATEGORIES_ID, this::fetchCategories);
        } catch (ExecutionException e) {
            throw new GetRequestCategoriesException(e);
        } finally {
            presenter.onLoaded(session);
        }
    }

    /**
     * Builds a three-level tree. Each top-level group holds its subCategories as children, and
     * each child holds its own subCategories as grandchildren. Texts come from the English keys
     * when the language is "en" and from the Ar-suffixed keys for any other language.
     */
    private void fetchCategories() {
        new GetRequestCategoriesRequest(new ResponseListener() {

            @Override
            public void onError(Exception e) {
                // Network errors are replied unchanged under CATEGORIES_ID.
                getUseCase(ServiceRequestUseCase.this).reply(CATEGORIES_ID, e);
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                List<CategoryGroup> items = new ArrayList<>();
                try {
                    String lang = LocaleUtils.getLanguage(getContext(ServiceRequestUseCase.this));
                    JSONArray array = JsonFields.getValue(response, "array", new JSONArray());
                    // An empty or absent array is answered with a GetRequestCategoriesException
                    // instead of an empty list, so any list this method replies holds at least one
                    // group.
                    if (array.length() == 0) {
                        useCase.reply(CATEGORIES_ID, new GetRequestCategoriesException(new Exception()));
                    } else {
                        for (int i = 0; i  < array.length(); i ++) {
                            JSONObject categoryGroupJsonObject = array.getJSONObject(i);
                            CategoryGroup categoryGroup = new CategoryGroup(
                                    JsonFields.getValue(categoryGroupJsonObject, "categoryId", ""),
                                    JsonFields.getValue(categoryGroupJsonObject, "en".equals(lang) ? "categoryName" : "categoryNameAr", "")
                            );
                            // The group's description is taken from documentPath, or
                            // documentPathAr when the language is not "en", with "" passed as the
                            // fallback.
                            categoryGroup.description = JsonFields.getValue(categoryGroupJsonObject,
                                    "en".equals(lang) ? "documentPath" : "documentPathAr", "");
                            JSONArray subCategoryGroupJsonArray =
                                    JsonFields.getValue(categoryGroupJsonObject, "subCategories", new JSONArray());
                            ArrayList<CategoryItem> children = new ArrayList<>();
                            // An absent or empty subCategories array still leaves an empty,
                            // non-null children list; the nested level works the same way.
                            if (subCategoryGroupJsonArray.length() > 0) {
                                for (int j = 0; j < subCategoryGroupJsonArray.length(); j++) {
                                    JSONObject jsonObject1 = subCategoryGroupJsonArray.getJSONObject(j);
                                    CategoryItem child = new CategoryItem(
                                            JsonFields.getValue(jsonObject1, "subCategoryId", ""),
                                            JsonFields.getValue(jsonObject1, "en".equals(lang) ? "subCategoryName" : "subCategoryNameAr", "")
                                    );
                                    JSONArray subCategoryJsonArray =
                                            JsonFields.getValue(jsonObject1, "subCategories", new JSONArray());
                                    ArrayList<CategoryItem> subChildren = new ArrayList<>();
                                    if (subCategoryJsonArray.length() > 0) {
                                        for (int k = 0; k < subCategoryJsonArray.length(); k++) {
                                            JSONObject subCategoryJsonObject = subCategoryJsonArray.getJSONObject(k);
                                            CategoryItem subChild = new CategoryItem(
                                                    JsonFields.getValue(subCategoryJsonObject, "subCategoryId", ""),
                                                    JsonFields.getValue(subCategoryJsonObject, "en".equals(lang) ? "subCategoryName" : "subCategoryNameAr", "")
                                            );
                                            // isBankRequired is stored in selected, with false as
                                            // the fallback. Only the third level of the tree reads
                                            // this flag.
                                            subChild.selected = JsonFields.getValue(subCategoryJsonObject,
                                                    "isBankRequired", Boolean.FALSE).booleanValue();
                                            subChildren.add(subChild);
                                        }
                                    }
                                    child.children = subChildren;
                                    children.add(child);
                                }
                            }
                            categoryGroup.children = children;
                            items.add(categoryGroup);
                        }
                        // Groups are reordered by compareTo on getCode() after all of them are
                        // parsed, so the server's order is not kept.
                        Collections.sort(items, (lhs, rhs) -> lhs.getCode().compareTo(rhs.getCode()));
                        useCase.reply(CATEGORIES_ID, items);
                    }
                } catch (JSONException e) {
                    // A JSONException during parsing is replied under the same key, and any groups
                    // built so far are discarded.
                    getUseCase(ServiceRequestUseCase.this).reply(CATEGORIES_ID, e);
                }
            }
        }).execute();
    }


    /**
     * Loads the service-request topics by running fetchSrTopics under SR_TOPICS_ID. The topics
     * reach callers through BillerRegistry rather than a return value. The cause of an
     * ExecutionException, not the exception itself, is wrapped in RetrieveSRTopicsException.
     */
    @Override
    public void submitRequest() throws InterruptedException, ManagerException, UndoException, RetrieveSRTopicsException {
        presenter.onFailed(session);

        try {
            useCase.runOperation(this, SR_TOPICS_ID, this::fetchSrTopics);

        } catch (ExecutionException e) {
            throw new RetrieveSRTopicsException(e.getCause());
        } finally {
            presenter.onLoaded(session);
        }

    }

    private void fetchSrTopics() {
        new SRTopicsRequest(new ResponseListener() {

            @Override
            public void onError(Exception e) {
                getUseCase(ServiceRequestUseCase.this).reply(SR_TOPICS_ID, e);
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                try {
                    String lang = LocaleUtils.getLanguage(getContext(ServiceRequestUseCase.this));

                    ArrayList<Biller> billers = new ArrayList<>();

                    // data is read as a Gson JsonArray. Each element is turned back into an
                    // org.json JSONObject through toString, so the same JsonFields helpers can
                    // read it.
                    JsonArray array = JsonFields.getValue(response, "data", new JsonArray());

                    for (int i = 0; i < array.size(); i++) {
                        JsonElement jsonObject = array.get(i).getAsJsonObject();
                        JSONObject json = new JSONObject(jsonObject.toString());

                        // A missing sr_ID gets a fresh random UUID, and a missing sr_defaultValue
                        // gets another one. As a result, shouldOpenBiller is true only when
                        // sr_enValue equals a supplied sr_defaultValue. For example, "Card" with
                        // "Card" gives true, while "Card" with no default gives false.
                        String srID = JsonFields.getValue(json, "sr_ID", UUID.randomUUID().toString());
                        String en = JsonFields.getValue(json, "sr_enValue", "");
                        String otherDefault = JsonFields.getValue(json, "sr_defaultValue", UUID.randomUUID().toString());
                        boolean shouldOpenBiller = en.equals(otherDefault);

                        // The displayed name is sr_enValue for "en" and sr_arValue otherwise.
                        // sr_featureID goes through Integer.parseInt with "0" as the fallback, so
                        // a missing value gives 0. The fourth argument is true when sr_isOnline
                        // equals "no" ignoring case, and a missing value also counts as "no".
                        Biller biller = new Biller(srID, "en".equals(lang) ? en : JsonFields.getValue(json, "sr_arValue", ""),
                                Integer.parseInt(JsonFields.getValue(json, "sr_featureID", "0")),
                                "no".equalsIgnoreCase(JsonFields.getValue(json, "sr_isOnline", "no")),
                                shouldOpenBiller);
                        billers.add(biller);
                    }

                    // setBillers runs only after every element has parsed, so a JSONException
                    // partway through skips it.
                    BillerRegistry.getInstance().setBillers(billers);
                } catch (JSONException e) {
                    e.getMessage();
                    getUseCase(ServiceRequestUseCase.this).reply(SR_TOPICS_ID, e);
                }

                // Success carries no value: complete ends the operation, and submitRequest
                // discards the result of runOperation.
                getUseCase(ServiceRequestUseCase.this).complete(SR_TOPICS_ID);
            }
        }).execute();
    }


    /**
     * Static accessors that read the instance's useCase and context fields. The anonymous
     * listeners use these and the plain fields interchangeably, and both reach the same outer
     * instance.
     */
    public static Presenter getUseCase(ServiceRequestUseCase instance) {
        return instance.useCase;
    }

    /**
     * @return the key of the service request submission.
     */
    public static UUID getSubmitRequestId() {
        return SUBMIT_REQUEST_ID;
    }
    /**
     * @return the key of the request categories lookup.
     */
    public static UUID getCategoriesId() {
        return CATEGORIES_ID;
    }

    /**
     * @return the key of the bank list lookup.
     */
    public static UUID getBanksId() {
        return BANKS_ID;
    }

    /**
     * @return the key of the reasons-to-leave lookup.
     */
    public static UUID getReasonsId() {
        return REASONS_ID;
    }

    /**
     * @return the key of the customer service request submission.
     */
    public static UUID getCustomerServiceId() {
        return CUSTOMER_SERVICE_ID;
    }

    /**
     * @return the key of the service request topics lookup.
     */
    public static UUID getSrTopicsId() {
        return SR_TOPICS_ID;
    }

    public static Context getContext(ServiceRequestUseCase instance) {
        return instance.context;
    }

    /**
     * Stores the session and Presenter that every operation uses. A later call replaces both for
     * all subsequent operations.
     */
    @Override
    public void attach(FlowState session, Presenter useCase) {
        this.session = session;
        this.useCase = useCase;
    }

    /**
     * onComplete, onAbort and onUndo are empty, so the attached session and useCase remain set
     * after any of them runs.
     */
    @Override
    public void onComplete(FlowState session) {

    }

    @Override
    public void onAbort(FlowState session) {

    }

    @Override
    public void onUndo(NavigationTarget target, boolean forward) {

    }

    /**
     * Returns the bank list: it runs fetchBankDetails under BANKS_ID and casts the reply to
     * List<Payee>. An ExecutionException is wrapped whole in a ManagerException.
     */
    @Override
    public List<Payee> getAttachments() throws UndoException, InterruptedException, ManagerException {
        presenter.onFailed(session);

        try {
            return (List<Payee>) useCase.runOperation(this, BANKS_ID, this::fetchBankDetails);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            presenter.onLoaded(session);
        }
    }

    private void fetchBankDetails() {
        new GetBankDetailsRequest(new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getUseCase(ServiceRequestUseCase.this).reply(BANKS_ID, e);
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                List banks = new ArrayList<>();
                try {
                    JSONArray array = JsonFields.getValue(response, "array", new JSONArray());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // Each bank is a DefaultPayee filled through its BankPayee fields;
                        // missing fields become empty strings.
                        BankPayee bank = new DefaultPayee();
                        bank.bankId = JsonFields.getValue(jsonObject, "bankID", "");
                        bank.bankName = JsonFields.getValue(jsonObject, "bankName", "");
                        bank.bankCode = JsonFields.getValue(jsonObject, "bankCode", "");
                        bank.ibanBankCode = JsonFields.getValue(jsonObject, "ibanBankCode", "");
                        bank.bankSwiftCode = JsonFields.getValue(jsonObject, "bankSwiftCode", "");
                        banks.add(bank);
                    }
                    // Banks are reordered by compareTo on Payee.getName() after parsing, so the
                    // server's order is not kept.
                    Collections.sort(banks, (Payee lhs, Payee rhs) -> lhs.getName().compareTo(rhs.getName()));
                    getUseCase(ServiceRequestUseCase.this).reply(BANKS_ID, banks);
                } catch (JSONException e) {
                    getUseCase(ServiceRequestUseCase.this).reply(BANKS_ID, e);
                }
            }
        }).execute();
    }

    /**
     * Submits the phone and mail request only when session.getCode() is 2001, after setting the
     * tracker's operation type to 16. For any other code the method returns without a network
     * call, presenter callback or exception.
     */
    @Override
    public void recordRequest(StringPair srPhoneMailContacts) throws InterruptedException, ManagerException, UndoException, DeniedException, OnHoldException, GenericException {
        if (session.getCode() == 2001) {
            presenter.onFailed(session);
            ApiRequestTracker.getInstance().setOperationType(16);

            try {
                useCase.runOperation(this, SUBMIT_REQUEST_ID, () -> sendServiceRequest(srPhoneMailContacts));
            } catch (ExecutionException e) {
                // Because the listener rewraps failures, their type shows in the cause.
                // DeniedException, OnHoldException and GenericException causes are rethrown as
                // they are, and any other cause is wrapped in a ManagerException.
                if (e.getCause() instanceof DeniedException) {
                    throw (DeniedException) e.getCause();
                } else if (e.getCause() instanceof OnHoldException) {
                    throw (OnHoldException) e.getCause();
                } else if (e.getCause() instanceof GenericException) {
                    throw (GenericException) e.getCause();
                } else {
                    throw new ManagerException(e.getCause());
                }
            } finally {
                presenter.onLoaded(session);
            }
        } else if (session.getCode() != 2006) {
            session.getCode();
        }
    }

    /**
     * Runs fetchReasons under REASONS_ID and returns the sorted list it replies. Failures become a
     * ManagerException that wraps the ExecutionException.
     */
    @Override
    public List<ApplicationSummary> getReasons() throws UndoException, InterruptedException, ManagerException {
        presenter.onFailed(session);

        try {
            return (List<ApplicationSummary>) useCase.runOperation(this, REASONS_ID, this::fetchReasons);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            presenter.onLoaded(session);
        }
    }

    private void fetchReasons() {
        new GetReasonsToLeaveRequest(new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getUseCase(ServiceRequestUseCase.this).reply(REASONS_ID, e);
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                List<ApplicationSummary> reasons = new ArrayList<>();
                String lang = LocaleUtils.getLanguage(getContext(ServiceRequestUseCase.this));
                try {
                    JSONArray array = JsonFields.getValue(response, "array", new JSONArray());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // The first argument is always the reasonToLeave value, whatever the
                        // language. Only the second switches to reasonToLeave_Ar when the language
                        // is not "en".
                        ApplicationSummary summary = new ApplicationSummary(
                                JsonFields.getValue(jsonObject, "reasonToLeave", ""),
                                JsonFields.getValue(jsonObject, "en".equals(lang) ? "reasonToLeave" : "reasonToLeave_Ar", "")
                        );
                        reasons.add(summary);
                    }
                    // Reasons are reordered by compareTo on getDescription(), so the server's
                    // order is not kept.
                    Collections.sort(reasons, (lhs, rhs) -> lhs.getDescription().compareTo(rhs.getDescription()));
                    useCase.reply(REASONS_ID, reasons);
                } catch (JSONException e) {
                    useCase.reply(REASONS_ID, e);
                }
            }
        }).execute();
    }

    /**
     * Sends a customer service request under CUSTOMER_SERVICE_ID and returns the serviceRequestNo
     * string replied on success. A DuplicateRequestException cause is rethrown as it is, and any
     * other failure is wrapped, together with the ExecutionException, in a
     * SubmittingRequestException.
     */
    @Override
    public String submitRequest(ApplicationDetails details) throws UndoException, InterruptedException, SubmittingRequestException, DuplicateRequestException {
        presenter.onFailed(session);

        try {
            return (String) useCase.runOperation(this, CUSTOMER_SERVICE_ID, () -> {
                submitCustomerServiceRequest(details);
            });
        } catch (ExecutionException e) {
            if (e.getCause() instanceof DuplicateRequestException) {
                throw (DuplicateRequestException) e.getCause();
            } else {
                throw new SubmittingRequestException(e);
            }
        } finally {
            presenter.onLoaded(session);
        }
    }

    private void submitCustomerServiceRequest(ApplicationDetails applicationDetails) {
        new CustomerServiceRequest(applicationDetails, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                // When the listener's exception has a DuplicateRequestException cause, a new
                // DuplicateRequestException wrapping it is replied, so submitRequest can recognise
                // the failure by its type. Other errors are replied unchanged.
                if (e.getCause() instanceof DuplicateRequestException) {
                    getUseCase(ServiceRequestUseCase.this).reply(CUSTOMER_SERVICE_ID, new DuplicateRequestException(e));
                } else {
                    getUseCase(ServiceRequestUseCase.this).reply(CUSTOMER_SERVICE_ID, e);
                }
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                try {
                    // "" is passed as the fallback, so a response without serviceRequestNo yields
                    // an empty number instead of an error.
                    String srNumber = JsonFields.getValue(response, "serviceRequestNo", "");
                    useCase.reply(CUSTOMER_SERVICE_ID, srNumber);
                } catch (JSONException e) {
                    useCase.reply(CUSTOMER_SERVICE_ID, e);
                }
            }
        }).execute();
    }

    /**
     * The StringPair argument is cast to PhoneContact, so callers of recordRequest must pass a
     * PhoneContact, or the cast throws ClassCastException.
     */
    private void sendServiceRequest(StringPair srPhoneMailContacts) {
        new ServiceRequest((PhoneContact) srPhoneMailContacts, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                // Each known cause type is rewrapped in a new exception of that same type, so the
                // instanceof checks in recordRequest find it. For example, a cause of type
                // OnHoldException is replied as new OnHoldException(e).
                if (e.getCause() instanceof DeniedException) {
                    getUseCase(ServiceRequestUseCase.this).reply(SUBMIT_REQUEST_ID, new DeniedException(e));
                } else if (e.getCause() instanceof OnHoldException) {
                    getUseCase(ServiceRequestUseCase.this).reply(SUBMIT_REQUEST_ID, new OnHoldException(e));
                } else if (e.getCause() instanceof GenericException) {
                    getUseCase(ServiceRequestUseCase.this).reply(SUBMIT_REQUEST_ID, new GenericException(e));
                } else {
                    getUseCase(ServiceRequestUseCase.this).reply(SUBMIT_REQUEST_ID, e);
                }
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                // The response body is not read; complete alone ends the operation, and
                // recordRequest ignores the result.
                getUseCase(ServiceRequestUseCase.this).complete(SUBMIT_REQUEST_ID);
            }
        }).execute();
    }
}

/*
 * Serves beneficiary, bill, country, relationship and transfer-history use cases by sending remote
 * requests and keeping the results in a shared in-memory store. Each public operation passes a
 * request to the presenter's runOperation under one of the fixed UUID keys, and the request's
 * listener later answers under that same key, with reply (data or an error) or with complete.
 * Successful JSON payloads become Beneficiary, Bill, Country, CodeLabel and Transaction objects.
 * List loads clear and refill the store, adds append to it and deletes remove from it. attach must
 * run before any operation, because it supplies the presenter and the view whose code picks
 * branches in refreshBeneficiaries, getBeneficiaries and applyChanges.
 */
package com.bridenix.banking;

import android.content.Context;

import com.bridenix.mfp.beneficiary.AddBeneficiaryRequest;
import com.bridenix.mfp.beneficiary.GetBeneficiariesRequest;
import com.bridenix.mfp.beneficiary.GetBeneficiaryHistoryRequest;
import com.bridenix.mfp.beneficiary.GetRelationshipsRequest;
import com.bridenix.mfp.beneficiary.GetSupportedCountriesRequest;
import com.bridenix.mfp.beneficiary.ManageBeneficiaryRequest;
import com.bridenix.mfp.billers.AddBillRequest;
import com.bridenix.mfp.billers.GetBillsRequest;
import com.bridenix.mfp.billers.ManageBillRequest;
import com.bridenix.model.IntraBeneficiary;
import com.bridenix.model.OtherBeneficiary;
import com.bridenix.model.TextField;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import app.bank.BankPayee;
import app.context.BeneficiaryDraft;
import app.context.CodeLabel;
import app.context.DefaultPayee;
import app.context.Payee;
import app.core2.BeneficiaryImageUtils;
import app.core2.BillUtils;
import app.core2.CountryRegistry;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.flow2.LocaleUtils;
import app.json.JsonFields;
import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.Country;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.AddBeneficiaryUseCase;
import lib.ibm.uc.BeneficiaryUseCase;
import lib.ibm.uc.InvalidIbanException;
import lib.ibm.uc.LoadBeneficiariesUseCase;
import lib.ibm.uc.LoadCountriesException;
import lib.ibm.uc.LoadRelationshipsException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import app.navigation.NavigationTarget;
import app.usecase.ActivateBeneficiary;
import app.usecase.DataCallback;
import app.usecase.LoadBeneficiaryDetails;

import org.apache.commons.lang3.Range;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryRepository
        implements LoadBeneficiariesUseCase.BeneficiariesSource<FlowState>,
        AddBeneficiaryUseCase.BeneficiaryDataSource<FlowState>,
        ActivateBeneficiary.BeneficiaryManager<FlowState>,
        BeneficiaryUseCase.BeneficiaryService<FlowState>,
        SaveBeneficiaryUseCase.BeneficiaryUpdater<FlowState>,
        LoadBeneficiaryDetails.BeneficiaryManager<FlowState>,
        BillDetailsViewModel.BillFinder {

    /**
     * Each key comes from InstanceIdStore with its own index from 1 to 15 and this class. An
     * operation starts with runOperation under one key, and its listener must reply or complete
     * under that same key. A listener that answered under a different key would not be matched to
     * the operation that started it.
     */
    public static final UUID reservedKeyOne = InstanceIdStore.loadOrCreateUuid(1, BeneficiaryRepository.class);
    public static final UUID addBeneficiaryKey = InstanceIdStore.loadOrCreateUuid(2, BeneficiaryRepository.class);
    public static final UUID editBeneficiaryKey = InstanceIdStore.loadOrCreateUuid(3, BeneficiaryRepository.class);
    public static final UUID deleteBeneficiaryKey = InstanceIdStore.loadOrCreateUuid(4, BeneficiaryRepository.class);
    public static final UUID loadBeneficiariesKey = InstanceIdStore.loadOrCreateUuid(5, BeneficiaryRepository.class);
    public static final UUID editBeneficiaryFavouriteKey = InstanceIdStore.loadOrCreateUuid(6, BeneficiaryRepository.class);
    public static final UUID addBillKey = InstanceIdStore.loadOrCreateUuid(7, BeneficiaryRepository.class);
    public static final UUID updateBillAliasKey = InstanceIdStore.loadOrCreateUuid(8, BeneficiaryRepository.class);
    public static final UUID deleteBillKey = InstanceIdStore.loadOrCreateUuid(9, BeneficiaryRepository.class);
    public static final UUID loadBillsKey = InstanceIdStore.loadOrCreateUuid(10, BeneficiaryRepository.class);
    public static final UUID updateBillFavouriteKey = InstanceIdStore.loadOrCreateUuid(11, BeneficiaryRepository.class);
    public static final UUID reservedKeyTwelve = InstanceIdStore.loadOrCreateUuid(12, BeneficiaryRepository.class);


    public static final UUID loadBeneficiaryHistoryKey = InstanceIdStore.loadOrCreateUuid(13, BeneficiaryRepository.class);
    public static final UUID loadCountriesKey = InstanceIdStore.loadOrCreateUuid(14, BeneficiaryRepository.class);
    public static final UUID loadRelationshipsKey = InstanceIdStore.loadOrCreateUuid(15, BeneficiaryRepository.class);

    public final Context context;
    /**
     * The store is shared with the listeners. They reach it through getStore or the field and
     * change its lists from the response callbacks, so readers of these lists see the changes made
     * by completed requests.
     */
    public final BeneficiaryStore store;
    /**
     * Several operations call onFailed before they start a request and onLoaded in a finally
     * block. The pair therefore brackets the whole runOperation call, whether it returns or
     * throws.
     */
    public DataCallback<FlowState> loadingTracker;
    /**
     * Null until attach is called. Every operation and every listener callback dereferences it, so
     * calling any of them before attach throws a NullPointerException.
     */
    public Presenter useCaseExecutor;
    public Payee userProfile;
    /**
     * Set only by attach. Its getCode value picks the branch in refreshBeneficiaries,
     * getBeneficiaries and applyChanges, and it is passed to the loading tracker.
     */
    public FlowState view;

    /**
     * Takes the store, context, profile and tracker. The presenter and view are not set here and
     * arrive later through attach.
     */
    @Inject
    public BeneficiaryRepository(BeneficiaryStore store, Context context, Payee userProfile, DataCallback<FlowState> loadingTracker) {
        this.store = store;
        this.context = context;
        this.userProfile = userProfile;
        this.loadingTracker = loadingTracker;
    }

    /**
     * Sends an ADD request built from the beneficiary's country, currency, name, IBAN, number,
     * BIC, dial code, first address line, balance code and branch code. On success it overwrites
     * the same object with the server's values and adds it to the store. It runs inside
     * runOperation under addBeneficiaryKey.
     */
    private void addBeneficiaryRemotely(final Beneficiary beneficiary) {
        new AddBeneficiaryRequest(
                "ADD",
                beneficiary.getCountry().getLongName(),
                beneficiary.getCurrency().getCurrencyCode(),
                beneficiary.getName(),
                beneficiary.getIban(),
                beneficiary.getNumber(),
                beneficiary.getLimits().getBic(),
                beneficiary.getCountry().getDialCode(),
                beneficiary.getLimits().getAddress().getLine1(),
                beneficiary.getBalanceInfo().getCode(),
                beneficiary.getBranchCode(),
                new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        // When the error's cause is an InvalidIbanException, a fresh
                        // InvalidIbanException is replied, which addBeneficiary recognises in its
                        // catch. Any other error is replied unchanged.
                        if (error.getCause() instanceof InvalidIbanException) {
                            getUseCaseExecutor(BeneficiaryRepository.this)
                                    .reply(addBeneficiaryKey, new InvalidIbanException());
                        } else {
                            getUseCaseExecutor(BeneficiaryRepository.this)
                                    .reply(addBeneficiaryKey, error);
                        }
                    }

                    @Override
                    public void onSuccess(int status, JSONObject payload) {
                        try {
                            JSONObject accountDetails = JsonFields.getValue(payload, "accountDetails",
                                    new JSONObject());
                            String accountNumber = JsonFields.getValue(accountDetails, "accountNumber", "");
                            String iban = JsonFields.getValue(accountDetails, "IBAN", "");
                            Currency currency = JsonFields.getCurrency(accountDetails, "currency", BankAccount.DEFAULT_CURRENCY);
                            beneficiary.setId(JsonFields.getValue(payload, "beneficiaryID", ""));
                            // The description takes the account number and falls back to the IBAN
                            // only when the account number is empty. For example, an account
                            // number of "" with a non-empty IBAN gives the IBAN as the
                            // description.
                            beneficiary.setDescription(accountNumber.isEmpty() ? iban : accountNumber);
                            beneficiary.setBankName(iban);
                            beneficiary.setCurrency(currency);
                            beneficiary.setName(JsonFields.getValue(payload, "name", ""));
                            beneficiary.setPending(JsonFields.getValue(payload, "favourite", Boolean.FALSE).booleanValue());
                            beneficiary.setNickname(JsonFields.getValue(payload, "alias", ""));
                            JSONObject bankDetails = JsonFields.getValue(payload, "bankDetails",
                                    new JSONObject());
                            String iso2 = JsonFields.getValue(payload, "countryCode", "");
                            // The static helper forwards to resolveCountry, so deletable
                            // beneficiaries get the profile's country and all others get a
                            // registry lookup by the payload's countryCode.
                            Country country = resolveCountryFor(BeneficiaryRepository.this, beneficiary, iso2);
                            BankPayee details = createBankDetailsFor(BeneficiaryRepository.this, beneficiary, country, iban);
                            details.setBic(JsonFields.getValue(bankDetails, "bic", ""));
                            Address address = new Address();
                            address.line1 = JsonFields.getValue(bankDetails, "address", "");
                            details.setAddress(address);
                            beneficiary.setLimits(details);
                            beneficiary.setVerified(BeneficiaryRepository.this.userProfile.getCountry().equals(country));
                            beneficiary.setFavorite(BeneficiaryImageUtils.isCode73(iban));
                            details.setCountry(country);
                            String status2 = JsonFields.getValue(payload, "activationStatus", "");
                            // Only an activationStatus equal to ACTIVE, ignoring case, marks the
                            // beneficiary active. Unlike the list load, this path adds the
                            // beneficiary to the store whatever its status is.
                            beneficiary.setActive(status2.equalsIgnoreCase("ACTIVE"));
                            store.beneficiaries.add(beneficiary);
                            // The image is saved only when a category code is set. The store
                            // already holds the beneficiary before this step, and complete runs
                            // after it.
                            if (beneficiary.getCategoryCode() != null)
                                BeneficiaryImageUtils
                                        .saveImageAsync(context, beneficiary.getCategoryCode(),
                                                beneficiary.getIban());
                            useCaseExecutor.complete(addBeneficiaryKey);
                        } catch (JSONException e) {
                            getUseCaseExecutor(BeneficiaryRepository.this)
                                    .reply(addBeneficiaryKey, e);
                        }
                    }
                }).execute();
    }


    /**
     * Returns an IntraBeneficiary when the profile reports support for the given IBAN, and an
     * OtherBeneficiary otherwise. The list load uses it to choose the subclass for each entry.
     */
    public final Beneficiary createBeneficiary(String iban) {
        if (userProfile.supportsCountry(iban)) {
            return new IntraBeneficiary();
        }
        return new OtherBeneficiary();
    }

    /**
     * A deletable beneficiary always resolves to the profile's country, and the iso2 code is
     * ignored. Any other beneficiary is looked up in the CountryRegistry by the iso2 code.
     */
    public final Country resolveCountry(Beneficiary beneficiary, String iso2) {
        return beneficiary.isDeletable() ? userProfile.getCountry() : CountryRegistry
                .getInstance().getCountryByIso2(context, iso2);
    }

    /**
     * For a deletable beneficiary this returns the user profile itself, cast to BankPayee. A
     * profile that is not a BankPayee throws a ClassCastException. Callers then set the BIC,
     * address and country on the returned object, so in that case those values are written onto
     * the profile.
     */
    public final BankPayee createBankDetails(Beneficiary beneficiary, Country country, String iban) {
        if (beneficiary.isDeletable()) {
            return (BankPayee) userProfile;
        }
        BankPayee details = new DefaultPayee();
        // The bank name is filled only when the country is non-null and equals the profile's
        // country. For example, a null country, or a country other than the profile's, gives an
        // empty bank name.
        details.bankName = country != null && country.equals(userProfile.getCountry())
                ? BeneficiaryImageUtils.getCategoryName(context, iban) : "";
        return details;
    }

    /**
     * A status equal to TRANSFER_REQUEST_SUBMITTED, ignoring case, maps to SETTLED. Every other
     * string, the empty string included, maps to REJECTED. A null status throws a
     * NullPointerException.
     */
    public final Transaction.Status toTransactionStatus(String status) {
        if (status.equalsIgnoreCase("TRANSFER_REQUEST_SUBMITTED")) {
            return Transaction.Status.SETTLED;
        }
        return Transaction.Status.REJECTED;
    }

    /**
     * Sends a ManageBillRequest with the issuer id and bill id. It runs inside runOperation under
     * deleteBillKey, and on success it removes the beneficiary from the store's bill list.
     */
    private void deleteBillRemotely(final Bill bill, final Beneficiary beneficiary) {
        new ManageBillRequest(bill.getIssuer().getId(), bill.getId(), new ResponseListener() {
            @Override
            public void onError(Exception error) {
                getUseCaseExecutor(BeneficiaryRepository.this)
                        .reply(deleteBillKey, error);
            }

            @Override
            public void onSuccess(int status, JSONObject payload) {
                // The store's bill list is changed only after the server confirms the delete, so a
                // failed request leaves the list untouched.
                getStore(BeneficiaryRepository.this).bills.remove(beneficiary);
                useCaseExecutor.complete(deleteBillKey);
            }
        }).execute();
    }

    /**
     * Sends a DLT request. A failure is wrapped in a ManagerException before the reply, and a
     * success removes the beneficiary from the store's list.
     */
    private void deleteBeneficiaryRemotely(final Beneficiary beneficiary) {
        new ManageBeneficiaryRequest(beneficiary.getId(), "DLT", beneficiary.getName(),
                beneficiary.getIban(), beneficiary.getBranchCode(), beneficiary.isFavorite(), new ResponseListener() {
            @Override
            public void onError(Exception error) {
                getUseCaseExecutor(BeneficiaryRepository.this)
                        .reply(deleteBeneficiaryKey, new ManagerException(error));
            }

            @Override
            public void onSuccess(int status, JSONObject payload) {
                getStore(BeneficiaryRepository.this).beneficiaries.remove(beneficiary);
                useCaseExecutor.complete(deleteBeneficiaryKey);
            }
        }).execute();
    }

    /**
     * Fetches the bill associations, replaces the store's bill list with them, and replies with
     * that list. An ExecutionException from runOperation is rethrown as a ManagerException.
     */
    public final void loadBills() throws ManagerException, UndoException, InterruptedException {
        loadingTracker.onFailed(view);
        try {
            useCaseExecutor.runOperation(this, loadBillsKey, (new GetBillsRequest(new ResponseListener() {
                @Override
                public void onError(Exception error) {
                    getUseCaseExecutor(BeneficiaryRepository.this)
                            .reply(loadBillsKey, error);
                }

                @Override
                public void onSuccess(int status, JSONObject payload) {
                    try {
                        // The list is cleared before parsing. If parsing fails partway, the list
                        // keeps only the bills added before the failure.
                        getStore(BeneficiaryRepository.this).bills.clear();
                        JSONArray associationsList = JsonFields.getValue(payload, "associationsList",
                                new JSONArray());
                        for (int i = 0; i < associationsList.length(); i++) {
                            Bill bill = new Bill();
                            bill.billingAccount = UUID.randomUUID().toString();
                            JSONObject o = (JSONObject) associationsList.get(i);
                            String billingAccount = JsonFields.getValue(o,
                                    "billingAccount", "");
                            bill.billingAccount = billingAccount;

                            Bill.BillCategory category = new Bill.BillCategory();
                            // The BillerType value becomes the category id, and the category name
                            // and icon URI are both resolved from it through BillUtils.
                            String categoryType = JsonFields.getValue(o, "BillerType",
                                    "");
                            category.id = categoryType;
                            String categoryName = BillUtils
                                    .getCategoryName(context, categoryType);
                            category.name = categoryName;
                            String iconUrl = BillUtils
                                    .getCategoryIconUri(context, category.id);
                            category.code = iconUrl;
                            bill.category = category;

                            Bill.BillIssuer issuer = new Bill.BillIssuer();
                            String issuerId = JsonFields.getValue(o, "billerID",
                                    "");
                            issuer.label = issuerId;
                            String issuerName = JsonFields.getValue(o,
                                    "billerName", "");
                            issuer.type = issuerName;
                            bill.issuer = issuer;

                            bill.details = new Bill.BillDetails();

                            String alias = JsonFields.getValue(o, "alias", "");
                            bill.setAlias(alias);

                            TextField entry = new TextField();
                            entry.value = bill.billingAccount;
                            bill.addEntry(0, entry);

                            // The bill id and the first text entry both equal the billingAccount
                            // from the payload, or "" when it is absent. This is why findBill
                            // matches bills by billing account.
                            bill.setId(bill.billingAccount);

                            // A missing currency falls back to the profile's currency here,
                            // whereas beneficiaries fall back to BankAccount.DEFAULT_CURRENCY.
                            Currency currency = JsonFields.getCurrency(o,
                                    "currency", userProfile.getCurrency());
                            bill.setCurrency(currency);

                            boolean favorite = JsonFields.getValue(o, "favourite",
                                    Boolean.FALSE).booleanValue();
                            bill.linked = favorite;
                            store.bills.add(bill);
                        }

                        // The reply carries the store's own list, not a copy, so a later load or
                        // delete changes what the receiver holds.
                        useCaseExecutor.reply(loadBillsKey, store.bills);
                    } catch (JSONException e) {
                        getUseCaseExecutor(BeneficiaryRepository.this)
                                .reply(loadBillsKey, e);
                    }
                }
            }))::execute);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            loadingTracker.onLoaded(view);
        }

    }

    /**
     * Fetches the beneficiary list, rebuilds store.beneficiaries from it, and replies with that
     * list. A JSON failure replies with the exception in place of the list.
     */
    public final void loadBeneficiaries() throws ManagerException, UndoException,
            InterruptedException {
        loadingTracker.onFailed(view);
        try {
            useCaseExecutor.runOperation(this, loadBeneficiariesKey, (new
                    GetBeneficiariesRequest(new ResponseListener() {
                        @Override
                        public void onError(Exception error) {
                            getUseCaseExecutor(BeneficiaryRepository.this)
                                    .reply(loadBeneficiariesKey, error);
                        }

                        @Override
                        public void onSuccess(int status, JSONObject payload) {
                            try {
                                getStore(BeneficiaryRepository.this).beneficiaries.clear();
                                // The data array is a Gson JsonArray, while the rest of the
                                // parsing uses org.json. Each element is therefore turned into
                                // text and parsed again as a JSONObject.
                                JsonArray array = JsonFields.getValue(payload, "data",
                                        new JsonArray());
                                for (int i = 0; i < array.size(); i++) {
                                    JsonElement asJsonObject = array.get(i).getAsJsonObject();
                                    JSONObject data = new JSONObject(asJsonObject.toString());
                                    JSONObject accountDetails = JsonFields.getValue(data, "accountDetails",
                                            new JSONObject());
                                    String accountNumber = JsonFields.getValue(accountDetails, "accountNumber", "");
                                    String iban = JsonFields.getValue(accountDetails, "IBAN", "");
                                    Currency currency = JsonFields.getCurrency(accountDetails, "currency", BankAccount.DEFAULT_CURRENCY);
                                    // Unlike the add path, each entry gets a new object whose
                                    // subclass is chosen by createBeneficiary from the IBAN.
                                    Beneficiary beneficiary = createBeneficiary(iban);
                                    beneficiary.setId(JsonFields.getValue(data, "beneficiaryID", ""));
                                    beneficiary.setDescription(accountNumber.isEmpty() ? iban : accountNumber);
                                    beneficiary.setBankName(iban);
                                    beneficiary.setCurrency(currency);
                                    beneficiary.setName(JsonFields.getValue(data, "name", ""));
                                    beneficiary.setPending(JsonFields.getValue(data, "favourite", Boolean.FALSE).booleanValue());
                                    beneficiary.setNickname(JsonFields.getValue(data, "alias", ""));

                                    beneficiary.setFavorite(BeneficiaryImageUtils.isCode73(iban));
                                    // The swift code is the stored image's URI when an image
                                    // exists for the IBAN, and null otherwise.
                                    beneficiary.setSwiftCode(BeneficiaryImageUtils.imageExists(context, iban) ? BeneficiaryImageUtils.getImageUri(context, iban) : null);
                                    JSONObject bankDetails = JsonFields.getValue(data, "bankDetails",
                                            new JSONObject());
                                    String iso2 = JsonFields.getValue(data, "countryCode", "");
                                    Country country = resolveCountry(beneficiary, iso2);
                                    BankPayee details = createBankDetails(beneficiary, country, iban);
                                    details.setBic(JsonFields.getValue(bankDetails, "bic", ""));
                                    Address address = new Address();
                                    address.line1 = JsonFields.getValue(bankDetails, "address", "");
                                    details.setAddress(address);
                                    beneficiary.setLimits(details);
                                    // As in the add path, the profile's country is the receiver,
                                    // so a null resolved country gives false here.
                                    beneficiary.setVerified(userProfile.getCountry().equals(country));
                                    details.setCountry(country);
                                    String status2 = JsonFields.getValue(data, "activationStatus", "");
                                    // Entries whose status is REJECTED or BLOCKED, ignoring case,
                                    // are fully built and then skipped, so they never reach the
                                    // store. Among the entries that are kept, only ACTIVE is
                                    // marked active.
                                    if ("REJECTED".equalsIgnoreCase(status2) || "BLOCKED".equalsIgnoreCase(status2))
                                        continue;
                                    beneficiary.setActive(status2.equalsIgnoreCase("ACTIVE"));
                                    store.beneficiaries.add(beneficiary);
                                }
                            } catch (JSONException e) {
                                getUseCaseExecutor(BeneficiaryRepository.this).reply(loadBeneficiariesKey, e);
                                // Returning here keeps the code from sending a second reply with
                                // the partial list after the error reply.
                                return;
                            }

                            getUseCaseExecutor(BeneficiaryRepository.this).reply(loadBeneficiariesKey, store.beneficiaries);
                        }
                    }))::execute);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            loadingTracker.onLoaded(view);
        }

    }

    /**
     * Scans the store's bill list in order and returns the first entry whose id equals the
     * argument, cast to Bill. It returns null when nothing matches, and throws a
     * NullPointerException for a null id.
     */
    @Override
    public Bill findBill(String id) {
        for (Beneficiary item : store.bills) {
            if (id.equals(item.getId())) {
                return (Bill) item;
            }
        }
        return null;
    }

    /**
     * Builds a new list holding every entry of the store's bill list, each cast to Bill. Adding to
     * or removing from the result does not change the store.
     */
    @Override
    public List<Bill> getBills() {
        List<Bill> bills = new ArrayList<>();
        for (Beneficiary item : store.bills) {
            bills.add((Bill) item);
        }
        return bills;
    }

    /**
     * Codes 28 and 30 always reload the beneficiaries. Code 85 reloads them only while the store's
     * list is empty. Code 29 reloads the bills, and any other code does nothing.
     */
    @Override
    public void refreshBeneficiaries() throws ManagerException, UndoException, InterruptedException {
        if (view.getCode() == 28 || view.getCode() == 30) {
            loadBeneficiaries();
        } else if (view.getCode() == 85) {
            if (store.beneficiaries.isEmpty()) {
                loadBeneficiaries();
            }
        } else if (view.getCode() == 29) {
            loadBills();
        }
    }

    /**
     * Code 29 returns the live bill list and every other code returns the live beneficiary list.
     * Neither is copied.
     */
    @Override
    public List<Beneficiary> getBeneficiaries() {
        return view.getCode() == 29 ? store.bills : store.beneficiaries;
    }

    /**
     * Stores the view and the presenter that every later operation uses. Attaching again replaces
     * both for the calls that follow.
     */
    @Override
    public void attach(FlowState view, Presenter useCaseExecutor) {
        this.view = view;
        this.useCaseExecutor = useCaseExecutor;
    }

    @Override
    public void onComplete(FlowState view) {

    }

    @Override
    public void onAbort(FlowState view) {

    }

    @Override
    public void validateIban(String iban) {

    }

    @Override
    public void onUndo(NavigationTarget destination, boolean cleanBackstack) {

    }

    /**
     * Fetches the relationship options. The result is whatever runOperation returns under
     * loadRelationshipsKey, cast to a list. An ExecutionException becomes a
     * LoadRelationshipsException.
     */
    @Override
    public List<CodeLabel> getRelationships() throws UndoException, InterruptedException, LoadRelationshipsException {
        try {
            return (List) useCaseExecutor.runOperation(this, loadRelationshipsKey, (new GetRelationshipsRequest(
                    new ResponseListener() {
                        @Override
                        public void onError(Exception error) {
                            getUseCaseExecutor(BeneficiaryRepository.this)
                                    .reply(loadRelationshipsKey, error);
                        }

                        @Override
                        public void onSuccess(int status, JSONObject payload) {
                            // The label field depends on the context language. The language en
                            // reads relationshipEn, and every other language reads relationshipAr.
                            String language = LocaleUtils.getLanguage(context);
                            List<CodeLabel> relationships = new ArrayList<>();
                            try {
                                JSONArray array = JsonFields.getValue(payload, "array",
                                        new JSONArray());
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = array.getJSONObject(i);
                                    String value = JsonFields.getValue(o, "beneficiaryRelationshipID", "");
                                    String label = JsonFields.getValue(o,
                                            "en".equals(language) ? "relationshipEn" : "relationshipAr",
                                            "");
                                    relationships.add(new CodeLabel(value, label));
                                }
                            } catch (JSONException e) {
                                useCaseExecutor.reply(loadRelationshipsKey, e);
                            }

                            useCaseExecutor.reply(loadRelationshipsKey, relationships);
                        }
                    }))::execute);
        } catch (ExecutionException e) {
            throw new LoadRelationshipsException(e);
        }
    }

    /**
     * Bills go through an AddBillRequest under addBillKey, without the loading tracker. All other
     * beneficiaries go through addBeneficiaryRemotely under addBeneficiaryKey, inside the tracker
     * bracket.
     */
    @Override
    public void addBeneficiary(final Beneficiary beneficiary) throws InterruptedException,
            ManagerException, UndoException, InvalidIbanException {

        if (beneficiary instanceof Bill) {
            final Bill bill = (Bill) beneficiary;
            try {
                useCaseExecutor.runOperation(this, addBillKey, (new AddBillRequest((Bill) beneficiary,
                        new ResponseListener() {
                            @Override
                            public void onError(Exception error) {
                                getUseCaseExecutor(BeneficiaryRepository.this)
                                        .reply(addBillKey, error);
                            }

                            @Override
                            public void onSuccess(int status, JSONObject payload) {
                                // The bill object that was passed in is added to the store's bill
                                // list unchanged, and only after the server reports success.
                                getStore(BeneficiaryRepository.this).bills.add(bill);
                                useCaseExecutor.complete(addBillKey);
                            }
                        }))::execute);
            } catch (ExecutionException e) {
                throw new ManagerException(e);
            }
        } else {
            loadingTracker.onFailed(view);
            try {
                useCaseExecutor.runOperation(this, addBeneficiaryKey, () -> addBeneficiaryRemotely(beneficiary));
            } catch (ExecutionException e) {
                // When the ExecutionException's cause is an InvalidIbanException, the kind
                // addBeneficiaryRemotely replies with, a new InvalidIbanException is thrown. Every
                // other cause becomes a ManagerException.
                if (e.getCause() instanceof InvalidIbanException) {
                    throw new InvalidIbanException();
                } else {
                    throw new ManagerException(e);
                }
            } finally {
                loadingTracker.onLoaded(view);
            }
        }
    }


    /**
     * Sends an EDT request that carries the draft's name. The local nickname is set to that name
     * only after the server confirms, so a failed request leaves it unchanged.
     */
    private void editBeneficiary(final Beneficiary beneficiary, final BeneficiaryDraft draft) {
        new ManageBeneficiaryRequest(beneficiary.getId(), "EDT", beneficiary.getName(),
                beneficiary.getIban(), draft.getName(), beneficiary.isFavorite(),
                new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        getUseCaseExecutor(BeneficiaryRepository.this)
                                .reply(editBeneficiaryKey, error);
                    }

                    @Override
                    public void onSuccess(int status, JSONObject payload) {
                        beneficiary.setNickname(draft.getName());
                        getUseCaseExecutor(BeneficiaryRepository.this)
                                .complete(editBeneficiaryKey);
                    }
                }).execute();
    }

    /**
     * Sends an EDT request whose flag is the draft's getVerified value. On success that value is
     * copied into the beneficiary through setPending.
     */
    private void editBeneficiaryFavourite(final Beneficiary beneficiary, final BeneficiaryDraft draft) {
        new ManageBeneficiaryRequest(beneficiary.getId(), "EDT", beneficiary.getName(),
                beneficiary.getIban(), beneficiary.getBranchCode(), draft.getVerified(),
                new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        getUseCaseExecutor(BeneficiaryRepository.this)
                                .reply(editBeneficiaryFavouriteKey, error);
                    }

                    @Override
                    public void onSuccess(int status, JSONObject payload) {
                        beneficiary.setPending(draft.getVerified());
                        getUseCaseExecutor(BeneficiaryRepository.this)
                                .complete(editBeneficiaryFavouriteKey);
                    }
                }).execute();
    }

    /**
     * Sends a delete: bills go to deleteBillRemotely under deleteBillKey, and all others go to
     * deleteBeneficiaryRemotely under deleteBeneficiaryKey. Any ExecutionException becomes a
     * ManagerException.
     */
    @Override
    public void saveBeneficiary(final Beneficiary beneficiary) throws InterruptedException,
            ManagerException, UndoException {
        try {
            if (beneficiary instanceof Bill) {
                final Bill bill = (Bill) beneficiary;
                // The same object is passed as both the bill and the beneficiary, so the entry
                // removed from the store's bill list is the bill itself.
                useCaseExecutor.runOperation(this, deleteBillKey, () -> deleteBillRemotely(bill, beneficiary));
            } else {
                useCaseExecutor.runOperation(this, deleteBeneficiaryKey,
                        () -> deleteBeneficiaryRemotely(beneficiary));
            }
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        }
    }

    /**
     * Applies a draft according to the view's code and returns the same beneficiary instance. A
     * code that no case matches changes nothing and returns the argument as it is.
     */
    @Override
    public Beneficiary applyChanges(final Beneficiary beneficiary, final BeneficiaryDraft draft)
            throws InterruptedException, ManagerException, UndoException {
        switch (view.getCode()) {
            // these flows update a bill's alias
            case 44:
            case 46:
            case 62: {
                // These bill cases cast without a check, so a beneficiary that is not a Bill
                // throws a ClassCastException.
                final Bill bill = (Bill) beneficiary;
                try {
                    useCaseExecutor.runOperation(this, updateBillAliasKey, (new ManageBillRequest(bill.getIssuer().getId(),
                            bill.getId(), draft.getName(), new ResponseListener() {
                                @Override
                                public void onError(Exception error) {
                                    getUseCaseExecutor(BeneficiaryRepository.this)
                                            .reply(updateBillAliasKey, error);
                                }

                                @Override
                                public void onSuccess(int status, JSONObject payload) {
                                    // The nickname changes only after the alias update succeeds on
                                    // the server.
                                    beneficiary.setNickname(draft.getName());
                                    getUseCaseExecutor(BeneficiaryRepository.this)
                                            .complete(updateBillAliasKey);
                                }
                            }))::execute);
                } catch (ExecutionException e) {
                    throw new ManagerException(e);
                }
                break;
            }

            case 49:
            case 50: {
                final Bill bill = (Bill) beneficiary;
                try {
                    useCaseExecutor.runOperation(this, updateBillFavouriteKey,
                            (new ManageBillRequest(bill.getIssuer().getId(), bill.getId(),
                                    draft.getVerified().booleanValue(), new ResponseListener() {
                                @Override
                                public void onError(Exception error) {
                                    getUseCaseExecutor(BeneficiaryRepository.this)
                                            .reply(updateBillFavouriteKey, error);
                                }

                                @Override
                                public void onSuccess(int status, JSONObject payload) {
                                    beneficiary.setPending(draft.getVerified());
                                    getUseCaseExecutor(BeneficiaryRepository.this)
                                            .complete(updateBillFavouriteKey);
                                }
                            }))::execute);
                } catch (ExecutionException e) {
                    throw new ManagerException(e);
                }
                break;
            }

            // Codes 43 and 45 edit a beneficiary's name through editBeneficiary, inside the
            // loading tracker bracket.
            case 43:
            case 45:
                loadingTracker.onFailed(view);
                try {
                    useCaseExecutor.runOperation(this, editBeneficiaryKey,
                            () -> editBeneficiary(beneficiary, draft));
                } catch (ExecutionException e) {
                    throw new ManagerException(e);
                } finally {
                    loadingTracker.onLoaded(view);
                }
                break;

            // Codes 47 and 48 send the draft's verified flag through editBeneficiaryFavourite,
            // also inside the tracker bracket.
            case 47:
            case 48:
                loadingTracker.onFailed(view);
                try {
                    useCaseExecutor.runOperation(this, editBeneficiaryFavouriteKey,
                            () -> editBeneficiaryFavourite(beneficiary, draft));
                } catch (ExecutionException e) {
                    throw new ManagerException(e);
                } finally {
                    loadingTracker.onLoaded(view);
                }
                break;

            // Code 51 is purely local and sends no request. The draft's IBAN becomes the swift
            // code, and the stored image is then deleted or saved according to whether a category
            // code is set.
            case 51:
                beneficiary.setSwiftCode(draft.getIban());
                if (beneficiary.getCategoryCode() == null) {
                    BeneficiaryImageUtils.deleteImage(context, beneficiary.getIban());
                } else {
                    BeneficiaryImageUtils.saveImageAsync(context, beneficiary.getCategoryCode(), beneficiary.getIban());
                }
                break;
        }
        return beneficiary;
    }

    /**
     * Fetches the supported countries and returns whatever runOperation returns under
     * loadCountriesKey, cast to a list. An ExecutionException becomes a LoadCountriesException.
     */
    @Override
    public List<Country> getCountries() throws UndoException, InterruptedException, LoadCountriesException {
        try {
            return (List) useCaseExecutor.runOperation(this, loadCountriesKey, (new GetSupportedCountriesRequest(
                    new ResponseListener() {
                        @Override
                        public void onError(Exception error) {
                            getUseCaseExecutor(BeneficiaryRepository.this)
                                    .reply(loadCountriesKey, error);
                        }

                        @Override
                        public void onSuccess(int status, JSONObject payload) {
                            List<Country> countries = new ArrayList<>();
                            try {
                                JSONArray array = JsonFields.getValue(payload, "array",
                                        new JSONArray());
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = array.getJSONObject(i);
                                    String iso2 = JsonFields.getValue(o, "countryCode", "");
                                    // Each country object comes from the shared CountryRegistry
                                    // and is then changed in place by the setters below.
                                    Country country = CountryRegistry.getInstance()
                                            .getCountryByIso2(getContext(BeneficiaryRepository.this), iso2);
                                    boolean isSupported = JsonFields.getValue(o, "isIBANSupported",
                                            Boolean.FALSE).booleanValue();
                                    country.setSupported(isSupported);
                                    String dial = JsonFields.getValue(o, "bicType", "");
                                    country.setDialCode(dial);
                                    // The low range runs from 0 to IBANLength. For example, an
                                    // IBANLength of 22 gives [0, 22], and a missing value gives
                                    // [0, 0].
                                    Range<Integer> range = Range.between(0, JsonFields
                                            .getValue(o, "IBANLength", 0));
                                    country.setLowRange(range);
                                    // The high range of 8 to 11 and the bounds of 5 to 20 are
                                    // fixed for every country, whatever the payload contains.
                                    Range<Integer> highRange = Range.between(8, 11);
                                    country.setHighRange(highRange);
                                    Range<Integer> bounds = Range.between(5, 20);
                                    country.setBounds(bounds);
                                    JSONArray jsonCurrencies = JsonFields.getValue(o,
                                            "currencies", new JSONArray());
                                    List<Currency> currencies = new ArrayList<>();
                                    // Each entry must be a String, or the cast throws a
                                    // ClassCastException. Currency.getInstance throws an
                                    // IllegalArgumentException for a code it does not know.
                                    for (int j = 0; j < jsonCurrencies.length(); j++) {
                                        String symbol = (String) jsonCurrencies.get(j);
                                        Currency currency = Currency.getInstance(symbol);
                                        currencies.add(currency);
                                    }
                                    country.setCurrencies(currencies);
                                    countries.add(country);
                                }
                            } catch (JSONException e) {
                                getUseCaseExecutor(BeneficiaryRepository.this)
                                        .reply(loadCountriesKey, e);
                            }

                            getUseCaseExecutor(BeneficiaryRepository.this).reply(loadCountriesKey,
                                    countries);
                        }
                    }))::execute);
        } catch (ExecutionException e) {
            throw new LoadCountriesException(e);
        }
    }

    /**
     * Loads the transfer history for one beneficiary and attaches it to that beneficiary. It
     * answers with complete rather than a reply, so the result is read from the beneficiary and
     * not returned.
     */
    @Override
    public void loadDetails(final Beneficiary beneficiary) throws ManagerException, UndoException,
            InterruptedException {
        loadingTracker.onFailed(view);
        try {
            useCaseExecutor.runOperation(this, loadBeneficiaryHistoryKey, (new GetBeneficiaryHistoryRequest(
                    beneficiary, new ResponseListener() {
                        @Override
                        public void onError(Exception error) {
                            getUseCaseExecutor(BeneficiaryRepository.this)
                                    .reply(loadBeneficiaryHistoryKey, error);
                        }

                        @Override
                        public void onSuccess(int status, JSONObject payload) {
                            try {
                                JSONArray array = JsonFields.getValue(payload, "transferRequests",
                                        new JSONArray());
                                // The TreeSet orders the transactions by their natural ordering,
                                // and entries that compare equal are kept only once.
                                TreeSet<Transaction> trans = new TreeSet<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = (JSONObject) array.get(i);
                                    TransactionImpl history = new TransactionImpl();
                                    // A missing amount defaults to 0.0, a missing currency
                                    // defaults to the profile's currency, and a missing
                                    // paymentDate defaults to 0.
                                    double amount = JsonFields.getValue(o, "amount", 0.0).doubleValue();
                                    history.amount = amount;
                                    Currency currency = JsonFields.getCurrency(o, "currency",
                                            getUserProfile(BeneficiaryRepository.this)
                                                    .getCurrency());
                                    history.currency = currency;
                                    history.date = JsonFields.getIsoDateTime(o, "paymentDate", 0L);
                                    // When there is no transactionIdentifier, the id falls back to
                                    // the text form of this object's hash code.
                                    history.id = JsonFields.getValue(o, "transactionIdentifier",
                                            history.hashCode() + "");
                                    String status2 = JsonFields.getValue(o, "status", "");
                                    // The status passes through toTransactionStatus, so any value
                                    // other than TRANSFER_REQUEST_SUBMITTED becomes REJECTED.
                                    history.status = toTransactionStatusFor(BeneficiaryRepository.this, status2);
                                    history.beneficiary = beneficiary;
                                    trans.add(history);
                                }

                                // The transactions are attached only after the whole array has
                                // parsed. A JSON failure partway through attaches none of them.
                                beneficiary.addAllTransactions(trans);

                                getUseCaseExecutor(BeneficiaryRepository.this)
                                        .complete(loadBeneficiaryHistoryKey);
                            } catch (JSONException e) {
                                getUseCaseExecutor(BeneficiaryRepository.this)
                                        .reply(loadBeneficiaryHistoryKey, e);
                            }
                        }
                    }))::execute);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            loadingTracker.onLoaded(view);
        }
    }

    /**
     * Holds the two lists that the repository and its listeners share. The bill list holds Bill
     * objects under the Beneficiary type, which findBill and getBills cast back to Bill.
     */
    public static class BeneficiaryStore {

        public List<Beneficiary> beneficiaries = new ArrayList<>();
        public List<Beneficiary> bills = new ArrayList<>();

        /**
         * Both static accessors return the live lists, so changes made through them are seen by
         * the repository.
         */
        public static List<Beneficiary> beneficiariesOf(BeneficiaryStore store) {
            return store.beneficiaries;
        }

        public static List<Beneficiary> billsOf(BeneficiaryStore store) {
            return store.bills;
        }
    }

    /**
     * Each getter returns one of the static keys, so callers can match the operations they start
     * or observe.
     */
    public static UUID getAddBeneficiaryKey() {
        return addBeneficiaryKey;
    }

    public static UUID getEditBeneficiaryKey() {
        return editBeneficiaryKey;
    }

    public static UUID getDeleteBeneficiaryKey() {
        return deleteBeneficiaryKey;
    }

    public static UUID getLoadBeneficiariesKey() {
        return loadBeneficiariesKey;
    }

    public static UUID getEditBeneficiaryFavouriteKey() {
        return editBeneficiaryFavouriteKey;
    }

    public static UUID getAddBillKey() {
        return addBillKey;
    }

    public static UUID getUpdateBillAliasKey() {
        return updateBillAliasKey;
    }

    public static UUID getDeleteBillKey() {
        return deleteBillKey;
    }

    public static UUID getLoadBillsKey() {
        return loadBillsKey;
    }

    public static UUID getUpdateBillFavouriteKey() {
        return updateBillFavouriteKey;
    }

    public static UUID getLoadBeneficiaryHistoryKey() {
        return loadBeneficiaryHistoryKey;
    }

    public static UUID getLoadCountriesKey() {
        return loadCountriesKey;
    }

    public static UUID getLoadRelationshipsKey() {
        return loadRelationshipsKey;
    }

    /**
     * These static accessors give the anonymous listeners a named route to the repository's
     * fields. Each returns the current field value, so getUseCaseExecutor reflects the latest
     * attach.
     */
    public static Context getContext(BeneficiaryRepository repository) {
        return repository.context;
    }

    public static BeneficiaryStore getStore(BeneficiaryRepository repository) {
        return repository.store;
    }

    public static Payee getUserProfile(BeneficiaryRepository repository) {
        return repository.userProfile;
    }

    public static Presenter getUseCaseExecutor(BeneficiaryRepository repository) {
        return repository.useCaseExecutor;
    }

    /**
     * Each wrapper forwards to the instance method of the same name on the given repository and
     * adds no logic of its own.
     */
    public static Beneficiary createBeneficiaryFor(BeneficiaryRepository repository, String iban) {
        return repository.createBeneficiary(iban);
    }

    public static Country resolveCountryFor(BeneficiaryRepository repository,
                                            Beneficiary beneficiary, String iso2) {
        return repository.resolveCountry(beneficiary, iso2);
    }

    public static BankPayee createBankDetailsFor(BeneficiaryRepository repository,
                                                    Beneficiary beneficiary, Country country, String iban) {
        return repository.createBankDetails(beneficiary, country, iban);
    }

    public static Transaction.Status toTransactionStatusFor(BeneficiaryRepository repository,
                                                            String status) {
        return repository.toTransactionStatus(status);
    }
}

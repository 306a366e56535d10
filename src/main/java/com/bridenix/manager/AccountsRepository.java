/*
 * Loads the customer's own accounts, cards and transactions from JSON responses into a shared
 * AccountStore, and answers the use-case interfaces from that store. Blocking entry points such as
 * loadAccounts, getTransactions, retrievePaymentPlans and applyPaymentPlan pass an asynchronous
 * request to Presenter.runOperation under a fixed request id, and the request's listener ends that
 * operation by calling callbacks.reply or callbacks.complete with the same id. Each accounts
 * request records a RequestState in the store, and notifyAccountsLoaded and notifyAccountsError
 * read all of them to decide between a success reply, an error reply, or waiting. attach must run
 * before any method that reads customer or callbacks. Statement listing and download bypass the
 * presenter and report through ValueConsumer callbacks.
 */
package com.bridenix.manager;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.payment.FeatureFlags;

import com.bridenix.AppResources;
import com.bridenix.banking.GetAvailableStatementsRequest;
import com.bridenix.banking.GetStatementDocumentRequest;
import com.bridenix.banking.GetStatementRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.ValueConsumer;
import com.bridenix.mfp.account.GetAccountsRequest;
import com.bridenix.mfp.epp.ApplyPaymentPlanRequest;
import com.bridenix.mfp.epp.GetPaymentPlansRequest;
import com.bridenix.model.FabDigitalAccount;
import com.bridenix.model.FabPriteRix;
import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.model.FabTorlaNixCard;
import com.bridenix.model.FabDigitalPrepaidAccount;
import com.bridenix.model.FabDigitalPrepaidCard;
import com.bridenix.model.FabDigitalUnknownCard;
import com.bridenix.model.FabGlobalDigitalAccount;
import com.bridenix.model.GlobalAccount;
import com.bridenix.model.TapPlaceholderAccount;
import com.bridenix.uc.HasProcessingRequestException;
import com.bridenix.uc.NoRewardsBalanceException;
import com.bridenix.uc.NotEligibileForRedemptionBlockedException;
import com.bridenix.uc.NotEligibileForRedemptionException;
import com.bridenix.ui.AccountStatement;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.PdfFiles;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Card;
import lib.ibm.model.City;
import lib.ibm.model.Country;
import lib.ibm.model.Merchant;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.AccountsManagerException;
import lib.ibm.uc.AddBeneficiaryUseCase;
import lib.ibm.uc.ApplyPaymentPlanException;
import lib.ibm.uc.ApplyPaymentPlanUseCase;
import lib.ibm.uc.FdConException;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.LoadOwnAccountsUseCase;
import lib.ibm.uc.Logout;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.NewCustomerException;
import lib.ibm.uc.NoAccounts;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.NoPaymentPlansException;
import lib.ibm.uc.RetrievePaymentPlansException;
import lib.ibm.uc.TransferPaymentUseCase;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;

import app.usecase.DataCallback;
import app.usecase.FilterTransactions;
import app.usecase.LoadTransactions;
import app.usecase.RedeemRewards;

import app.context.Payee;
import app.context.Rewards;

import app.core2.AppUtils;
import app.core2.DateTimeUtils;

import app.json.JsonFields;

import app.credit.CreditPlan;

import app.navigation.NavigationTarget;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.statements.StatementFiles;

/**
 * Abstract repository behind many use-case interfaces; they all read and write the same
 * AccountStore, so data loaded for one use case is what the others see. The public, non-final
 * methods that return fixed values or do nothing can be replaced by a subclass.
 */
public abstract class AccountsRepository
        implements LoadOwnAccountsUseCase.OwnAccountsSource<FlowState>,
        Logout.LocalCache<FlowState>,
        FilterTransactions.AccountsManager<FlowState>,
        LoadTransactions.AccountsManager<FlowState>,
        TransferPaymentUseCase.TransferAccountsSource<FlowState>,
        ApplyPaymentPlanUseCase.PaymentPlanManager<FlowState>,
        RedeemRewards.AccountsManager<FlowState>,
        LeaveInquiryActivity.AccountsManager,
        AddBeneficiaryUseCase.PayingAccountsChecker<FlowState>,
        AccountsManager {
    /**
     * An operation started under one of these ids is answered under the same id: runOperation
     * waits on it, and the listener's reply or complete call uses it. The index passed to
     * loadOrCreateUuid selects which stored id each constant gets.
     */
    public static final UUID accountsRequestId = InstanceIdStore.loadOrCreateUuid(1, AccountsRepository.class);
    public static final UUID transactionsRequestId = InstanceIdStore.loadOrCreateUuid(2, AccountsRepository.class);
    public static final UUID paymentPlansRequestId = InstanceIdStore.loadOrCreateUuid(3, AccountsRepository.class);
    public static final UUID applyPlanRequestId = InstanceIdStore.loadOrCreateUuid(4, AccountsRepository.class);
    public static final UUID defaultRequestId = InstanceIdStore.loadOrCreateUuid(5, AccountsRepository.class);
    /**
     * Shared data holder that is passed in through the constructor; the parsing methods, lookups
     * and clear() all work on this one instance.
     */
    public AccountStore accountStore;
    /**
     * Set only by attach, so any request started before attach has no presenter to reply to.
     */
    public Presenter callbacks;
    public Payee currencyProvider;
    public Context context;
    /**
     * Also set by attach; its getCode() value decides paying accounts, whether accounts are
     * reloaded, and whether balances are refreshed.
     */
    public FlowState customer;
    public FeatureFlags settings;
    public DataCallback<FlowState> progressTracker;
    /**
     * The repository's own loaded flag, separate from accountStore.accountsLoaded;
     * shouldLoadAccounts needs this one to be false before it allows any reload.
     */
    public boolean accountsLoaded;

    /**
     * Holds loaded state: accounts in parse order, cards keyed by card id in insertion order, and
     * beneficiaries keyed by transaction narrative text. requestStates has one entry for each
     * accounts request made since it was last cleared.
     */
    public abstract static class AccountStore {
        public boolean accountsLoaded;
        public boolean balancesRefreshed;
        public List<RequestState> requestStates = new ArrayList<>();
        public List<OwnAccount> accounts = new ArrayList<>();
        public Map<String, Beneficiary> beneficiaries = new HashMap<>();
        public Map<String, OwnCard> cards = new LinkedHashMap<>();

        /**
         * Returns the map's live values view, so later parses and clear() change what a caller
         * holding it sees.
         */
        public Collection<OwnCard> getCardValues() {
            return this.cards.values();
        }
    }

    /**
     * Progress of one accounts request. setLoaded clears the error, but setError leaves loaded as
     * it is, so a request can end with both loaded and error set; hasPartialSuccess counts such a
     * request as a failure, while allRequestsLoaded counts it as loaded.
     */
    public static class RequestState {
        public Exception error;
        public boolean loaded;

        public void reset() {
            this.error = null;
            this.loaded = false;
        }

        public void setError(Exception error) {
            this.error = error;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
            this.error = null;
        }
    }

    @Override
    public void onUndo(NavigationTarget target, boolean updated) {
    }

    /**
     * Always allows redemption; none of the declared exceptions is thrown here.
     */
    @Override
    public boolean canRedeem(OwnAccount account) throws InterruptedException, NoRewardsBalanceException, NotEligibileForRedemptionException, HasProcessingRequestException, ManagerException, UndoException {
        return true;
    }

    /**
     * Checks every account in the store, with no filter on status or currency, so one dormant
     * account is enough to pass.
     */
    @Override
    public void checkPayingAccounts() throws NoPayingAccounts {
        validatePayingAccounts(this.accountStore.accounts);
    }

    /**
     * Orders newest first because the arguments are swapped: t1 on day 2 against t2 on day 1 gives
     * a negative result, so t1 sorts first. A TreeSet built on this comparator treats two
     * transactions with the same date as duplicates and keeps only the first one added.
     */
    public static int compareByDateDesc(Transaction transaction1, Transaction transaction2) {
        return transaction2.getDate().compareTo(transaction1.getDate());
    }

    /**
     * Hook called last for each transaction that parseTransactions keeps, after the beneficiary
     * and payment plan are set.
     */
    public void enrichTransaction(TransactionImpl transactionImpl, JSONObject transaction) {
    }

    /**
     * Fills the caller's set in place and signals the waiting operation with complete(), not with
     * a reply carrying the data. With a duration of 86400000 the offset passed to
     * offsetFromDayStart is zero; a longer duration moves that bound further back by the
     * difference.
     */
    private void fetchAccountTransactions(Date date, long duration, NavigableSet transactions, OwnAccount origin) {
        Date endDateTime = DateTimeUtils.offsetFromDayStart(date, (-duration) + 86400000L);
        new GetAccountsRequest(DateTimeUtils.endOfDay(new Date(date.getTime() - 1)), endDateTime, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                AccountsRepository.this.callbacks.reply(transactionsRequestId, exception);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                try {
                    // Each Gson element is turned back into an org.json object by serialising it
                    // to text, because parseTransactions only accepts org.json types.
                    JsonArray array = JsonFields.getValue(response, "data", new JsonArray());
                    for (int i = 0; i < array.size(); i++) {
                        JsonElement json = array.get(i).getAsJsonObject();
                        JSONObject obj = new JSONObject(json.toString());
                        // parseTransactions returns only the transactions that the origin
                        // account's containsTransaction accepts, so the caller's set can hold
                        // fewer entries than the response.
                        transactions.addAll(AccountsRepository.this.parseTransactions(obj, origin));
                    }
                } catch (JSONException e) {
                    // After an error reply, the code still falls through and calls complete on the
                    // same id.
                    AccountsRepository.this.callbacks.reply(transactionsRequestId, e);
                }
                AccountsRepository.this.callbacks.complete(transactionsRequestId);
            }
        }).execute();
    }

    /**
     * Every entry in the response becomes a CreditPlan with status ELIGIBLE and monthly frequency.
     * Its currency comes from the provider, not from the response. A missing number becomes 0 and
     * a missing reference becomes an empty string.
     */
    private void fetchPaymentPlans(Transaction transaction) {
        new GetPaymentPlansRequest(transaction, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                AccountsRepository.this.callbacks.reply(paymentPlansRequestId, exception);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                ArrayList<PaymentPlan> plans = new ArrayList<>();
                try {
                    JSONArray array = JsonFields.getValue(response, "array", new JSONArray());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        CreditPlan plan = new CreditPlan(PaymentPlan.Status.ELIGIBLE);
                        plan.reference = JsonFields.getValue(json, "cardPaymentPolicyID", "");
                        plan.monthlyInstallment = JsonFields.getValue(json, "monthlyInstallment", 0.0d).doubleValue();
                        plan.currency = currencyProvider.getCurrency();
                        plan.vatAmount = JsonFields.getValue(json, "VATAmount", 0.0d).doubleValue();
                        plan.processingFee = JsonFields.getValue(json, "fees", 0.0d).doubleValue();
                        plan.interestRate = JsonFields.getValue(json, "interestRate", 0.0d).doubleValue();
                        plan.numberOfMonths = JsonFields.getValue(json, "numberOfMonths", 0).intValue();
                        plan.frequency = PaymentPlan.Frequency.MONTHLY;
                        plan.totalAmount = JsonFields.getValue(json, "totalAmount", 0.0d).doubleValue();
                        plans.add(plan);
                    }
                    // Sorts by term in ascending order; terms of 12, 3 and 6 months come back as
                    // 3, 6, 12. The presenter then receives the sorted list, and
                    // retrievePaymentPlans casts it.
                    Collections.sort(plans, (plan1, plan2) -> plan1.getTermMonths() - plan2.getTermMonths());
                    AccountsRepository.this.callbacks.reply(paymentPlansRequestId, plans);
                } catch (JSONException e) {
                    AccountsRepository.this.callbacks.reply(paymentPlansRequestId, e);
                }
            }
        }).execute();
    }

    /**
     * Matches without regard to case, so "active" gives ACTIVE. PENDING maps to REQUESTED, and
     * CLOSED, DELINQUENT and COMPLETED all map to COMPLETED. Any other text, including the empty
     * string that parseTransactions uses when the field is missing, gives NON_ELIGIBLE.
     */
    private PaymentPlan.Status parsePaymentPlanStatus(String status) {
        if ("ELIGIBLE".equalsIgnoreCase(status)) {
            return PaymentPlan.Status.ELIGIBLE;
        }
        if ("PENDING".equalsIgnoreCase(status)) {
            return PaymentPlan.Status.REQUESTED;
        }
        if ("ACTIVE".equalsIgnoreCase(status)) {
            return PaymentPlan.Status.ACTIVE;
        }
        return ("CLOSED".equalsIgnoreCase(status) || "DELINQUENT".equalsIgnoreCase(status) || "COMPLETED".equalsIgnoreCase(status)) ? PaymentPlan.Status.COMPLETED : PaymentPlan.Status.NON_ELIGIBLE;
    }

    /**
     * The result depends on the customer's code. Codes 26, 27 and 80 to 83 get a list holding only
     * the placeholder account. The default case returns the store's own list, not a copy.
     */
    @Override
    public List<OwnAccount> getPayingAccounts(Beneficiary beneficiary) {
        switch (this.customer.getCode()) {
            case 26:
            case 27:
                ArrayList<OwnAccount> accounts = new ArrayList<>();
                accounts.add(TapPlaceholderAccount.getInstance());
                return accounts;
            case 41:
            case 52:
            case 53:
                // Only active accounts in the provider's currency pass. For a domestic
                // beneficiary, only the first such prepaid account is kept and the loop stops. For
                // example, with [active local credit, active local prepaid, active local prepaid],
                // a domestic payee gets only the first prepaid account, while a foreign payee gets
                // all three.
                ArrayList<OwnAccount> filteredAccounts = new ArrayList<>();
                for (OwnAccount account : this.accountStore.accounts) {
                    if (account.isActive() && account.getCurrency().equals(this.currencyProvider.getCurrency())) {
                        if (isDomesticBeneficiary(beneficiary) && account.getType() == BankAccount.Type.PREPAID) {
                            filteredAccounts.add(account);
                            break;
                        } else if (!isDomesticBeneficiary(beneficiary)) {
                            filteredAccounts.add(account);
                        }
                    }
                }
                return filteredAccounts;
            case 80:
            case 81:
            case 82:
            case 83:
                ArrayList<OwnAccount> tapAccounts = new ArrayList<>();
                tapAccounts.add(TapPlaceholderAccount.getInstance());
                return tapAccounts;
            default:
                return this.accountStore.accounts;
        }
    }

    /**
     * Combines the transactions of every account already in the store. The balance and currency
     * come from the prepaid accounts, and each one overwrites the last, so the last prepaid
     * account in list order wins. Both sortCode and accountId are set to GlobalAccount.globalId.
     */
    public FabDigitalAccount createGlobalAccount() {
        FabGlobalDigitalAccount globalAccount = new FabGlobalDigitalAccount();
        globalAccount.accountType = BankAccount.Type.ACCOUNT;
        globalAccount.sortCode = globalAccount.accountId = GlobalAccount.globalId;
        globalAccount.country = this.currencyProvider.getCountry();
        for (OwnAccount accountImpl : this.accountStore.accounts) {
            globalAccount.addAllTransactions(accountImpl.getTransactions());
            if (accountImpl.getType() == BankAccount.Type.PREPAID) {
                globalAccount.ledgerBalance = accountImpl.getBalance();
                globalAccount.setCurrency(accountImpl.getCurrency());
            }
        }
        return globalAccount;
    }

    /**
     * Compares the country in the beneficiary's limits with the provider's country, calling equals
     * on the beneficiary side.
     */
    public boolean isDomesticBeneficiary(Beneficiary beneficiary) {
        return beneficiary.getLimits().getCountry().equals(this.currencyProvider.getCountry());
    }

    @NonNull
    public final BankAccount.Type parseAccountType(String type) {
        // Lowercasing makes "Credit" and "CREDIT" match alike. Any other value, including the
        // "unknown" default, maps to UNKNOWN.
        switch (type.toLowerCase()) {
            case "credit":
                return BankAccount.Type.CREDIT;
            case "prepaid":
                return BankAccount.Type.PREPAID;
            default:
                return BankAccount.Type.UNKNOWN;
        }
    }

    /**
     * The response body is not read. On success, the same plan object is marked ACTIVE and linked
     * to the transaction before it is replied. On error, neither the plan nor the transaction
     * changes.
     */
    private void submitPaymentPlan(final Transaction transaction, final PaymentPlan plan) {
        new ApplyPaymentPlanRequest(transaction, plan, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                AccountsRepository.this.callbacks.reply(applyPlanRequestId, exception);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject response) {
                plan.setStatus(PaymentPlan.Status.ACTIVE);
                transaction.setPaymentPlan(plan);
                AccountsRepository.this.callbacks.reply(applyPlanRequestId, plan);
            }
        }).execute();
    }

    @Override
    public void onComplete(FlowState customer) {
    }

    /**
     * Clears the old request states first, so the notify checks only see the request that
     * fetchAccounts is about to add.
     */
    private void reloadAccounts() {
        this.accountStore.requestStates.clear();
        fetchAccounts();
    }

    // Only history older than a day is requested from the server; recent transactions come from the account itself.
    @Override
    public NavigableSet<Transaction> getTransactions(final OwnAccount origin, final Date date, final long duration) throws InterruptedException, AccountsManagerException, UndoException {
        // With natural ordering; parseTransactions' own sets use the newest-first comparator
        // instead.
        NavigableSet<Transaction> transactions = new TreeSet<>();
        // Example: a date two days ago is more than 86400000 ms back, so history is fetched
        // through runOperation. A date within the last day returns the account's own set, which is
        // live and not a copy. If origin or its transactions are null, an empty set is returned.
        if (System.currentTimeMillis() - 86400000 > date.getTime()) {
            try {
                this.callbacks.runOperation(this, transactionsRequestId, () -> {
                    fetchAccountTransactions(date, duration, transactions, origin);
                });
            } catch (ExecutionException e) {
                // Only the cause is kept, so callers see the listener's exception and not the
                // ExecutionException wrapper.
                throw new AccountsManagerException(e.getCause());
            }
        } else if (origin != null && origin.getTransactions() != null) {
            return origin.getTransactions();
        }
        return transactions;
    }

    @Override
    public void redeemRewards(OwnAccount account, double amount) throws InterruptedException, ManagerException, UndoException, NotEligibileForRedemptionBlockedException {
    }

    /**
     * The key is the card id read from cardID, not the card number, because cards are stored under
     * getId(). Returns null when no card has that id.
     */
    @Override
    public OwnCard getCardByNumber(String id) {
        return this.accountStore.cards.get(id);
    }

    @Override
    public List<OwnCard> getCards() {
        // A copy, so callers can change the list without touching the store.
        return new ArrayList<>(this.accountStore.cards.values());
    }

    /**
     * customer and callbacks stay null here; attach has to be called before loading or before any
     * request that replies.
     */
    public AccountsRepository(AccountStore accountStore, Context context, Payee currencyProvider, DataCallback<FlowState> progressTracker, FeatureFlags settings) {
        this.accountStore = accountStore;
        this.context = context;
        this.currencyProvider = currencyProvider;
        this.progressTracker = progressTracker;
        this.settings = settings;
    }

    /**
     * Parses a raw JSON array, as used by the asset path. It does not clear beneficiaries, so
     * merchants cached by narrative carry over from one parse to the next until clear() runs.
     */
    public void parseAccounts(String response) {
        try {
            JSONArray jsonAccounts = new JSONArray(response);
            long parseStartTime = SystemClock.elapsedRealtimeNanos();
            // This check comes before the clearing, so an empty array replies NoAccounts and
            // leaves the earlier accounts and cards in the store.
            if (jsonAccounts.length() == 0) {
                this.callbacks.reply(accountsRequestId, new NoAccounts());
                return;
            }
            this.accountStore.accounts.clear();
            this.accountStore.cards.clear();
            for (int i = 0; i < jsonAccounts.length(); i++) {
                JSONObject jsonResponseData = jsonAccounts.getJSONObject(i);
                JSONObject accountInfo = JsonFields.getValue(jsonResponseData, "accountInfo", new JSONObject());
                JSONObject realTimeBalance = JsonFields.getValue(jsonResponseData, "realTimeBalance", new JSONObject());
                FabDigitalAccount account = parseDigitalAccount(accountInfo, realTimeBalance);
                this.accountStore.accounts.add(account);
                JSONArray activeCards = JsonFields.getValue(accountInfo, "cardInfo", new JSONArray());
                for (int j = 0; j < activeCards.length(); j++) {
                    // Every card under an account shares that account's type, currency and
                    // realTimeBalance; isCardIncluded decides which cards reach both the store and
                    // the account.
                    FabPriteRix card = parsePriteRix(account, accountInfo, realTimeBalance, (JSONObject) activeCards.get(j));
                    if (isCardIncluded(card)) {
                        this.accountStore.cards.put(card.getId(), card);
                        account.addCard(card);
                    }
                }
                // The returned set is discarded; the call is made for what it does to the account
                // through containsTransaction and to the store's beneficiaries map.
                parseTransactions(jsonResponseData, account);
            }
            // The global account is added last, so createGlobalAccount sees every parsed account.
            if (shouldAddGlobalAccount()) {
                this.accountStore.accounts.add(createGlobalAccount());
            }
            long parseEndTime = SystemClock.elapsedRealtimeNanos();
            long elapsedTimeMillis = (parseEndTime - parseStartTime) / 1000000;
        } catch (JSONException e) {
            // Here notifyAccountsError only decides among the recorded request states; the
            // exception itself is not stored in any of them.
            notifyAccountsError();
        }
    }

    public boolean shouldAddGlobalAccount() {
        return false;
    }

    public boolean isCardIncluded(FabPriteRix card) {
        return true;
    }

    /**
     * A credit type gets a FabTorlaNixAccount filled by parseCreditAccount first. Every other
     * type, including UNKNOWN from a missing accountType, gets a FabDigitalPrepaidAccount whose
     * type stays UNKNOWN. The common fields set afterwards apply to both, so currentBalance is
     * written again for credit accounts.
     */
    public FabDigitalAccount parseDigitalAccount(JSONObject accountInfo, JSONObject realTimeBalance) throws JSONException {
        BankAccount.Type type = parseAccountType(JsonFields.getValue(accountInfo, "accountType", "unknown"));
        FabDigitalAccount account = type == BankAccount.Type.CREDIT ? parseCreditAccount(new FabTorlaNixAccount(), accountInfo, realTimeBalance) : new FabDigitalPrepaidAccount();
        account.setLimits(this.currencyProvider);
        account.setId(JsonFields.getValue(accountInfo, "accountID", ""));
        account.setDescription(JsonFields.getValue(accountInfo, "accountNumber", ""));
        account.setType(type);
        account.setStatus(parseAccountStatus(accountInfo));
        account.setNumber(JsonFields.getValue(accountInfo, "accountLogo", ""));
        account.setBankName(JsonFields.getValue(accountInfo, "IBAN", ""));
        account.setBalance(JsonFields.getValue(realTimeBalance, "currentBalance", 0.0d).doubleValue());
        // When accountCurrency is missing, the provider's currency is used; cards and transactions
        // later inherit this value.
        account.setCurrency(JsonFields.getCurrency(accountInfo, "accountCurrency", this.currencyProvider.getCurrency()));
        account.setCountry(this.currencyProvider.getCountry());
        account.setNickname(resolveAccountName(account, accountInfo));
        account.setRewards(parseCashback(account, accountInfo));
        return account;
    }

    /**
     * ACTIVE only when blockCodeOps is exactly "-" or a single space. Any other value, including a
     * missing field read as the empty string, gives DORMANT.
     */
    public final BankAccount.Status parseAccountStatus(JSONObject accountInfo) throws JSONException {
        String blockCode = JsonFields.getValue(accountInfo, "blockCodeOps", "");
        if (!"-".equals(blockCode) && !" ".equals(blockCode)) {
            return BankAccount.Status.DORMANT;
        }
        return BankAccount.Status.ACTIVE;
    }

    public FabPriteRix parsePriteRix(FabDigitalAccount account, JSONObject accountInfo, JSONObject realTimeBalance, JSONObject card) throws JSONException {
        // The card class follows the linked account's type: PREPAID, CREDIT, or the unknown-card
        // class for everything else.
        FabPriteRix priteRix = createCardForType(account.getType());
        priteRix.setType(account.getType());
        priteRix.setId(JsonFields.getValue(card, "cardID", ""));
        priteRix.setDescription(JsonFields.getValue(card, "cardNumber", ""));
        priteRix.setExpiryDate(JsonFields.getDate(card, "expiryDate", 0L));
        // A missing activationStatus defaults to ACTIVE, so the status then depends only on the
        // block code.
        String activationStatus = JsonFields.getValue(card, "activationStatus", "ACTIVE");
        String blockCodeCardFlags = JsonFields.getValue(card, "blockCode", "");
        priteRix.setHolderName(blockCodeCardFlags);
        priteRix.setStatus(parseCardStatus(activationStatus, blockCodeCardFlags));
        priteRix.setBalance(JsonFields.getValue(realTimeBalance, "currentBalance", 0.0d).doubleValue());
        priteRix.setCurrency(account.getCurrency());
        priteRix.setNumber2(JsonFields.getValue(card, "embName1", ""));
        priteRix.setBlocked(isSoleHolder(JsonFields.getValue(card, "holderType", "")));
        priteRix.setLinkedAccount(account);
        return priteRix;
    }

    /**
     * Fills credit-only fields on the given account and returns that same object. A missing
     * minimumPaymentDue becomes positive infinity rather than zero.
     */
    public FabTorlaNixAccount parseCreditAccount(FabTorlaNixAccount account, JSONObject accountInfo, JSONObject realTimeBalance) throws JSONException {
        account.setIssueDate(JsonFields.getDate(accountInfo, "paymentDueDate", 0L));
        account.setCreditLimit2(JsonFields.getValue(accountInfo, "totalPaymentDue", 0.0d).doubleValue());
        account.setMinimumPayment(JsonFields.getValue(accountInfo, "minimumPaymentDue", Double.POSITIVE_INFINITY).doubleValue());
        account.setFee(JsonFields.getValue(accountInfo, "creditLimit", 0.0d).doubleValue());
        account.setBalance(JsonFields.getValue(realTimeBalance, "currentBalance", 0.0d).doubleValue());
        // Must come after setBalance because it reads the balance: a total spent of 500 and a
        // balance of 200 give a penalty of 300.
        account.setPenalty(account.getTotalSpent() - account.getBalance());
        return account;
    }

    /**
     * Both values are read from the same cashbackClosingBalance field, once as an int default and
     * once as a double.
     */
    public Rewards parseCashback(FabDigitalAccount account, JSONObject accountInfo) throws JSONException {
        Rewards cashback = new Rewards();
        cashback.points = JsonFields.getValue(accountInfo, "cashbackClosingBalance", 0).intValue();
        cashback.cashback = JsonFields.getValue(accountInfo, "cashbackClosingBalance", 0.0d).doubleValue();
        return cashback;
    }

    /**
     * Each entry is parsed inside its own try block, so a JSONException drops only that entry.
     * sequence keeps the entry's position in the response. The result uses the newest-first
     * comparator, so two kept transactions with the same date collapse into one.
     */
    public Set<Transaction> parseTransactions(JSONObject jsonAccount, OwnAccount accountImpl) throws JSONException {
        JSONArray jsonTransactions = JsonFields.getValue(jsonAccount, "accountTransaction", new JSONArray());
        TreeSet<Transaction> transactions = new TreeSet<>((t1, t2) -> compareByDateDesc(t1, t2));
        for (int j = 0; j < jsonTransactions.length(); j++) {
            try {
                JSONObject jsonTransaction = (JSONObject) jsonTransactions.get(j);
                TransactionImpl transaction = new TransactionImpl();
                transaction.sequence = j;
                transaction.id = JsonFields.getValue(jsonTransaction, "transactionID", "");
                transaction.description = JsonFields.getValue(jsonTransaction, "narrative", "");
                transaction.note = JsonFields.getValue(jsonTransaction, "note", "");
                transaction.amount = JsonFields.getValue(jsonTransaction, "amount", 0.0d).doubleValue();
                transaction.type = parseTransactionType(JsonFields.getValue(jsonTransaction, "type", "unknown"));
                transaction.status = parseTransactionStatus(JsonFields.getValue(jsonTransaction, "status", "unknown"));
                // A missing paymentDate falls back to 0 ms, which isInvalidDate rejects, so such
                // an entry gets none of the fields below and is never returned.
                transaction.date = JsonFields.getIsoDateTime(jsonTransaction, "paymentDate", 0L);
                if (!isInvalidDate(transaction.date)) {
                    // Missing amounts use infinities as markers: negative infinity for the running
                    // balance, and positive infinity for longitude and latitude below.
                    transaction.runningBalance = JsonFields.getValue(jsonTransaction, "accountBalance", Double.NEGATIVE_INFINITY).doubleValue();
                    transaction.currency = JsonFields.getCurrency(jsonTransaction, "currency", accountImpl.getCurrency());
                    transaction.baseCurrency = JsonFields.getCurrency(jsonTransaction, "instructedCurrency", accountImpl.getCurrency());
                    Address address = new Address();
                    // The zip code is stored as text, so a missing field yields "0".
                    address.street = JsonFields.getValue(jsonTransaction, "zipCode", 0).toString();
                    address.city = new City(JsonFields.getValue(jsonTransaction, "city", ""));
                    Country country = new Country();
                    country.name = JsonFields.getValue(jsonTransaction, "country", "");
                    address.country = country;
                    address.longitude = JsonFields.getValue(jsonTransaction, "longitude", Double.POSITIVE_INFINITY).doubleValue();
                    address.latitude = JsonFields.getValue(jsonTransaction, "latitude", Double.POSITIVE_INFINITY).doubleValue();
                    transaction.address = address;
                    transaction.category = JsonFields.getValue(jsonTransaction, "category", "");
                    String narrative = JsonFields.getValue(jsonTransaction, "narrative", "");
                    // Beneficiaries are cached by narrative. The first transaction with a new
                    // narrative creates a Merchant, and later ones, even from other accounts,
                    // reuse it.
                    Beneficiary beneficiary = this.accountStore.beneficiaries.get(narrative);
                    if (beneficiary == null) {
                        Merchant merchant = new Merchant();
                        beneficiary = merchant;
                        merchant.name = narrative;
                        this.accountStore.beneficiaries.put(narrative, beneficiary);
                    }
                    // The result only takes transactions that the account's containsTransaction
                    // accepts; the account link below is set after this call.
                    if (accountImpl.containsTransaction(transaction)) {
                        transactions.add(transaction);
                    }
                    transaction.account = accountImpl;
                    boolean exists = false;
                    // Looks for an existing transaction with the same id, ignoring case, so the
                    // beneficiary is not handed the same transaction twice across reloads.
                    Iterator<Transaction> it = beneficiary.getTransactions().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Transaction existingTransaction = it.next();
                            if (existingTransaction.getId().equalsIgnoreCase(transaction.id)) {
                                exists = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!exists) {
                        beneficiary.containsTransaction(transaction);
                    }
                    transaction.beneficiary = beneficiary;
                    String planStatus = JsonFields.getValue(jsonTransaction, "creditPlanStatus", "");
                    // Each kept transaction gets a new CreditPlan that carries only the parsed
                    // status; a missing creditPlanStatus gives NON_ELIGIBLE.
                    CreditPlan paymentPlan = new CreditPlan();
                    paymentPlan.status = parsePaymentPlanStatus(planStatus);
                    transaction.paymentPlan = paymentPlan;
                    enrichTransaction(transaction, jsonTransaction);
                }
            } catch (JSONException e) {
                // The message is discarded and the loop goes on with the next entry.
                String message = e.getMessage();
            }
        }
        return transactions;
    }

    @Override
    public List<OwnAccount> getAccounts() {
        // A copy of the list, including the global account when one was added.
        return new ArrayList<>(this.accountStore.accounts);
    }

    @Override
    public OwnAccount getAccountById(String id) {
        for (OwnAccount account : this.accountStore.accounts) {
            if (account.getId().equals(id)) {
                return account;
            }
        }
        return null;
    }

    @Override
    public OwnAccount getPrimaryAccount() {
        for (OwnAccount account : this.accountStore.accounts) {
            if (account.getType() == BankAccount.Type.PREPAID) {
                return account;
            }
        }
        return null;
    }

    /**
     * An empty or missing accountName falls back to a string resource for prepaid and credit
     * accounts; an UNKNOWN type keeps the empty name.
     */
    public String resolveAccountName(FabDigitalAccount account, JSONObject accountInfo) throws JSONException {
        String name = JsonFields.getValue(accountInfo, "accountName", "");
        if (StringUtils.isEmpty(name)) {
            switch (account.getType()) {
                case PREPAID:
                    name = this.context.getString(AppResources.StringRes.prepaid_account_name);
                    break;
                case CREDIT:
                    name = this.context.getString(AppResources.StringRes.credit_account_name);
                    break;
            }
        }
        return name;
    }

    public boolean isSoleHolder(String holderType) {
        // Matches "s" or "S" only; any other value, including empty, gives false.
        return "s".equalsIgnoreCase(holderType);
    }

    // Dates before 1970-01-02 mean the payment date was missing.
    public final boolean isInvalidDate(Date date) {
        // The reference date is parsed again on each call. A ParseException returns false, so the
        // date is then treated as valid.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date invalidDate = format.parse("1970-01-02");
            // A strict comparison, so a date exactly at the reference instant counts as valid.
            if (date.compareTo(invalidDate) < 0) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public PaymentPlan applyPaymentPlan(final Transaction transaction, final PaymentPlan plan) throws InterruptedException, ApplyPaymentPlanException, UndoException {
        // onFailed is called before the request, and onLoaded is called in finally, on success and
        // on failure alike.
        this.progressTracker.onFailed(this.customer);
        try {
            // The value is whatever submitPaymentPlan's listener replies under applyPlanRequestId,
            // which is the same plan object now marked ACTIVE.
            PaymentPlan paymentPlan = (PaymentPlan) this.callbacks.runOperation(this, applyPlanRequestId, () -> submitPaymentPlan(transaction, plan));
            return paymentPlan;
        } catch (ExecutionException e) {
            throw new ApplyPaymentPlanException(e);
        } finally {
            this.progressTracker.onLoaded(this.customer);
        }
    }

    @Override
    public List<PaymentPlan> retrievePaymentPlans(final Transaction transaction) throws InterruptedException, UndoException, RetrievePaymentPlansException, NoPaymentPlansException, NewCustomerException {
        this.progressTracker.onFailed(this.customer);
        try {
            // Returns the list that fetchPaymentPlans sorted by term. An empty response comes back
            // as an empty list; NoPaymentPlansException and NewCustomerException are declared but
            // not thrown here.
            return (List<PaymentPlan>) this.callbacks.runOperation(this, paymentPlansRequestId, () -> fetchPaymentPlans(transaction));
        } catch (ExecutionException e) {
            throw new RetrievePaymentPlansException(e);
        } finally {
            this.progressTracker.onLoaded(this.customer);
        }
    }

    public final boolean isBalanceRefreshDue() {
        // Due only once after each load, for customer codes 3 and 6; loadAccounts sets
        // balancesRefreshed after refreshing, and a reload clears it.
        return !this.accountStore.balancesRefreshed && (this.customer.getCode() == 3 || this.customer.getCode() == 6);
    }

    public void refreshBalances() throws UndoException, InterruptedException, LoadDataException {
    }

    @Override
    public void attach(FlowState customer, Presenter callbacks) {
        // Both values are read by almost every other method, so this call comes before loading.
        this.customer = customer;
        this.callbacks = callbacks;
    }

    @Override
    public void onAbort(FlowState onboardingStep) {
    }

    @Override
    public void clear() {
        // The request states are left as they are.
        this.accountsLoaded = false;
        // Unlike parseAccounts, this also empties the beneficiaries cache.
        this.accountStore.accountsLoaded = false;
        this.accountStore.balancesRefreshed = false;
        this.accountStore.accounts.clear();
        this.accountStore.cards.clear();
        this.accountStore.beneficiaries.clear();
    }

    @NonNull
    public Transaction.Status parseTransactionStatus(String status) {
        // Matching is exact and case-sensitive, unlike plan statuses: "settled" gives UNKNOWN.
        switch (status) {
            case "SETTLED":
                return Transaction.Status.SETTLED;
            case "PENDING":
                return Transaction.Status.PENDING;
            default:
                return Transaction.Status.UNKNOWN;
        }
    }

    @NonNull
    public final Transaction.Type parseTransactionType(String type) {
        // Also case-sensitive; the "unknown" default and any lowercase value give UNKNOWN.
        switch (type) {
            case "DEBIT":
                return Transaction.Type.DEBIT;
            case "CREDIT":
                return Transaction.Type.CREDIT;
            default:
                return Transaction.Type.UNKNOWN;
        }
    }

    @NonNull
    public final Card.Status parseCardStatus(String cardStatus, String cardFlags) {
        if ("INACTIVE".equals(cardStatus)) {
            return Card.Status.INACTIVE;
        }
        if (StringUtils.isNotEmpty(cardFlags)) {
            if ("O".equals(cardFlags)) {
                return Card.Status.LOCKED;
            }
            if (!"-".equals(cardFlags)) {
                return Card.Status.BLOCKED;
            }
        }
        return Card.Status.ACTIVE;
    }

    @Override
    public void updateAccountDetails(final String accountId, final String statementId, final String statementDuration,
            final String statementDate, final String accountNumber, final String fileType,
            final ValueConsumer<String> onSuccess, final ValueConsumer<String> onError) {
        // Downloads one statement document and writes it to a file named after statementDuration.
        // fileType "1" saves a PDF and "2" an Excel file. Any other fileType calls neither
        // consumer. Invalid Base64 throws IllegalArgumentException, which goes to onError.
        GetStatementDocumentRequest request = new GetStatementDocumentRequest(accountId, statementId, statementDate, accountNumber, fileType, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                onError.accept(exception.getMessage());
            }

            @Override
            public void onSuccess(int responseCode, JSONObject obj) {
                try {
                    String data = JsonFields.getValue(obj, "StatementData", "");
                    if (fileType.equals("1")) {
                        PdfFiles.savePdf(context, statementDuration,
                                Base64.decode(data, Base64.DEFAULT));
                        onSuccess.accept(accountId);
                    } else if (fileType.equals("2")) {
                        StatementFiles.writeExcelFile(context, statementDuration,
                                Base64.decode(data, Base64.DEFAULT));
                        onSuccess.accept(accountId);
                    }
                } catch (JSONException | IllegalArgumentException | IOException e) {
                    String message = e.getMessage();
                    onError.accept(e.getMessage());
                }
            }
        });
        request.execute();
    }

    // Loads accounts from a bundled asset when AppUtils.enabled is set, otherwise from the server.
    public void fetchAccounts() {
        // In asset mode the state is marked loaded before parseAccounts runs. If parsing fails,
        // notifyAccountsError finds a state with no error, so it falls through to
        // notifyAccountsLoaded and replies an empty list. complete is then called in every case.
        if (AppUtils.enabled) {
            RequestState requestState = new RequestState();
            accountStore.requestStates.add(requestState);
            requestState.setLoaded(true);
            String response = AppUtils.readAssetText("accounts/getAccounts.json", context);
            accountStore.accounts.clear();
            accountStore.cards.clear();
            requestState.setLoaded(true);
            parseAccounts(response);
            requestState.setLoaded(true);
            callbacks.complete(accountsRequestId);
        } else {
            requestAccounts();
        }
    }

    public final void requestAccounts() {
        // Requests about a year of data, from the end of a day a year before up to the start of
        // today, as computed by DateTimeUtils.
        Date endDateTime = DateTimeUtils.dayStart(new Date());
        Date startTime = DateTimeUtils.endOfDayLastYear(endDateTime);
        long startTimeNanos = SystemClock.elapsedRealtimeNanos();
        RequestState requestState2 = new RequestState();
        // The state is added before the request runs, so notify checks made by other requests
        // meanwhile see it as pending.
        accountStore.requestStates.add(requestState2);
        GetAccountsRequest request = new GetAccountsRequest(startTime, endDateTime, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                // A NoAccounts or FdConException cause is recorded as is. Any other error is
                // recorded as the exception itself, so the state always counts as failed.
                if (exception.getCause() instanceof NoAccounts) {
                    requestState2.setError((NoAccounts) exception.getCause());
                } else if (exception.getCause() instanceof FdConException) {
                    requestState2.setError((FdConException) exception.getCause());
                } else {
                    requestState2.setError(exception);
                }
                notifyAccountsError();
            }

            @Override
            public void onSuccess(int responseCode, JSONObject response2) {
                long elapsedMillis = (SystemClock.elapsedRealtimeNanos() - startTimeNanos) / 1000000;
                // The store is emptied before parsing, so a parse failure leaves the accounts and
                // cards parsed so far, or none.
                accountStore.accounts.clear();
                accountStore.cards.clear();
                // Marked loaded before parsing. If parsing then fails, the state has both loaded
                // and error set; with only this request, allRequestsFailed is true and that
                // JSONException becomes the reply.
                requestState2.setLoaded(true);
                try {
                    long parseStartTime = SystemClock.elapsedRealtimeNanos();
                    JsonArray data = JsonFields.getValue(response2, "data", new JsonArray());
                    if (data.size() == 0) {
                        // An empty data array is turned into a JSONException carrying the
                        // no-accounts message, so it follows the same error path.
                        throw new JSONException(context.getString(AppResources.StringRes.error_no_accounts));
                    }
                    for (int i = 0; i < data.size(); i++) {
                        JsonElement json = data.get(i).getAsJsonObject();
                        JSONObject jsonResponseData = new JSONObject(json.toString());
                        JSONObject accountInfo = JsonFields.getValue(jsonResponseData, "accountInfo", new JSONObject());
                        JSONObject realTimeBalance = JsonFields.getValue(jsonResponseData, "realTimeBalance", new JSONObject());
                        FabDigitalAccount account = parseDigitalAccount(accountInfo, realTimeBalance);
                        accountStore.accounts.add(account);
                        JSONArray activeCards = JsonFields.getValue(accountInfo, "cardInfo", new JSONArray());
                        for (int j = 0; j < activeCards.length(); j++) {
                            FabPriteRix card = parsePriteRix(account, accountInfo, realTimeBalance, (JSONObject) activeCards.get(j));
                            if (isCardIncluded(card)) {
                                accountStore.cards.put(card.getId(), card);
                                account.addCard(card);
                            }
                        }
                        parseTransactions(jsonResponseData, account);
                    }
                    if (shouldAddGlobalAccount()) {
                        accountStore.accounts.add(createGlobalAccount());
                    }
                    long elapsedMillis2 = (SystemClock.elapsedRealtimeNanos() - parseStartTime) / 1000000;
                    // The reply is an empty list; callers read the parsed data from the store, not
                    // from the reply.
                    notifyAccountsLoaded();
                } catch (JSONException e) {
                    requestState2.setError(e);
                    notifyAccountsError();
                }
            }
        });
        request.execute();
    }

    @Override
    public void loadAccounts() throws InterruptedException, AccountsManagerException, UndoException, NoAccounts, LoadDataException, FdConException {
        // When the feature flag is enabled, nothing is loaded and the progress tracker is not
        // called.
        if (settings.isEnabled()) {
            return;
        }
        progressTracker.onFailed(customer);
        try {
            // Asset mode calls fetchAccounts directly, not through runOperation, and sets the
            // loaded flags once it returns.
            if (AppUtils.enabled) {
                if (shouldLoadAccounts()) {
                    accountStore.requestStates.clear();
                    fetchAccounts();
                    accountsLoaded = true;
                    accountStore.accountsLoaded = true;
                    accountStore.balancesRefreshed = false;
                } else if (isBalanceRefreshDue()) {
                    refreshBalances();
                    accountStore.balancesRefreshed = true;
                }
            } else if (shouldLoadAccounts()) {
                // Blocks until the listener replies under accountsRequestId. The flags below are
                // only set when no exception was thrown.
                callbacks.runOperation(this, accountsRequestId, () -> {
                    reloadAccounts();
                });
                accountsLoaded = true;
                accountStore.accountsLoaded = true;
                accountStore.balancesRefreshed = false;
            }
            // Checked again after a reload, which clears balancesRefreshed; after a refresh above,
            // it is already false and does not repeat.
            if (isBalanceRefreshDue()) {
                refreshBalances();
                accountStore.balancesRefreshed = true;
            }
        } catch (ExecutionException e) {
            // A NoAccounts cause is thrown as is. An FdConException cause is replaced by a new
            // instance. Any other cause is wrapped in AccountsManagerException.
            if (e.getCause() instanceof NoAccounts) {
                throw ((NoAccounts) e.getCause());
            }
            if (e.getCause() instanceof FdConException) {
                throw new FdConException();
            }
            throw new AccountsManagerException(e.getCause());
        } finally {
            progressTracker.onLoaded(customer);
        }
    }

    public final boolean shouldLoadAccounts() {
        // While this repository's accountsLoaded is true, this is always false, whatever the store
        // or state id. Before that, a load is due when the store is not loaded or the state id is
        // 5 or 6. clear() resets both flags.
        return (!accountStore.accountsLoaded || this.customer.getCode() == 6 || this.customer.getCode() == 5) && !this.accountsLoaded;
    }

    public synchronized void notifyAccountsLoaded() {
        // synchronized on the repository, so listener callbacks cannot interleave these checks and
        // replies. A success reply is sent when every state is loaded, or when all have finished
        // and at least one succeeded. Otherwise nothing is sent and the operation keeps waiting.
        if (allRequestsLoaded() || hasPartialSuccess()) {
            this.callbacks.reply(accountsRequestId, new ArrayList<>());
        }
    }

    // True when every request has finished and at least one of them succeeded.
    public final boolean hasPartialSuccess() {
        // A state with an error counts as a failure even if loaded is also set. Example: [loaded,
        // error] gives 1 + 1 = 2 = size, so the result is true; [loaded, pending] gives false.
        int success = 0;
        int failure = 0;
        for (RequestState requestState : this.accountStore.requestStates) {
            if (requestState.error != null) {
                failure++;
            } else if (requestState.loaded) {
                success++;
            }
        }
        return success > 0 && this.accountStore.requestStates.size() == success + failure;
    }

    public synchronized void notifyAccountsError() {
        // When every state has an error, the reply is the first error that is not NoAccounts. For
        // example, [NoAccounts, FdConException] replies FdConException. A fresh NoAccounts is
        // replied only when all errors are NoAccounts, or when the list is empty, which also
        // counts as all failed.
        if (allRequestsFailed()) {
            Exception exception = new NoAccounts();
            Iterator<RequestState> it = this.accountStore.requestStates.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RequestState requestState = it.next();
                if (!(requestState.error instanceof NoAccounts)) {
                    exception = requestState.error;
                    break;
                }
            }
            this.callbacks.reply(accountsRequestId, exception);
            return;
        }
        // If some states have not failed, a success reply is still possible, for example when
        // another request has already loaded.
        notifyAccountsLoaded();
    }

    /**
     * Looks only at loaded and ignores errors; an empty list gives true.
     */
    public final boolean allRequestsLoaded() {
        Iterator<RequestState> it = this.accountStore.requestStates.iterator();
        while (it.hasNext()) {
            RequestState requestState = it.next();
            if (!requestState.loaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty list gives true, so notifyAccountsError with no recorded requests replies
     * NoAccounts.
     */
    public final boolean allRequestsFailed() {
        Iterator<RequestState> it = this.accountStore.requestStates.iterator();
        while (it.hasNext()) {
            RequestState requestState = it.next();
            if (requestState.error == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void validatePayingAccounts(List<OwnAccount> accounts) throws NoPayingAccounts {
        // Only emptiness is checked; any non-empty list passes whatever the accounts' status or
        // currency.
        if (accounts.isEmpty()) {
            throw new NoPayingAccounts(this.context.getString(AppResources.StringRes.error_no_paying_accounts));
        }
    }

    @NonNull
    public final FabPriteRix createCardForType(BankAccount.Type cardType) {
        switch (cardType) {
            case PREPAID:
                return new FabDigitalPrepaidCard();
            case CREDIT:
                return new FabTorlaNixCard();
            default:
                return new FabDigitalUnknownCard();
        }
    }

    @Override
    public void fetchStatement(final String fileType, final String fileName, final String accountId, final ValueConsumer<String> onSuccess, final ValueConsumer<String> onError) {
        // Saves the Base64 "statement" field as a PDF named fileName and passes fileType, not the
        // file name, to onSuccess. Decode and write failures go to onError with the exception's
        // message.
        GetStatementRequest request = new GetStatementRequest(fileType, accountId, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                onError.accept(exception.getMessage());
            }

            @Override
            public void onSuccess(int responseCode, JSONObject obj) {

                try {
                    String base64 = JsonFields.getValue(obj, "statement", "");
                    PdfFiles.savePdf(context, fileName, Base64.decode(base64, Base64.DEFAULT));
                    onSuccess.accept(fileType);
                } catch (JSONException | IllegalArgumentException | IOException e) {
                    e.getMessage();
                    onError.accept(e.getMessage());
                }
            }
        });
        request.execute();
    }

    @Override
    public void fetchTransactions(final String statementDuration, final String selectedAccountId
            , final ValueConsumer<List<AccountStatement>> onSuccess, final ValueConsumer<String> onError) {
        // Lists the available statements for one account. Each entry's statementDur must parse as
        // an English month name followed by a year. An entry that fails to parse is skipped, and
        // the rest are still returned.
        GetAvailableStatementsRequest request = new GetAvailableStatementsRequest(statementDuration, selectedAccountId, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                onError.accept(exception.getMessage());
            }

            @Override
            public void onSuccess(int responseCode, JSONObject obj) {
                try {
                    List<AccountStatement> accountStatements = new ArrayList<>();
                    JsonArray dataArray = JsonFields.getValue(obj, "data", new JsonArray());

                    for (int i = 0; i < dataArray.size(); i++) {
                        try {
                            JsonElement jsonElement = dataArray.get(i).getAsJsonObject();
                            JSONObject statementObj = new JSONObject(jsonElement.toString());

                            String dateString = JsonFields.getValue(statementObj, "statementDur", "");
                            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
                            Date date = sdf.parse(dateString);
                            // Missing Pdf or Excel flags default to false, meaning that format is
                            // not offered.
                            boolean pdf = JsonFields.getValue(statementObj, "Pdf", false);

                            boolean excel = JsonFields.getValue(statementObj, "Excel", false);
                            String statementDate = JsonFields.getValue(statementObj, "StatementDate", "");
                            accountStatements.add(new AccountStatement(
                                    JsonFields.getValue(statementObj, "statementId", "")
                                    ,dateString,
                                    date,
                                    statementDate,
                                    pdf,
                                    excel
                            ));
                        } catch (ParseException e) {
                            String message = e.getMessage();
                        }
                    }
                    onSuccess.accept(accountStatements);
                } catch (JSONException e) {
                    String message = e.getMessage();
                    onError.accept(e.getMessage());
                }
            }
        });
        request.execute();
    }
}

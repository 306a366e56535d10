/*
 * Backs the transaction details screen. On its first result it reads an account number,
 * transaction id and logo flag from the launching Intent, finds that transaction in the account,
 * and publishes display values through LiveData holders that are created on demand.
 * loadTransaction is the main path: it computes header heights and section visibility, amount and
 * cashback text, category, address, comments, related transactions grouped by month, share text
 * and instalment plan status. updateCategory and saveNotes send an update request and, on success,
 * change the in-memory transaction and rebind only the affected fields. onError2 turns payment
 * plan failures into messages and codes.
 */
package app.transactiondetails;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.account.UpdateTransactionRequest;
import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.model.GlobalAccount;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.util.CategoriesUtil;
import com.morkim.tectonic.usecase.UseCase2;

import androidx.core.content.ContextCompat;
import app.core.CardProductManager;
import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.instalment.DranoLorItem;
import listitem.TransactionRecord;
import app.view.PlanListViews;
import home.TransactionItem;
import text.NumberFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.uc.NewCustomerException;
import lib.ibm.uc.NoPaymentPlansException;
import lib.ibm.uc.RetrievePaymentPlansException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class TransactionDetailsViewModel extends BaseViewModel implements PlanListViews.PlanLoadingView {
    /**
     * Both injected fields, accountRepository and navigator, are filled by
     * AppStores.appComponent.inject in onFirstResult and are null before that call.
     */
    @Inject
    public AccountsManager accountRepository;
    @Inject
    public UseCase2<FlowState> navigator;

    /**
     * These three are read from the launching Intent in onFirstResult; hasLogo defaults to false
     * when its extra is absent and gates the plan choices in loadTransaction and bindPaymentPlan.
     */
    public String accountNumber;
    public String transactionId;
    public boolean hasLogo;
    /**
     * Stays null until loadTransaction finds a matching id; bindPaymentPlan, bindCategory,
     * bindComments and the text builders dereference it without a null check, so they need a match
     * first.
     */
    public TransactionImpl transaction;
    /**
     * loadRelatedTransactions appends to this list and posts the same list object to
     * transactionItems; nothing in this class clears it.
     */
    public List<TransactionRecord> relatedItems = new ArrayList<>();
    /**
     * Every LiveData field from here down is created by its matching getter and is null until that
     * getter runs, so this class reads and writes them only through the getters.
     */
    public MutableLiveData<Bitmap> categoryIcon;
    /**
     * bindCategory fills this with the category's getForegroundColor value and categoryColorRes
     * with its getBackgroundColor value.
     */
    public MutableLiveData<Integer> categoryIconRes;
    public MutableLiveData<Integer> categoryColorRes;
    public MutableLiveData<String> categoryName;
    public MutableLiveData<String> categoryText;
    public MutableLiveData<String> timeZoneText;
    public MutableLiveData<String> shareText;
    /**
     * Pixel values from Resources.getDimension, set by updateAppBarHeight; toolbarHeight is set
     * the same way by updateToolbarHeight.
     */
    public MutableLiveData<Float> appBarHeight;
    public MutableLiveData<String> merchantName;
    public MutableLiveData<Float> contentAlpha;
    public MutableLiveData<Double> amount;
    public MutableLiveData<Boolean> amountPositive;
    public MutableLiveData<String> currencyName;
    public MutableLiveData<String> cashbackText;
    public MutableLiveData<String> cashbackRate;
    /**
     * mapVisibility is only ever set to GONE, when both the map and the address are unavailable;
     * the other two are set by the height methods and again by loadTransaction.
     */
    public MutableLiveData<Integer> mapVisibility;
    public MutableLiveData<Integer> mapContainerVisibility;
    public MutableLiveData<Integer> addressBarVisibility;
    public MutableLiveData<List<TransactionRecord>> transactionItems;
    public MutableLiveData<Boolean> relatedVisibility;
    public MutableLiveData<Integer> cashbackVisibility;
    public MutableLiveData<Integer> cashbackLayoutVisibility;
    public MutableLiveData<Integer> commentVisibility;
    /**
     * Set by loadRelatedTransactions to VISIBLE when related rows exist and GONE when there are
     * none.
     */
    public MutableLiveData<Integer> emptyStateVisibility;
    public MutableLiveData<String> addressText;
    public MutableLiveData<String> commentLabel;
    public MutableLiveData<String> commentText;
    public MutableLiveData<Boolean> cashbackAvailable;
    public MutableLiveData<String> planStatusText;
    public MutableLiveData<Integer> planStatusColor;
    public MutableLiveData<Boolean> planVisible;
    public MutableLiveData<Boolean> installmentsEnabled;
    public MutableLiveData<Integer> planActiveVisibility;
    public MutableLiveData<Float> toolbarHeight;
    // failure plans
    public MutableLiveData<String> errorMessage;
    /**
     * onError2 posts noPlansMessage and errorCode together for the two plan-booking exceptions,
     * and errorMessage alone for a retrieval failure.
     */
    public MutableLiveData<String> noPlansMessage;
    public MutableLiveData<String> errorCode;

    public TransactionDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Injection runs before loadTransaction because the lookup needs accountRepository. A missing
     * transaction id extra arrives as null, matches no transaction, and on a first call leaves the
     * screen unbound.
     */
    @Override
    public void onFirstResult(Object value, Intent intent) {
        AppStores.appComponent.inject(this);

        accountNumber = intent.getStringExtra("transaction.details.account.number");
        transactionId = intent.getStringExtra("transaction.details.transaction.id");
        hasLogo = intent.getBooleanExtra("transaction.details.transaction.logo", false);

        loadTransaction(accountNumber, transactionId);
    }

    /**
     * Hands the value to the inherited repository with this view model as the receiver; unlike
     * onFirstResult it reads nothing from the Intent.
     */
    @Override
    public void onSecondResult(Object value, Intent intent) {
        repository.dispatch(value, this);
    }

    /**
     * Finds the transaction with a linear scan of the account's transaction set, stopping at the
     * first equal id. The account is cast to FabTorlaNixAccount, so another account type throws
     * ClassCastException. If nothing matches, transaction keeps its previous value, which is null
     * on a first call, and nothing is bound.
     */
    public final void loadTransaction(String accountNumber, String transactionId) {
        FabTorlaNixAccount account = (FabTorlaNixAccount) accountRepository.getAccountById(accountNumber);
        if (account != null) {
            for (Transaction item : (java.util.NavigableSet<Transaction>) account.getTransactions()) {
                if (item.getId().equals(transactionId)) {
                    transaction = (TransactionImpl) item;
                    break;
                }
            }
        }

        // The height methods run first because they set cashback layout, map container and address
        // bar visibility as side effects; the explicit settings further down then replace those
        // three values.
        if (transaction != null) {
            updateAppBarHeight();
            updateToolbarHeight();

            // && binds tighter than ||, so this reads as (hasLogo and ACTIVE) or COMPLETED. A
            // COMPLETED plan enters even without a logo and gets GONE; an ACTIVE plan without a
            // logo sets nothing.
            if (hasLogo && transaction.getPaymentPlan().getStatus() == PaymentPlan.Status.ACTIVE ||
                    transaction.getPaymentPlan().getStatus() == PaymentPlan.Status.COMPLETED) {
                getPlanActiveVisibility().setValue(hasLogo ? View.VISIBLE : View.GONE);
            }

            // The date is always labelled GMT, whatever zone DateTimeUtils formats in.
            getTimeZoneText().setValue(DateTimeUtils.formatFullDateTime(transaction.getDate()) + " GMT");

            getMerchantName().setValue(transaction.getBeneficiary().getName());

            getAmount().setValue(transaction.getAmount());

            // A zero amount gives false, the same as a negative one.
            getAmountPositive().setValue(transaction.getAmount() > 0);

            getCurrencyName().setValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency()));

            // Shown only for an eligible bank with a positive tax value; see hasCashback.
            getCashbackLayoutVisibility().setValue(hasCashback() ? View.VISIBLE : View.GONE);

            // Three cases: a settled transaction gets the full sentence from buildCashbackText, an
            // unsettled one with positive tax gets the processing message, and anything else gets
            // an empty string.
            getCashbackText().setValue(isSettled() ? buildCashbackText() : transaction.getTax() > 0 ? getAppContext().getString(R.string.cashback_processing) : "");

            // This checks only the tax, not bank eligibility, so it can be VISIBLE inside a
            // cashback layout that the hasCashback check above set to GONE.
            getCashbackVisibility().setValue(transaction.getTax() > 0 ? View.VISIBLE : View.GONE);

            // The tax is shown as a rate; %% in String.format emits a literal percent sign after
            // the formatted number.
            getCashbackRate().setValue(String.format("%s%%", NumberFormats.formatDecimal(transaction.getTax())));

            // Unsettled transactions are dimmed to 40% opacity.
            getContentAlpha().setValue(isSettled() ? 1f : .4f);

            bindCategory();

            getMapContainerVisibility().setValue(isMapUnavailable() ? View.GONE : View.VISIBLE);

            getAddressBarVisibility().setValue(hasNoAddress() ? View.GONE : View.VISIBLE);

            // This text is built even when hasNoAddress is true, as long as an address exists. It
            // requires a non-null street and city, and a null country leaves the last part empty.
            if (transaction.getAddress() != null)
                getAddressText().setValue(transaction.getAddress().getStreet() + ", " + transaction.getAddress().getCity().getName() + ",\n" + (transaction.getAddress().getCountry() == null ? "" : transaction.getAddress().getCountry().getName()));

            bindComments();

            loadRelatedTransactions();

            getShareText().setValue(buildShareText());

            // Plan status, category and comments use postValue, so they reach observers after the
            // setValue results above have been delivered.
            bindPaymentPlan();
        }
    }

    /**
     * Derives four outputs from the plan status and hasLogo. ELIGIBLE with no logo enables
     * instalments, hides the plan row and shows the convert text. ACTIVE shows the row in green
     * with the active text, and COMPLETED shows it in grey. Statuses that the switch does not name
     * leave the text empty but still show the row.
     */
    public final void bindPaymentPlan() {
        getInstallmentsEnabled().postValue(!hasLogo && transaction.getPaymentPlan().getStatus() == PaymentPlan.Status.ELIGIBLE);
        getPlanVisible().postValue(transaction.getPaymentPlan().getStatus() != PaymentPlan.Status.ELIGIBLE && transaction.getPaymentPlan().getStatus() != PaymentPlan.Status.NON_ELIGIBLE);
        getPlanStatusColor().postValue(transaction.getPaymentPlan().getStatus() == PaymentPlan.Status.COMPLETED ? ContextCompat.getColor(getAppContext(), R.color.grey) : ContextCompat.getColor(getAppContext(), R.color.green));

        String planStatus = "";
        switch (transaction.getPaymentPlan().getStatus()) {
            case ELIGIBLE:
                // With a logo, the merchant-processing text appears only for a pending transaction
                // that is not a credit; otherwise the text stays empty.
                if (!hasLogo)
                    planStatus = getAppContext().getString(R.string.convert_purchase_to_monthly_installments);
                else if (hasLogo && transaction.getType() != Transaction.Type.CREDIT
                        && transaction.getStatus() == Transaction.Status.PENDING) {
                    planStatus = getAppContext().getString(R.string.slice_pay_merchant_process);
                }
                break;
            // Unlike the ELIGIBLE case, this requires the type to be exactly DEBIT rather than
            // just not CREDIT.
            case NON_ELIGIBLE:
                if (transaction.getStatus() == Transaction.Status.PENDING
                        && hasLogo && transaction.getType() == Transaction.Type.DEBIT)
                    planStatus = getAppContext().getString(R.string.slice_pay_merchant_process);
                break;
            case ACTIVE:
                planStatus = getAppContext().getString(R.string.instalment_plan_active);
                break;
            case COMPLETED:
                planStatus = getAppContext().getString(R.string.instalment_plan_completed);
                break;
            case REQUESTED:
                planStatus = getAppContext().getString(R.string.instalment_plan_requested);
                break;
        }

        getPlanStatusText().postValue(planStatus);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Casts to TransactionImpl, so another Transaction implementation throws ClassCastException.
     * Only the plan fields are rebound, not the amount, category or address.
     */
    @Override
    public void setTransaction(Transaction transaction) {
        this.transaction = (TransactionImpl) transaction;
        bindPaymentPlan();
    }

    /**
     * Posts the icon, colors, title and cashbackAvailable=true only when the category string is
     * non-empty and DfCategoriesUtil recognises it; otherwise nothing is posted and earlier values
     * stay.
     */
    public final void bindCategory() {

        DfCategoriesUtil.DfCategory category = DfCategoriesUtil.getDfCategory(transaction.getCategory());

        if (category != null && StringUtils.isNotEmpty(transaction.getCategory())) {
            getCategoryIcon().postValue(CategoriesUtil.getBitmap(transaction.getCategory()));
            getCategoryIconRes().postValue(category.getForegroundColor());
            getCategoryColorRes().postValue(category.getBackgroundColor());
            getCategoryName().postValue(category.getTitle());
            getCashbackAvailable().postValue(true);
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; an unknown or empty category yields an
     * empty string.
     */
    public void showCategoryName() {
        DfCategoriesUtil.DfCategory category = DfCategoriesUtil.getDfCategory(transaction.getCategory());
        getCategoryText().setValue(category != null && StringUtils.isNotEmpty(transaction.getCategory()) ? DfCategoriesUtil.getDfCategory(transaction.getCategory()).getTitle() : "");
    }

    /**
     * Shows loading, then sends the update. The in-memory category changes only after the server
     * reports success. Loading is cleared on both success and error, and the exception goes to the
     * error event.
     */
    public void updateCategory(String category) {
        getLoadingEvent().postValue(true);
        new UpdateTransactionRequest(
                transaction.getId(),
                "category",
                category,
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        transaction.setCategory(category);
                        bindCategory();
                        getLoadingEvent().postValue(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        getLoadingEvent().postValue(false);
                        getErrorEvent().postValue(e);
                    }
                }).execute();
    }

    /**
     * Same flow as updateCategory for the notes field. On success only the comment label and
     * visibility are rebound; commentText is filled only by showComment.
     */
    public void saveNotes(String notes) {
        getLoadingEvent().postValue(true);
        new UpdateTransactionRequest(
                transaction.getId(),
                "notes",
                notes,
                new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        transaction.setNote(notes);
                        bindComments();
                        getLoadingEvent().postValue(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        getLoadingEvent().postValue(false);
                        getErrorEvent().postValue(e);
                    }
                }).execute();
    }

    /**
     * Copies the current note into commentText with setValue; a null note gives null text.
     */
    public void showComment() {
        getCommentText().setValue(transaction.getNote());
    }

    public final boolean isSettled() {
        return transaction.getStatus() == Transaction.Status.SETTLED;
    }

    /**
     * The fee is used as the cashback amount, and a fee of positive infinity is treated as not yet
     * known, giving the processing message. English shows the formatted fee as is before the
     * currency symbol. Other languages strip every minus sign from the digits and append
     * NumberFormats.signPrefix after them, so the sign sits to the right of the number.
     */
    public final String buildCashbackText() {
        if ("en".equals(LocaleUtils.getLanguage(getAppContext())))
            return transaction.getFee() == Double.POSITIVE_INFINITY ? getAppContext().getString(R.string.cashback_processing) : String.format("%s %s %s", getCashbackLabel(), NumberFormats.formatWholeNumber(transaction.getFee()), CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency()));
        else
            return transaction.getFee() == Double.POSITIVE_INFINITY ? getAppContext().getString(R.string.cashback_processing) : String.format("%s %s%s %s", getCashbackLabel(), NumberFormats.formatWholeNumber(transaction.getFee()).replace("-", ""), NumberFormats.signPrefix(transaction.getFee()), CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency()));
    }


    /**
     * A positive amount selects the adjustment label; zero or negative selects the plain cashback
     * label.
     */
    public final String getCashbackLabel() {
        return transaction.getAmount() > 0 ? getAppContext().getString(R.string.cashback_adjustment) : getAppContext().getString(R.string.cashback);
    }

    /**
     * Needs both card product eligibility for the transaction's bank name and a positive tax; each
     * call queries CardProductManager again, and loadTransaction calls it several times.
     */
    public final boolean hasCashback() {
        return CardProductManager.getInstance(getAppContext()).isEligible(transaction.getAccount().getBankName()) && transaction.getTax() > 0;
    }

    /**
     * Day and year are formatted in English while the month name follows the device locale. Each
     * pattern starts with a space, so the date begins with one and follows the label's ": " with
     * two spaces. The absolute value is used, so amounts of -250 and 250 produce the same text.
     */
    public final String buildShareText() {
        String date = new SimpleDateFormat(" dd", Locale.ENGLISH).format(transaction.getDate())
                + new SimpleDateFormat(" MMM", Locale.getDefault()).format(transaction.getDate())
                + new SimpleDateFormat(" yyyy", Locale.ENGLISH).format(transaction.getDate());

        String time = DateTimeUtils.formatTime(transaction.getDate());

        return getAppContext().getString(R.string.my_transaction_details) + "\n" +
                getAppContext().getString(R.string.amount) + ": " + NumberFormats.formatGroupedAmount(Math.abs(transaction.getAmount())) + " " + CurrencyFormatter.getCurrencySymbol(getAppContext(), transaction.getCurrency()) + "\n" +
                getAppContext().getString(R.string.merchant) + ": " + transaction.getBeneficiary().getName() + "\n" +
                getAppContext().getString(R.string.date) + ": " + date + "\n" +
                getAppContext().getString(R.string.time) + ": " + time;
    }

    // Grows the app bar by each visible section and hides the sections that have no data.
    public final void updateAppBarHeight() {

        // Example with cashback, map and address present: base + cashback + map + address -
        // vertical_location_offset. With only an address: base + address, with the cashback layout
        // and map container set as below.
        float appBarHeight = getAppContext().getResources().getDimension(R.dimen.transaction_details_base_appbar_height);
        if (hasCashback()) {
            appBarHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_cashback_height);
        } else {
            // hasCashback() is false in this branch, so this sets VISIBLE; loadTransaction then
            // sets the layout to GONE right after.
            getCashbackLayoutVisibility().setValue(hasCashback() ? View.GONE : View.VISIBLE);
        }

        if (!isMapUnavailable())
            appBarHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_map_height);
        else
            getMapContainerVisibility().setValue(isMapUnavailable() ? View.GONE : View.VISIBLE);

        if (!hasNoAddress())
            appBarHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_address_bar_height);
        else
            getAddressBarVisibility().setValue(hasNoAddress() ? View.GONE : View.VISIBLE);

        if (isMapUnavailable() && hasNoAddress()) {
            getMapVisibility().setValue(isMapUnavailable() && hasNoAddress() ? View.GONE : View.VISIBLE);
        }

        // The offset is subtracted only when both the map and the address bar have added their
        // heights.
        if (!hasNoAddress() && !isMapUnavailable())
            appBarHeight -= getAppContext().getResources().getDimension(R.dimen.vertical_location_offset);

        getAppBarHeight().setValue(appBarHeight);
    }


    /**
     * Applies the same rules as updateAppBarHeight from the toolbar base dimension, with the same
     * visibility side effects, so the two heights differ only by their base values.
     */
    public final void updateToolbarHeight() {

        float toolbarHeight = getAppContext().getResources().getDimension(R.dimen.transaction_details_base_toolbar_height);
        if (hasCashback()) {
            toolbarHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_cashback_height);
        } else {
            getCashbackLayoutVisibility().setValue(hasCashback() ? View.GONE : View.VISIBLE);
        }

        if (!isMapUnavailable())
            toolbarHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_map_height);
        else
            getMapContainerVisibility().setValue(isMapUnavailable() ? View.GONE : View.VISIBLE);

        if (!hasNoAddress())
            toolbarHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_address_bar_height);
        else
            getAddressBarVisibility().setValue(hasNoAddress() ? View.GONE : View.VISIBLE);

        if (isMapUnavailable() && hasNoAddress()) {
            getMapVisibility().setValue(isMapUnavailable() && hasNoAddress() ? View.GONE : View.VISIBLE);
        }

        if (!hasNoAddress() && !isMapUnavailable())
            toolbarHeight -= getAppContext().getResources().getDimension(R.dimen.vertical_location_offset);

        getToolbarHeight().setValue(toolbarHeight);
    }


    // True when street, city and country are all missing; every part is evaluated.
    public final boolean hasNoAddress() {
        // A null transaction or address counts as no address. A street of "0" counts as empty, and
        // a null country counts as missing. Street and city are expected to be non-null. Example:
        // street "0", empty city name and no country gives true.
        boolean noAddress = true;
        if (transaction != null && transaction.getAddress() != null) {
            noAddress = (transaction.getAddress().getStreet().equals("0") || StringUtils.isEmpty(transaction.getAddress().getStreet()))
                    & StringUtils.isEmpty(transaction.getAddress().getCity().getName())
                    & (transaction.getAddress().getCountry() == null || StringUtils.isEmpty(transaction.getAddress().getCountry().getName()));
        }
        return noAddress;
    }

    /**
     * Positive infinity in either coordinate means an unknown position here, as does a null
     * transaction or address; a known latitude with an infinite longitude still hides the map.
     */
    public final boolean isMapUnavailable() {
        return transaction == null || transaction.getAddress() == null
                || transaction.getAddress().getLatitude() == Double.POSITIVE_INFINITY || transaction.getAddress().getLongitude() == Double.POSITIVE_INFINITY;
    }

    /**
     * Collects the beneficiary's other transactions. They must come from the same account unless
     * the shown transaction's branch code equals GlobalAccount.globalId, in which case any account
     * qualifies. A DateAmountItem header starts a group and sums later items from its month.
     * Example in collection order Jan 100, Jan 50, Feb 20: header 150, row, row, header 20, row.
     */
    public final void loadRelatedTransactions() {
        for (Transaction item : transaction.getBeneficiary().getTransactions()) {
            if (!item.getId().equals(transaction.getId()) &&
                    (transaction.getAccount().getBranchCode().equals(GlobalAccount.globalId) || item.getAccount().getId().equals(transaction.getAccount().getId()))) {
                // The first match always adds a header, so in the else branch
                // findCashbackAdjustment finds one. Grouping compares only with the latest header,
                // so the result depends on the collection's order.
                if (relatedItems.isEmpty()) {
                    relatedItems.add(new DateAmountItem(getAppContext(), item.getDate(), item.getAmount()));
                    relatedItems.add(new DranoLorItem(getAppContext(), item, null));
                } else {
                    TransactionItem cashbackAdjustment = findCashbackAdjustment();
                    if (DateTimeUtils.sameMonth(item.getDate(), cashbackAdjustment.getDate())) {
                        cashbackAdjustment.setAmount(cashbackAdjustment.getAmount() + item.getAmount());
                    } else {
                        relatedItems.add(new DateAmountItem(getAppContext(), item.getDate(), item.getAmount()));
                    }
                    relatedItems.add(new DranoLorItem(getAppContext(), item, null));
                }
            }
        }

        // relatedItems is not cleared first, so a repeat call appends to the existing rows.
        getTransactionItems().postValue(relatedItems);
        getRelatedVisibility().postValue(!relatedItems.isEmpty());
        getEmptyStateVisibility().postValue(relatedItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Scans backwards so the most recently added header wins; returns null only when the list
     * holds no header.
     */
    public final DateAmountItem findCashbackAdjustment() {
        for (int i = relatedItems.size() - 1; i >= 0; i--) {
            if (relatedItems.get(i) instanceof DateAmountItem)
                return (DateAmountItem) relatedItems.get(i);
        }
        return null;
    }

    /**
     * An empty or null note selects the add label and makes the comment INVISIBLE, which keeps its
     * layout space, unlike GONE.
     */
    public final void bindComments() {
        getCommentLabel().postValue(getAppContext().getString(StringUtils.isEmpty(transaction.getNote()) ? R.string.add_comment : R.string.view_comment));
        getCommentVisibility().postValue(StringUtils.isEmpty(transaction.getNote()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The two plan-booking exceptions map to a user message plus a fixed error code.
     * RetrievePaymentPlansException reports the deepest message up to two levels: the cause's
     * cause if present, else the cause, else its own message. Other exceptions go to the base
     * handler.
     */
    @Override
    public void onError2(Exception ex) {
        if (ex instanceof NoPaymentPlansException) {
            getNoPlansMessage().postValue(getAppContext().getString(R.string.no_plans_available_error));
            getErrorCode().postValue("cust_cant_book_epp_inel");
        } else if (ex instanceof NewCustomerException) {
            getNoPlansMessage().postValue(getAppContext().getString(R.string.apply_epp_new_customer));
            getErrorCode().postValue("new_cust_cant_book_epp");
        } else if (ex instanceof RetrievePaymentPlansException) {
            String message;
            if (ex.getCause() == null)
                message = ex.getMessage();
            else if (ex.getCause().getCause() != null)
                message = ex.getCause().getCause().getMessage();
            else
                message = ex.getCause().getMessage();

            getErrorMessage().postValue(message);
        } else
            super.onError2(ex);
    }

    /**
     * Relies on navigator, which onFirstResult injects.
     */
    public void openDestination() {
        navigator.execute(FlowState.of(103));
    }

    /**
     * All getters below share one pattern: create the holder on the first call, then return the
     * same instance on every later call.
     */
    public MutableLiveData<Integer> getAddressBarVisibility() {
        if (addressBarVisibility == null) {
            addressBarVisibility = new MutableLiveData<>();
        }
        return addressBarVisibility;
    }

    public MutableLiveData<Float> getAppBarHeight() {
        if (appBarHeight == null) {
            appBarHeight = new MutableLiveData<>();
        }
        return appBarHeight;
    }

    public MutableLiveData<Boolean> getRelatedVisibility() {
        if (relatedVisibility == null) {
            relatedVisibility = new MutableLiveData<>();
        }
        return relatedVisibility;
    }

    public MutableLiveData<Float> getToolbarHeight() {
        if (toolbarHeight == null) {
            toolbarHeight = new MutableLiveData<>();
        }
        return toolbarHeight;
    }

    public MutableLiveData<Integer> getEmptyStateVisibility() {
        if (emptyStateVisibility == null) {
            emptyStateVisibility = new MutableLiveData<>();
        }
        return emptyStateVisibility;
    }

    public MutableLiveData<Integer> getMapContainerVisibility() {
        if (mapContainerVisibility == null) {
            mapContainerVisibility = new MutableLiveData<>();
        }
        return mapContainerVisibility;
    }

    public MutableLiveData<String> getCommentText() {
        if (commentText == null) {
            commentText = new MutableLiveData<>();
        }
        return commentText;
    }

    public MutableLiveData<String> getCommentLabel() {
        if (commentLabel == null) {
            commentLabel = new MutableLiveData<>();
        }
        return commentLabel;
    }

    public MutableLiveData<Integer> getCommentVisibility() {
        if (commentVisibility == null) {
            commentVisibility = new MutableLiveData<>();
        }
        return commentVisibility;
    }

    public MutableLiveData<String> getErrorCode() {
        if (errorCode == null) {
            errorCode = new MutableLiveData<>();
        }
        return errorCode;
    }

    public MutableLiveData<String> getNoPlansMessage() {
        if (noPlansMessage == null) {
            noPlansMessage = new MutableLiveData<>();
        }
        return noPlansMessage;
    }

    public MutableLiveData<String> getPlanStatusText() {
        if (planStatusText == null) {
            planStatusText = new MutableLiveData<>();
        }
        return planStatusText;
    }

    public MutableLiveData<Integer> getPlanStatusColor() {
        if (planStatusColor == null) {
            planStatusColor = new MutableLiveData<>();
        }
        return planStatusColor;
    }

    public MutableLiveData<Boolean> getCashbackAvailable() {
        if (cashbackAvailable == null) {
            cashbackAvailable = new MutableLiveData<>();
        }
        return cashbackAvailable;
    }

    public MutableLiveData<Boolean> getPlanVisible() {
        if (planVisible == null) {
            planVisible = new MutableLiveData<>();
        }
        return planVisible;
    }

    public MutableLiveData<Boolean> getInstallmentsEnabled() {
        if (installmentsEnabled == null) {
            installmentsEnabled = new MutableLiveData<>();
        }
        return installmentsEnabled;
    }

    public MutableLiveData<Integer> getPlanActiveVisibility() {
        if (planActiveVisibility == null) {
            planActiveVisibility = new MutableLiveData<>();
        }
        return planActiveVisibility;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<Integer> getMapVisibility() {
        if (mapVisibility == null) {
            mapVisibility = new MutableLiveData<>();
        }
        return mapVisibility;
    }

    public MutableLiveData<String> getCashbackText() {
        if (cashbackText == null) {
            cashbackText = new MutableLiveData<>();
        }
        return cashbackText;
    }

    public MutableLiveData<Integer> getCashbackVisibility() {
        if (cashbackVisibility == null) {
            cashbackVisibility = new MutableLiveData<>();
        }
        return cashbackVisibility;
    }

    public MutableLiveData<Integer> getCashbackLayoutVisibility() {
        if (cashbackLayoutVisibility == null) {
            cashbackLayoutVisibility = new MutableLiveData<>();
        }
        return cashbackLayoutVisibility;
    }

    public MutableLiveData<String> getCashbackRate() {
        if (cashbackRate == null) {
            cashbackRate = new MutableLiveData<>();
        }
        return cashbackRate;
    }

    public MutableLiveData<Float> getContentAlpha() {
        if (contentAlpha == null) {
            contentAlpha = new MutableLiveData<>();
        }
        return contentAlpha;
    }


    public MutableLiveData<String> getAddressText() {
        if (addressText == null) {
            addressText = new MutableLiveData<>();
        }
        return addressText;
    }

    public MutableLiveData<Bitmap> getCategoryIcon() {
        if (categoryIcon == null) {
            categoryIcon = new MutableLiveData<>();
        }
        return categoryIcon;
    }

    public MutableLiveData<String> getCategoryName() {
        if (categoryName == null) {
            categoryName = new MutableLiveData<>();
        }
        return categoryName;
    }

    public MutableLiveData<String> getCategoryText() {
        if (categoryText == null) {
            categoryText = new MutableLiveData<>();
        }
        return categoryText;
    }

    public MutableLiveData<String> getTimeZoneText() {
        if (timeZoneText == null) {
            timeZoneText = new MutableLiveData<>();
        }
        return timeZoneText;
    }

    public MutableLiveData<String> getMerchantName() {
        if (merchantName == null) {
            merchantName = new MutableLiveData<>();
        }
        return merchantName;
    }

    public MutableLiveData<Double> getAmount() {
        if (amount == null) {
            amount = new MutableLiveData<>();
        }
        return amount;
    }

    public MutableLiveData<Boolean> getAmountPositive() {
        if (amountPositive == null) {
            amountPositive = new MutableLiveData<>();
        }
        return amountPositive;
    }

    public MutableLiveData<String> getCurrencyName() {
        if (currencyName == null) {
            currencyName = new MutableLiveData<>();
        }
        return currencyName;
    }

    public MutableLiveData<String> getShareText() {
        if (shareText == null) {
            shareText = new MutableLiveData<>();
        }
        return shareText;
    }

    public MutableLiveData<List<TransactionRecord>> getTransactionItems() {
        if (transactionItems == null) {
            transactionItems = new MutableLiveData<>();
        }
        return transactionItems;
    }

    public MutableLiveData<Integer> getCategoryIconRes() {
        if (categoryIconRes == null) {
            categoryIconRes = new MutableLiveData<>();
        }
        return categoryIconRes;
    }

    public MutableLiveData<Integer> getCategoryColorRes() {
        if (categoryColorRes == null) {
            categoryColorRes = new MutableLiveData<>();
        }
        return categoryColorRes;
    }
}

/*
 * Holds the credit account home screen's state as LiveData: title, icon, due amount and text,
 * button flags, loading state, error messages and payment plan flags. Most fields are created
 * lazily by their getters and filled with postValue, so background threads can feed them.
 * selectAccount refreshes the title, icon, card id, flags and header in one pass. showTransactions
 * rebuilds the list from DateAccount header items and DranoLorItem detail items. Load errors and
 * transfer errors both pass through onError2, which maps plan and eligibility exceptions to
 * messages before deferring to the base class.
 */
package app.credit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.exceptions.NoPayingCardsException;
import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.model.GlobalAccount;

import app.core.CardProductManager;
import app.core.ItemCache;
import app.di3.AppStores;
import app.flow2.FlowState;
import home.BaseHomeViewModel;
import home.TransactionItem;
import app.instalment.DranoLorItem;
import listitem.ListItemBase;
import app.onboarding.WalletTokenRepository;
import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;
import app.wallet.WalletCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;
import lib.ibm.uc.NewCustomerException;
import lib.ibm.uc.NoPaymentPlansException;
import lib.ibm.uc.RetrievePaymentPlansException;

public class CreditAccountViewModel extends BaseHomeViewModel<FabTorlaNixAccount, AccountRewards> implements TransferRequest.TransferListener {

    public MutableLiveData<Float> collapsedHeight;
    public MutableLiveData<String> title;
    public MutableLiveData<String> cardId;
    public MutableLiveData<Double> amountDue;
    public MutableLiveData<String> formattedBalance;
    public MutableLiveData<String> dueText;
    public MutableLiveData<Exception> loadError;
    public MutableLiveData<Boolean> paymentPlanEnabled;
    public MutableLiveData<Boolean> planEligible;
    public MutableLiveData<Boolean> transferEnabled;
    public MutableLiveData<Boolean> payButtonVisible;
    public MutableLiveData<Boolean> progressVisible;
    public MutableLiveData<Boolean> hasTransactions;
    public MutableLiveData<Boolean> hasPaymentPlans;
    public MutableLiveData<String> errorCode;
    public MutableLiveData<String> paymentPlansError;
    public MutableLiveData<String> noPlansMessage;
    public MutableLiveData<String> ineligibilityMessage;
    public MutableLiveData<Integer> iconRes;
    /**
     * Created eagerly, unlike the lazily built fields, and exposed read-only through
     * getScreenState.
     */
    public MutableLiveData<Integer> screenState = new MutableLiveData<>();

    public MutableLiveData<Boolean> displayable;

    public WalletTokenRepository plansRepository;
    /**
     * Screen state restored by onRefreshed, and through it by showRewardsNotice.
     */
    public Integer defaultState = 3;

    /**
     * Puts the global account first, then non-primary accounts before primary ones. Ties return 0,
     * and Collections.sort is stable, so tied accounts keep their input order. Example: [primary
     * A, global, non-primary B] sorts to [global, B, A].
     */
    public static final Comparator<OwnAccount> ACCOUNT_COMPARATOR = new Comparator<OwnAccount>() {
        @Override
        public int compare(OwnAccount lhs, OwnAccount rhs) {
            int lhsGlobalRank = globalAccountRank(lhs.getName());
            int rhsGlobalRank = globalAccountRank(rhs.getName());
            if (lhsGlobalRank < rhsGlobalRank) return -1;
            if (rhsGlobalRank < lhsGlobalRank) return 1;

            int lhsNewRank = newCardRank(!lhs.isPrimary());
            int rhsNewRank = newCardRank(!rhs.isPrimary());
            if (lhsNewRank < rhsNewRank) return -1;
            if (rhsNewRank < lhsNewRank) return 1;

            // Reached only when both ranks are equal, so this always yields 0.
            return lhsNewRank - rhsNewRank;
        }

        public final int globalAccountRank(String name) {
            return GlobalAccount.globalId.equals(name) ? 0 : 1;
        }

        // Returns 0 when notNew is true and 1 otherwise. The caller passes !isPrimary(), so a
        // primary account ranks 1 and sorts later.
        public final int newCardRank(boolean notNew) {
            return !notNew ? 1 : 0;
        }
    };

    @Override
    public void onRefreshed() {
        setScreenState(defaultState);
    }

    /** A reload of the already shown accounts: only the progress indicator shows. */
    @Override
    public void showRewards() {
        showLoading();
    }

    @Override
    public void hideRewards() {
        hideLoading();
    }

    /** After a forced refresh the screen goes back to its default state. */
    @Override
    public void showRewardsNotice() {
        onRefreshed();
    }

    /**
     * The repository is built here from the application, so it exists before any getter that reads
     * it.
     */
    public CreditAccountViewModel(@NonNull Application application) {
        super(application);
        plansRepository = new WalletTokenRepository(getApplication());
    }

    /** The accounts have loaded: the loading state ends. */
    @Override
    public void onLoaded() {
        getLoading().postValue(false);
    }

    /** No accounts to show: the home screen switches to its empty (inactive) state. */
    @Override
    public void showEmptyState() {
        getEmptyState().postValue(true);
    }

    public LiveData<Integer> getScreenState() {
        return screenState;
    }

    /**
     * Like the other lazy getters, this creates its LiveData on first call. Observers and posters
     * must go through the getter, because the field stays null until then.
     */
    public MutableLiveData<Float> getCollapsedHeight() {
        if (collapsedHeight == null) {
            collapsedHeight = new MutableLiveData<>();
        }
        return collapsedHeight;
    }

    public MutableLiveData<String> getTitle2() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    /**
     * Posts the id of the first card that is either ACTIVE while not empty and not restricted, or
     * LOCKED, and returns whether one was found. Because && binds tighter than ||, a LOCKED card
     * matches even when empty or restricted. Example: cards [empty ACTIVE, LOCKED] post the LOCKED
     * card's id and return true.
     */
    public final boolean selectActiveCard() {
        for (OwnCard card : selectedAccount.getCards()) {
            if (!card.isEmpty() && !card.isRestricted() && card.getStatus3() == Card.Status.ACTIVE
                    || card.getStatus3() == Card.Status.LOCKED) {
                getCardId().postValue(card.getId());
                return true;
            }
        }

        return false;
    }

    public MutableLiveData<Boolean> getDisplayable() {
        if (displayable == null) {
            displayable = new MutableLiveData<>();
        }
        return displayable;
    }

    public MutableLiveData<Boolean> getTransferEnabled() {
        if (transferEnabled == null) {
            transferEnabled = new MutableLiveData<>();
        }
        return transferEnabled;
    }

    public MutableLiveData<Boolean> getPayButtonVisible() {
        if (payButtonVisible == null) {
            payButtonVisible = new MutableLiveData<>();
        }
        return payButtonVisible;
    }

    /** Starts a new list, leaving the one already published through transactionItems as it was. */
    public final void clearTransactionList() {
        transactionList = new ArrayList<>();
    }

    public MutableLiveData<String> getCardId() {
        if (cardId == null) {
            cardId = new MutableLiveData<>();
        }
        return cardId;
    }

    public MutableLiveData<Integer> getIconRes() {
        if (iconRes == null) {
            iconRes = new MutableLiveData<>();
        }
        return iconRes;
    }

    // Drawable resource id shown for non-global accounts
    public final int getCardIconRes() {
        return GlobalAccount.globalId.equals(selectedAccount.getName()) ? 0 : 2131231815;
    }

    @Override
    public void groupTransactions(NavigableSet<Transaction> transactions) {
        super.groupTransactions(transactions);

        // Read after the base class has grouped into transactionList, so the flag reflects this
        // grouping.
        getHasTransactions().postValue(!transactionList.isEmpty());

        // This only ever sets true and never resets to false, so the flag stays true once any
        // account has plans. The loop casts every account, so the list must hold only
        // FabTorlaNixAccount.
        for (OwnAccount account : accounts) {
            if (((FabTorlaNixAccount) account).isAutoPay()) {
                getHasPaymentPlans().postValue(true);
                break;
            }
        }
    }

    @Override
    public void selectAccount(int position) {
        // Runs before the posts below, which all read selectedAccount.
        super.selectAccount(position);
        getTitle2().postValue(buildTitle());
        getIconRes().postValue(getCardIconRes());
        // Transfer needs a non-global account and a matching card. selectActiveCard also posts the
        // card id, and the && skips that call for the global account, so no card id is posted
        // then.
        getTransferEnabled().postValue(!GlobalAccount.globalId.equals(selectedAccount.getName()) && selectActiveCard());
        updateHeader();
        getPayButtonVisible().postValue(!GlobalAccount.globalId.equals(selectedAccount.getName()) && selectedAccount.isPayable());
    }

    public final void updateHeader() {
        // An infinite due amount is treated as zero, which then selects the no-payment-due text
        // below.
        double amount = selectedAccount.getDueAmount() == Double.POSITIVE_INFINITY ? 0.0 : selectedAccount.getDueAmount();
        getAmountDue().postValue(amount);
        // The formatted balance LiveData receives only the currency symbol for the account's
        // currency.
        getFormattedBalance().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), selectedAccount.getCurrency()));

        String dueText;
        Date dueTo = selectedAccount.getDueDate();
        // The text is chosen in this order: global account, nothing due, overdue, due today, due
        // in one day, due in several days. Example: an amount of 250 with the due date three days
        // ahead gives payment_due_in_days with "3".
        if (GlobalAccount.globalId.equals(selectedAccount.getName())) {
            dueText = getAppContext().getString(R.string.total_to_pay);
        } else if (amount == 0) {
            dueText = getAppContext().getString(R.string.no_payment_due_home);
        } else {
            int daysLeft = DateTimeUtils.daysFromNow(dueTo);
            if (daysLeft < 0) {
                dueText = getAppContext().getString(R.string.past_payment_due);
            } else if (daysLeft == 0) {
                dueText = getAppContext().getString(R.string.today_payment_due);
            } else {
                // The day count is formatted with Locale.ENGLISH, so it uses ASCII digits whatever
                // the device locale.
                dueText = getAppContext().getString(DateTimeUtils.daysFromNow(dueTo) == 1 ? R.string.payment_due_in_day : R.string.payment_due_in_days,
                        String.format(Locale.ENGLISH, "%d", DateTimeUtils.daysFromNow(dueTo)));
            }
        }
        getDueText().postValue(dueText);
        // The global account uses its own collapsed-height dimension.
        getCollapsedHeight().postValue(GlobalAccount.globalId.equals(selectedAccount.getName())
                ? getAppContext().getResources().getDimension(R.dimen.global_account_transactions_collapsed_height)
                : getAppContext().getResources().getDimension(R.dimen.transactions_collapsed_height));
        // The plan feature flag follows whether the card product manager accepts the account's
        // product code.
        getPaymentPlanEnabled().postValue(CardProductManager.getInstance(getAppContext()).isApplicable(selectedAccount.getProductCode()));
    }

    public final String buildTitle() {
        // The global account gets the all-cards title. Other accounts get their name, prefixed by
        // the new_card string and a space when the account is primary.
        return GlobalAccount.globalId.equals(selectedAccount.getName()) ?
                getAppContext().getResources().getString(R.string.all_credit_cards) :
                ((selectedAccount.isPrimary() ? getAppContext().getResources().getString(R.string.new_card) + " " : "") +
                        selectedAccount.getName());
    }

    @Override
    public AccountRewards createAccountViewModel(FabTorlaNixAccount fabCreditAccount) {
        return new AccountRewards(getAppContext(), fabCreditAccount);
    }

    public MutableLiveData<Exception> getLoadError() {
        if (loadError == null) {
            loadError = new MutableLiveData<>();
        }
        // Returns the repository's error LiveData and reassigns the field to it on each call, so
        // observers of this getter follow the repository's errors.
        return loadError = plansRepository.getErrorLiveData();
    }

    public MutableLiveData<String> getFormattedBalance() {
        if (formattedBalance == null) {
            formattedBalance = new MutableLiveData<>();
        }
        return formattedBalance;
    }

    public MutableLiveData<Boolean> getHasTransactions() {
        if (hasTransactions == null) {
            hasTransactions = new MutableLiveData<>();
        }
        return hasTransactions;
    }

    public MutableLiveData<Boolean> getHasPaymentPlans() {
        if (hasPaymentPlans == null) {
            hasPaymentPlans = new MutableLiveData<>();
        }
        return hasPaymentPlans;
    }

    public MutableLiveData<Boolean> getProgressVisible() {
        if (progressVisible == null) {
            progressVisible = new MutableLiveData<>();
        }
        return progressVisible;
    }

    public MutableLiveData<Boolean> getPlanEligible() {
        if (planEligible == null) {
            planEligible = new MutableLiveData<>();
        }
        // Returns the repository's link status LiveData and reassigns the field to it on each
        // call, so observers follow the repository's link status.
        return planEligible = plansRepository.getLinkStatusLiveData();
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

    public MutableLiveData<String> getIneligibilityMessage() {
        if (ineligibilityMessage == null) {
            ineligibilityMessage = new MutableLiveData<>();
        }
        return ineligibilityMessage;
    }

    public MutableLiveData<String> getPaymentPlansError() {
        if (paymentPlansError == null) {
            paymentPlansError = new MutableLiveData<>();
        }
        return paymentPlansError;
    }

    public MutableLiveData<Double> getAmountDue() {
        if (amountDue == null) {
            amountDue = new MutableLiveData<>();
        }
        return amountDue;
    }

    public MutableLiveData<String> getDueText() {
        if (dueText == null) {
            dueText = new MutableLiveData<>();
        }
        return dueText;
    }

    @Override
    public void onAccountsUpdated(List<FabTorlaNixAccount> accounts) {
        // Sorts the given list in place. Nothing is returned, so callers see the new order through
        // their own reference.
        Collections.sort(accounts, ACCOUNT_COMPARATOR);
    }

    @Override
    public TransactionItem createTransactionItem(Transaction transaction) {
        // Header items carry the transaction's date and amount, and the adapter binds them as
        // DateAccount rows.
        return new DateAccount(getAppContext(), transaction.getDate(), transaction.getAmount());
    }

    @Override
    public ListItemBase createDetailItem(Transaction transaction) {
        // Detail rows are DranoLorItem, the type the adapter casts transaction rows to.
        return new DranoLorItem(getAppContext(), transaction, this);
    }

    @Override
    public void onError2(Exception e) {
        // The two if chains are independent. A plan exception handled in the first chain falls
        // through the second chain to its else branch, so the base class also sees it.
        if (e instanceof NoPaymentPlansException) {
            getNoPlansMessage().postValue(getAppContext().getString(R.string.no_plans_available_error));
            getErrorCode().postValue("cust_cant_book_epp_inel");
        } else if (e instanceof NewCustomerException) {
            getNoPlansMessage().postValue(getAppContext().getString(R.string.apply_epp_new_customer));
            getErrorCode().postValue("new_cust_cant_book_epp");
        } else if (e instanceof RetrievePaymentPlansException) {
            // The message comes from the deepest of up to two cause levels. Example: an exception
            // wrapping c, which wraps r, reports r's message; with no cause, the exception's own
            // message is used.
            String message;
            if (e.getCause() == null) {
                message = e.getMessage();
            } else if (e.getCause().getCause() != null) {
                message = e.getCause().getCause().getMessage();
            } else {
                message = e.getCause().getMessage();
            }
            getPaymentPlansError().postValue(message);
        }

        // Out-of-office and no-paying-card errors become ineligibility messages and are not passed
        // to the base class.
        if (e instanceof OutOfOfficeHoursException) {
            String message;
            if (e.getCause() == null) {
                message = e.getMessage();
            } else if (e.getCause().getCause() != null) {
                message = e.getCause().getCause().getMessage();
            } else {
                message = e.getCause().getMessage();
            }
            getIneligibilityMessage().postValue(message);
        } else if (e instanceof NoPayingCardsException) {
            // The product-specific reason text is inserted into the btqc_ineligible template.
            int resId = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
            getIneligibilityMessage().postValue(getAppContext().getString(R.string.btqc_ineligible,
                    getAppContext().getString(resId)));
        } else {
            super.onError2(e);
        }
    }

    /** Errors of the transfer steps go through the same handling as the screen's own. */
    @Override
    public void showError(Exception e) {
        onError2(e);
    }

    @Override
    public void onStepCompleted() {
    }

    public MutableLiveData<Boolean> getPaymentPlanEnabled() {
        if (paymentPlanEnabled == null) {
            paymentPlanEnabled = new MutableLiveData<>();
        }
        return paymentPlanEnabled;
    }

    @Override
    public void hideLoading() {
        getProgressVisible().postValue(false);
    }

    @Override
    public void showTransactions(NavigableSet<Transaction> transactions) {
        // A fresh list is set before grouping, and hasTransactions is derived from it afterwards.
        clearTransactionList();
        groupTransactions(transactions);
    }

    /**
     * Checks the link status of the first card of the selected account.
     *
     * @return eligibility to deep linking service
     */
    public boolean checkCardEligibility() {
        // Locks on the view model so concurrent checks do not interleave their cache reads and
        // link checks.
        synchronized (this) {
            new ArrayList<>();
            Iterator<OwnCard> iterator = selectedAccount.getCards().iterator();
            boolean eligible = false;
            // Only the first card is checked, and an account with no cards yields false.
            if (iterator.hasNext()) {
                OwnCard firstCard = iterator.next();
                // Up to six leading characters of the card number form the cache key; a shorter
                // number is used whole. Example: a 16-digit number gives its first 6 digits.
                String firstSixDigits = firstCard.getNumber().substring(0, Math.min(firstCard.getNumber().length(), 6));
                List<WalletCard> cachedTokens = ItemCache.getInstance(getAppContext()).consumeItemsByKey(firstSixDigits);
                eligible = plansRepository.checkLinkStatus(firstCard.getId(), cachedTokens);
            }
            return eligible;
        }
    }

    @Override
    public void showLoading() {
        getProgressVisible().postValue(true);
    }

    @Override
    public OwnCard getSelectedCard() {
        // Returns the first card that is ACTIVE and not empty, or that is LOCKED or BLOCKED. If
        // none matches, the last card visited is returned; an account with no cards gives null.
        // Example: [empty ACTIVE, empty ACTIVE] returns the second card.
        OwnCard selectedCard = null;
        for (OwnCard card : selectedAccount.getCards()) {
            selectedCard = card;
            if ((!card.isEmpty() && card.getStatus3() == Card.Status.ACTIVE) || card.getStatus3() == Card.Status.LOCKED
                    || card.getStatus3() == Card.Status.BLOCKED) {
                break;
            }
        }

        return selectedCard;
    }

    public void setScreenState(Integer screenState) {
        // setValue must run on the main thread, unlike the postValue calls used elsewhere here.
        this.screenState.setValue(screenState);
    }

    public void openCardPicker() {
        // The picker opens only when the account has at least one card, because getSelectedCard
        // returns null only for an empty card list.
        if (getSelectedCard() != null) {
            triggers.execute(FlowState.of(83));
        }
    }

    public void openStatement() {
        triggers.execute(FlowState.of(2011));
    }

    public void openOverview() {
        triggers.execute(FlowState.of(8));
    }

    @Override
    public void showMessage(String text) {
    }

    @Override
    public void onResumeCheck() {
        // Injects dependencies into this view model through the app component on each resume
        // check.
        AppStores.appComponent.inject(this);
    }
}

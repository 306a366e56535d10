/*
 * Backs a card tab screen. It keeps the owned cards that bindCards filters and orders, tracks the
 * selected card, and exposes that card's balances, due-payment text and visibility flags as
 * LiveData for the view to observe. updateSelection is the main entry: it picks a card by index,
 * recomputes every derived holder, calls updateVisibilities and updateDueInfo, and may start
 * loadWalletTokens, which chains into checkTokenLinkStatus. Actions either call inherited request
 * methods or fire FlowState codes through the shared triggers. Network callbacks report through
 * the loading and error events with postValue.
 */
package app.card;

import android.app.Application;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.wallet.PushAccountRequest;
import com.selmelor.dralerel.mfp.wallet.WalletLinkStatusRequest;
import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.uc.GetPriteRixException;
import com.selmelor.dralerel.uc.UndoOTPException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.account.UpdateAccountRequest;
import com.bridenix.model.FabTorlaNixCard;

import app.core.CardProductManager;
import app.core.ItemCache;
import app.core.Validators;

import app.core2.AppUtils;
import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;
import app.core2.SessionState;
import app.core2.ToggleState;

import app.di3.AppStores;
import app.dralerel.callbacks.OwnCardContracts;
import app.flow2.FlowState;
import app.json.JsonFields;
import app.ui.viewmodel.ObservableData;
import app.wallet.WalletCard;

import ui.cards.CardsViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import lib.ibm.model.Card;
import lib.ibm.model.Device;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AccountBlocked;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.OneAccountPerDeviceException;
import lib.ibm.uc.PasswordExpired;
import lib.ibm.uc.ServiceUnAvailable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import contracts.DocumentContracts;
import contracts.ProductContracts;
import contracts.ViewContracts;

public class TorlaNixCardViewModel extends CardsViewModel<FabTorlaNixCard, CardListItem>
        implements ProductContracts.CardSelectionListener,
        ViewContracts.ActionSheetListener,
        DocumentContracts.CardChangeListener, OwnCardContracts.OwnCardHolder {


    /**
     * These holders are public, but each one is created lazily by its getter, so reading a field
     * directly before its getter has run gives null.
     */
    public MutableLiveData<Double> availableCredit, currentBalance, creditLimit;
    public MutableLiveData<Integer> usagePercent;
    public MutableLiveData<String> cardNumberText;
    public MutableLiveData<String> issuerText;
    public MutableLiveData<String> cardId;
    public MutableLiveData<String> accountId;
    public MutableLiveData<String> accountName;
    public MutableLiveData<String> paymentCardId;
    public MutableLiveData<Double> dueAmount;
    public MutableLiveData<String> formattedBalance, dueText;
    public MutableLiveData<Integer> dueColor;
    public MutableLiveData<Boolean> enabledFlag;
    public MutableLiveData<Integer> messageResId;
    public MutableLiveData<Integer> errorIconResId;
    public MutableLiveData<Card.Status> cardStatus;
    public MutableLiveData<Boolean> confirmationPending;
    public MutableLiveData<Boolean> refreshing;
    public MutableLiveData<Boolean> busy;
    public MutableLiveData<Boolean> verifying;
    //Visibility
    public MutableLiveData<Integer> cardVisibility;
    public MutableLiveData<Integer> tokenVisibility;
    public MutableLiveData<Integer> emptyVisibility;
    public MutableLiveData<Integer> activateVisibility;
    public MutableLiveData<Integer> linkedVisibility;
    public MutableLiveData<Integer> blockedVisibility;
    public MutableLiveData<Integer> inactiveVisibility;
    public MutableLiveData<Integer> notInactiveVisibility;
    public MutableLiveData<Boolean> balanceVisible;
    public MutableLiveData<Boolean> lockedFlag;
    public MutableLiveData<Integer> statusVisibility;
    public MutableLiveData<Boolean> passwordRequired;
    public MutableLiveData<Integer> currentStep;
    public MutableLiveData<List<WalletCard>> tokenList;
    public MutableLiveData<WalletCard.ImageUris> pushResult;
    /**
     * Filled by onResumeCheck through AppStores; until then it is null and isDeviceLinked cannot
     * be used.
     */
    @Inject
    public Device device;
    public MutableLiveData<Boolean> pushUnavailable;
    public MutableLiveData<Boolean> unlockEnabled;
    public MutableLiveData<Integer> lockedIconVisibility;
    public MutableLiveData<Integer> addVisibility;
    /**
     * Holds the isSwitchChange argument of the latest requestPushProvisioning call; it is null
     * until the first call.
     */
    public Boolean pushRequested;
    public MutableLiveData<Boolean> paymentAllowed;

    public MutableLiveData<Boolean> notAuthBlocked;
    /**
     * Sent with every PushAccountRequest built in requestPushProvisioning.
     */
    public final String APP_URL_SCHEME = "com.example.cardapp://";
    /**
     * Package name checked with Validators.isPackageInstalled to decide whether an android push
     * method counts as available when a dialog is requested.
     */
    public final String SAMSUNG_PAY_PACKAGE = "com.samsung.android.spay";

    /**
     * Orders non-virtual cards (rank 0) before virtual ones (rank 1); equal ranks reach the final
     * return, which yields 0.
     */
    public static final Comparator<OwnCard> primaryFirstComparator = new Comparator<OwnCard>() {
        @Override
        public int compare(OwnCard c1, OwnCard c2) {
            int d1 = rank(c1.isVirtual());
            int d2 = rank(c2.isVirtual());
            if (d1 < d2) {
                return -1;
            } else if (d2 < d1) {
                return 1;
            }
            return d1 - d2;
        }

        public final int rank(boolean state) {
            return state ? 1 : 0;
        }
    };

    /**
     * Ranks INACTIVE 0, ACTIVE 1, BLOCKED 2, and every other status, including LOCKED,
     * AUTH_BLOCKED and null, 3; the == checks also accept a null status.
     */
    public static final Comparator<OwnCard> statusComparator = new Comparator<OwnCard>() {
        @Override
        public int compare(OwnCard c1, OwnCard c2) {
            int d1 = rank(c1.getStatus3());
            int d2 = rank(c2.getStatus3());
            if (d1 < d2) {
                return -1;
            } else if (d2 < d1) {
                return 1;
            }
            return d1 - d2;
        }

        public final int rank(Card.Status status) {
            if (status == Card.Status.INACTIVE) {
                return 0;
            } else if (status == Card.Status.ACTIVE) {
                return 1;
            } else if (status == Card.Status.BLOCKED) {
                return 2;
            }
            return 3;
        }
    };

    /**
     * Like the other lazy getters, it creates the holder on the first call so that every later
     * caller and observer shares one instance.
     */
    public MutableLiveData<Boolean> getNotAuthBlocked() {
        if (notAuthBlocked == null) {
            notAuthBlocked = new MutableLiveData<>();
        }
        return notAuthBlocked;
    }

    public MutableLiveData<String> getAccountId() {
        if (accountId == null) {
            accountId = new MutableLiveData<>();
        }
        return accountId;
    }

    public MutableLiveData<Double> getCurrentBalance() {
        if (currentBalance == null) {
            currentBalance = new MutableLiveData<>();
        }
        return currentBalance;
    }

    public MutableLiveData<Integer> getCurrentStep() {
        if (currentStep == null) {
            currentStep = new MutableLiveData<>();
        }
        return currentStep;
    }

    public MutableLiveData<Boolean> getLockedFlag() {
        if (lockedFlag == null) {
            lockedFlag = new MutableLiveData<>();
        }
        return lockedFlag;
    }

    public MutableLiveData<List<WalletCard>> getTokenList() {
        if (tokenList == null) {
            tokenList = new MutableLiveData<>();
        }
        return tokenList;
    }

    public MutableLiveData<WalletCard.ImageUris> getPushResult() {
        if (pushResult == null) {
            pushResult = new MutableLiveData<>();
        }
        return pushResult;
    }

    /**
     * setValue, unlike postValue, applies at once and must run on the main thread, so payment
     * starts out allowed before any observer attaches.
     */
    public TorlaNixCardViewModel(@NonNull Application application) {
        super(application);
        getPaymentAllowed().setValue(true);
    }

    public boolean isPriteRixEnabled() {
        // Reads readiness from the shared CardProductManager instance, not from the selected card.
        return CardProductManager.getInstance(getAppContext()).isReady();
    }

    public MutableLiveData<Double> getAvailableCredit() {
        if (availableCredit == null) {
            availableCredit = new MutableLiveData<>();
        }
        return availableCredit;
    }

    public MutableLiveData<Boolean> getBalanceVisible() {
        if (balanceVisible == null) {
            balanceVisible = new MutableLiveData<>();
        }
        return balanceVisible;
    }

    public boolean isCardProvisioned() {
        // Provisioned here means the manager's isEnabled flag; updateCurrentStep and the
        // add-button visibility both depend on it.
        return CardProductManager.getInstance(getAppContext()).isEnabled();
    }

    public MutableLiveData<Integer> getBlockedVisibility() {
        if (blockedVisibility == null) {
            blockedVisibility = new MutableLiveData<>();
        }
        return blockedVisibility;
    }

    @Override
    public OwnCard getCard() {
        return selectedCard;
    }

    /** The card the flow updated (frozen, unfrozen): its status redraws the tab (animateCardStatus). */
    @Override
    public void setCard(OwnCard card) {
        onCardSelected(card);
    }

    @Override
    public void showCards(List<OwnCard> items) {
        onCardsLoaded(items);
    }

    @Override
    public void onError(Exception e) {
        // Goes to this class's onError2 override, so flow errors get the same message mapping as
        // the view model's own errors.
        onError2(e);
    }

    @Override
    public void showLoading() {
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }

    /** Card update (FlowState 25) blocks the card. */
    public void freezeCard() {
        requestCardDetails();
    }

    /** Card update (FlowState 25) unblocks the card. */
    public void unfreezeCard() {
        requestCardSettings();
    }

    /** Card reissue (FlowState 24): a reason and a delivery address for the new card. */
    public void openSettings() {
        requestCardBlock();
    }

    /** Card setup (FlowState 79) registers the settings the user enters, the PIN among them. */
    public void changePin() {
        requestCardStatus();
    }

    /** Card verification (FlowState 22), like the activation on the home tab. */
    public void linkDevice() {
        requestCardLimits();
    }

    public void refreshCards() {
        requestCardsRefresh();
    }

    public void showInfoMessage() {
        // showInfoMessage and the other single-line actions below only fire a FlowState code
        // through the inherited triggers; the code itself picks the screen.
        triggers.execute(FlowState.of(75));
    }

    public boolean isProduct710() {
        // Compares the linked account's bank name with "710"; it needs a selected card with a
        // linked account and a non-null bank name.
        return selectedCard.getLinkedAccount().getBankName().equals("710");
    }

    /**
     * Offline, only eligibility counts; online, the Etb toggle must also be on. Example: eligible
     * with Etb off gives true offline and false online.
     */
    public boolean canPayOnline(boolean isOfline) {
        boolean canOnline;
        if (isOfline) {
            canOnline = !CardProductManager.getInstance(getAppContext()).isNotEligible();
        } else {
            canOnline = !CardProductManager.getInstance(getAppContext()).isNotEligible() && ToggleState.getInstance(getAppContext()).getEtb();
        }
        return canOnline;
    }

    public MutableLiveData<Integer> getActivateVisibility() {
        if (activateVisibility == null) {
            activateVisibility = new MutableLiveData<>();
        }
        return activateVisibility;
    }

    public MutableLiveData<Card.Status> getCardStatus() {
        if (cardStatus == null) {
            // Created as ObservableData, a MutableLiveData subtype, unlike the plain holders;
            // getMessageResId and getErrorIconResId do the same.
            cardStatus = new ObservableData<>();
        }
        return cardStatus;
    }

    public boolean isDeviceLinked() {
        return device.isLinked();
    }

    @Override
    public void onResumeCheck() {
        // Injection fills device, so isDeviceLinked must wait until this has run.
        AppStores.appComponent.injectTorlaNixCardViewModel(this);
    }

    /**
     * For a card where isBlocked is true, the result is true unless the holder name is exactly "-"
     * or " " (a null name also gives true, through Objects.equals); for any other card, only a
     * LOCKED status gives true.
     */
    public final boolean canUnlock() {
        if (selectedCard.isBlocked()) {
            return !Objects.equals(selectedCard.getHolderName(), "-") &&
                    !Objects.equals(selectedCard.getHolderName(), " ");
        } else {
            return selectedCard.getStatus3() == Card.Status.LOCKED;
        }
    }

    public boolean isOffline() {
        return CardProductManager.getInstance(getAppContext()).isNotEligible();
    }

    public MutableLiveData<Integer> getLinkedVisibility() {
        if (linkedVisibility == null) {
            linkedVisibility = new MutableLiveData<>();
        }
        return linkedVisibility;
    }

    public boolean canMakePayment() {
        // getEffectiveStatus treats a card with isBlocked set as ACTIVE, so such a card can pass
        // this check whatever getStatus3 reports.
        return !CardProductManager.getInstance(getAppContext()).isNotEligible() && getEffectiveStatus() == Card.Status.ACTIVE && ToggleState.getInstance(getAppContext()).getSob();
    }

    public boolean canPushToWallet() {
        // Needs eligibility and the CardReissue toggle; the card status plays no part.
        return !CardProductManager.getInstance(getAppContext()).isNotEligible() && ToggleState.getInstance(getAppContext()).getCardReissue();
    }

    public MutableLiveData<Integer> getEmptyVisibility() {
        if (emptyVisibility == null) {
            emptyVisibility = new MutableLiveData<>();
        }
        return emptyVisibility;
    }

    public boolean isProduct704() {
        return selectedCard.getLinkedAccount().getBankName().equals("704");
    }

    /**
     * A card with isBlocked set reports ACTIVE here; canMakePayment and getPayButtonAlpha rely on
     * this value rather than on getStatus3.
     */
    public Card.Status getEffectiveStatus() {
        if (selectedCard.isBlocked()) {
            return Card.Status.ACTIVE;
        } else {
            return selectedCard.getStatus3();
        }
    }

    public MutableLiveData<Integer> getInactiveVisibility() {
        if (inactiveVisibility == null) {
            inactiveVisibility = new MutableLiveData<>();
        }
        return inactiveVisibility;
    }

    /**
     * Unlike canUnlock, this calls equals on the holder name directly, so a card with isBlocked
     * set must have a non-null holder name.
     */
    public final boolean isSuspended() {
        if (selectedCard.isBlocked()) {
            return selectedCard.getHolderName().equals("O") || selectedCard.getStatus3() == Card.Status.LOCKED;
        } else {
            return selectedCard.getStatus3() == Card.Status.LOCKED;
        }
    }

    /**
     * The cache key is the first six characters of the card number, or the whole number when it is
     * shorter. For example, "4111111111111111" gives "411111". The wallet cards found under that
     * key go to checkTokenLinkStatus, which also turns the loading event off.
     */
    public void loadWalletTokens() {
        getLoadingEvent().postValue(true);
        String urlIn = selectedCard.getNumber().substring(0, Math.min(selectedCard.getNumber().length(), 6));

        this.checkTokenLinkStatus(ItemCache.getInstance(getAppContext()).consumeItemsByKey(urlIn));
    }

    public void setBusy(boolean busy) {
        // postValue lets callbacks on any thread set the flag; setVerifying, setRefreshing and
        // setConfirmationPending work the same way.
        getBusy().postValue(busy);
    }

    @Override
    public void onEligibilityResult(EligibilityStatus eligibility, boolean offline) {
        if (eligibility.isLeadExist()) {
            getMessageResId().postValue(R.string.you_already_submitted_application);
        } else if (!eligibility.isUserEligible()) {
            getMessageResId().postValue(R.string.you_are_not_eligible_for_card);
        } else if (!offline && !eligibility.isEligibleForApply()) {
            getMessageResId().postValue(R.string.you_already_have_all_eligible);
        }
    }

    public void showNotAllowedMessage() {
        triggers.execute(FlowState.of(112));
    }

    public void showAddCardError() {
        triggers.execute(FlowState.of(117));
    }

    public void refreshAccountName() {
        // Uses the linked account's branch code, the same value updateSelection posts to
        // cardNumberText.
        getAccountName().setValue(getOwnCard().getLinkedAccount().getBranchCode());
    }

    public MutableLiveData<Boolean> getBusy() {
        if (busy == null) {
            busy = new MutableLiveData<>();
        }
        return busy;
    }

    public void advanceStep() {
        // Product 704 moves straight to step 4; other products start FlowState 2016.
        // updateCurrentStep branches the opposite way.
        if (isProduct704()) {
            getCurrentStep().postValue(4);
        } else {
            triggers.execute(FlowState.of(2016));
        }
    }

    public void requestPushProvisioning(WalletCard card, boolean isSwitchChange, boolean showDialog) {
        // Recorded before the request is sent, so getPushRequested reflects this attempt even if
        // the request fails.
        pushRequested = isSwitchChange;
        getLoadingEvent().postValue(true);
        // The wallet card's subtitle and the selected card's id go into the request. Both failure
        // paths post the same generic error and turn loading off.
        PushAccountRequest req = new PushAccountRequest(card.getSubtitle(), this.selectedCard.getId(), APP_URL_SCHEME, isSwitchChange, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getLoadingEvent().postValue(false);
                getErrorEvent().postValue(new Exception("Sorry, we can't process your request. Please try again."));
            }

            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    boolean supports = JsonFields.getValue(jsonObject, "tokenRequestorSignatureSupport", Boolean.FALSE);
                    String dataSignature = JsonFields.getValue(jsonObject, "signature", "");
                    // The receipt comes from element 0 of pushAccountReceipts. A missing or empty
                    // array makes get(0) throw JSONException, which ends in the generic error
                    // below.
                    String pushReceipt = JsonFields.getValue(((JSONObject) JsonFields.getValue(jsonObject, "pushAccountReceipts", new JSONArray()).get(0)), "pushAccountReceipt", "");
                    JSONArray jsonPushMethodArray = JsonFields.getValue(jsonObject, "availablePushMethods", new JSONArray());

                    // isAvailable holds whatever the last android or web entry set. Example: with
                    // showDialog set and the package missing, methods [web, android] end with
                    // isAvailable false, so pushUnavailable is posted even though a web link was
                    // found.
                    boolean hasAndroid = false;
                    boolean hasWeb = false;
                    boolean isAvailable = false;

                    String depsUrl = "";
                    String webUrl = "";
                    for (int i1 = 0; i1 < jsonPushMethodArray.length(); i1++) {
                        JSONObject entry = (JSONObject) jsonPushMethodArray.get(i1);

                        String type = JsonFields.getValue(entry, "type", "");

                        // With a dialog requested, an android entry becomes the deep link only if
                        // the package is installed; otherwise its uri is reused as the web link
                        // and the push counts as unavailable.
                        if ("android".equalsIgnoreCase(type) && showDialog) {
                            if (Validators.isPackageInstalled(SAMSUNG_PAY_PACKAGE, getAppContext().getPackageManager())) {
                                depsUrl = JsonFields.getValue(entry, "uri", "");
                                hasAndroid = true;
                                isAvailable = true;
                            } else {
                                webUrl = JsonFields.getValue(entry, "uri", "");

                                hasWeb = true;
                                isAvailable = false;
                            }
                        } else if ("android".equalsIgnoreCase(type)) {

                            // Without a dialog, an android entry is used as the deep link whether
                            // or not the package is installed.
                            depsUrl = JsonFields.getValue(entry, "uri", "");
                            hasAndroid = true;
                            isAvailable = true;
                        } else if ("web".equalsIgnoreCase(type)) {

                            webUrl = JsonFields.getValue(entry, "uri", "");
                            hasWeb = true;
                            isAvailable = true;

                        }

                    }

                    Uri deepLinkFinal = null;
                    Uri webLinkFinal = null;

                    // Each link gets one query parameter: the signature when signature support is
                    // reported, otherwise the receipt. Example: uri "u" with receipt "R1" becomes
                    // "u?pushAccountReceipts=R1". Values are appended as they are, without
                    // encoding.
                    if (hasAndroid) {
                        if (supports) {
                            deepLinkFinal = Uri.parse(depsUrl + "?pushAccountData=" + dataSignature);
                        } else {
                            deepLinkFinal = Uri.parse(depsUrl + "?pushAccountReceipts=" + pushReceipt);
                        }
                    }
                    if (hasWeb) {
                        if (supports) {
                            webLinkFinal = Uri.parse(webUrl + "?pushAccountData=" + dataSignature);
                        } else {
                            webLinkFinal = Uri.parse(webUrl + "?pushAccountReceipts=" + pushReceipt);
                        }
                    }
                    // Either link may be null when no matching method was listed; showDialog
                    // travels with them to the observer.
                    WalletCard.ImageUris imageUris = new WalletCard.ImageUris(deepLinkFinal, webLinkFinal, showDialog);
                    getLoadingEvent().postValue(false);
                    // When unavailable, only pushUnavailable is posted, and pushResult keeps its
                    // previous value.
                    if (!isAvailable) {
                        getPushUnavailable().postValue(true);
                    } else {
                        getPushResult().postValue(imageUris);
                    }

                } catch (JSONException jsonException) {
                    getLoadingEvent().postValue(false);
                    getErrorEvent().postValue(new Exception("Sorry, we can't process your request. Please try again."));
                }
            }
        });
        req.execute();
    }

    @Override
    public void onError2(Exception e) {
        // An UndoOTPException is dropped with no message. Each other listed type maps to its own
        // text, and anything else falls through to the inherited handler.
        if (!(e instanceof UndoOTPException)) {
            if (e instanceof GetPriteRixException) {
                getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.error_generic)));
            } else if (e instanceof InvalidCredentials) {
                // Only an attempt count of exactly 3 switches to asking for the password; counts
                // of 2 or 4 still post the incorrect-password message.
                if (SessionState.getInstance().getAttempts() != 3) {
                    getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.slicepay_incorrect_password)));
                } else {
                    getPasswordRequired().postValue(true);
                }
            } else if (e instanceof ServiceUnAvailable) {
                int message = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
                // The service-unavailable text embeds the manager's current not-eligible message
                // as its format argument.
                getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.service_unavailable, getAppContext().getString(message))));
            } else if (e instanceof AccountBlocked) {
                getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.no_cards_associated_with_this_account)));
            } else if (e instanceof OneAccountPerDeviceException) {
                String msg;
                // Takes the deepest message at most two causes down. Example: e caused by c,
                // caused by d, posts d's message; e caused only by c posts c's message.
                if (e.getCause() == null) {
                    msg = e.getMessage();
                } else if (e.getCause().getCause() != null) {
                    msg = e.getCause().getCause().getMessage();
                } else {
                    msg = e.getCause().getMessage();
                }
                getErrorEvent().postValue(new Exception(msg));
            } else if (e instanceof PasswordExpired) {
                getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.password_policy_password_expired)));
            } else {
                super.onError2(e);
            }
        }
    }

    public MutableLiveData<Boolean> getVerifying() {
        if (verifying == null) {
            verifying = new MutableLiveData<>();
        }
        return verifying;
    }

    public void setVerifying(boolean busy) {
        getVerifying().postValue(busy);
    }

    @Override
    public void bindCards(List<OwnCard> ownCards) {

        for (OwnCard card : ownCards) {
            if (card.getStatus3() == Card.Status.ACTIVE || card.getStatus3() == Card.Status.LOCKED || card.getStatus3() == Card.Status.BLOCKED || card.getStatus3() == Card.Status.AUTH_BLOCKED || card.getStatus3() == Card.Status.INACTIVE) {
                cards.add((FabTorlaNixCard) card);
            }
        }
        // Collections.sort is stable, so the second sort makes status the main key and keeps
        // non-virtual cards first within each rank. Example: [virtual ACTIVE, physical ACTIVE,
        // physical INACTIVE] becomes [physical INACTIVE, physical ACTIVE, virtual ACTIVE].
        // Swapping the two sorts would make virtual-ness the main key.
        Collections.sort(cards, primaryFirstComparator);
        Collections.sort(cards, statusComparator);

        // One list item per kept card, in the same order, so an item's position is also the index
        // that updateSelection uses into cards.
        for (OwnCard card : cards) {
            cardViewModels.add(new CardListItem(getAppContext(), (FabTorlaNixCard) card, profile));
        }
    }

    public MutableLiveData<Boolean> getRefreshing() {
        if (refreshing == null) {
            refreshing = new MutableLiveData<>();
        }
        return refreshing;
    }

    public void setPaymentCardId() {
        // setValue requires the main thread; setCardId and setAccountId share this rule and also
        // read from getOwnCard rather than selectedCard.
        getPaymentCardId().setValue(getOwnCard().getId());
    }

    public MutableLiveData<Integer> getNotInactiveVisibility() {
        if (notInactiveVisibility == null) {
            notInactiveVisibility = new MutableLiveData<>();
        }
        return notInactiveVisibility;
    }

    public void startSlicePayApplication() {
        triggers.execute(FlowState.of(112));
    }

    public void enablePayment() {
        getPaymentAllowed().setValue(true);
    }

    /**
     * Opaque only when the card is eligible, effectively ACTIVE and the product's toggle is on:
     * CardReissue for product 704, Sob for the others, which matches canMakePayment. Otherwise it
     * is dimmed to 0.4.
     */
    public float getPayButtonAlpha() {
        if (isProduct704()) {
            if (!CardProductManager.getInstance(getAppContext()).isNotEligible() && getEffectiveStatus() == Card.Status.ACTIVE && ToggleState.getInstance(getAppContext()).getCardReissue()) {
                return 1.0f;
            } else {
                return 0.4f;
            }
        } else {
            if (!CardProductManager.getInstance(getAppContext()).isNotEligible() && getEffectiveStatus() == Card.Status.ACTIVE && ToggleState.getInstance(getAppContext()).getSob()) {
                return 1.0f;
            } else {
                return 0.4f;
            }
        }
    }

    public MutableLiveData<String> getAccountName() {
        if (accountName == null) {
            accountName = new MutableLiveData<>();
        }
        return accountName;
    }

    public void setPaymentAllowed(boolean isAllowed) {
        getPaymentAllowed().setValue(isAllowed);
    }

    public void payMinimum() {
        triggers.execute(FlowState.of(81));
    }

    public float getCardAlpha() {
        // Uses the same condition as canPayOnline(false): eligibility plus the Etb toggle.
        if (!CardProductManager.getInstance(getAppContext()).isNotEligible() && ToggleState.getInstance(getAppContext()).getEtb()) {
            return 1.0f;
        } else {
            return 0.4f;
        }
    }

    public Boolean getPushRequested() {
        return pushRequested;
    }

    public void setAccountId() {
        getAccountId().setValue(getOwnCard().getLinkedAccount().getId());
    }

    public void setRefreshing(boolean isRefreshing) {
        getRefreshing().postValue(isRefreshing);
    }

    public void updateCurrentStep() {
        // Products other than 704 post step 4 when provisioned and step 3 when not; product 704
        // starts FlowState 2018 instead.
        if (!isProduct704()) {
            if (isCardProvisioned()) {
                getCurrentStep().postValue(4);
            } else {
                getCurrentStep().postValue(3);
            }
        } else {
            triggers.execute(FlowState.of(2018));

        }
    }

    public MutableLiveData<String> getIssuerText() {
        if (issuerText == null) {
            issuerText = new MutableLiveData<>();
        }
        return issuerText;
    }

    public MutableLiveData<Boolean> getConfirmationPending() {
        if (confirmationPending == null) {
            confirmationPending = new MutableLiveData<>();
        }
        return confirmationPending;
    }

    public void updateVisibilities() {
        // The card shows when ACTIVE, or when isBlocked is set, the holder name is not "O" and the
        // status is not BLOCKED. Example: isBlocked with holder "A" and LOCKED shows; the same
        // card with holder "O" is gone. The holder name is read only when isBlocked is set.
        getCardVisibility().postValue(((selectedCard.isBlocked() && !selectedCard.getHolderName().equals("O") && selectedCard.getStatus3() != Card.Status.BLOCKED) || selectedCard.getStatus3() == Card.Status.ACTIVE) ? View.VISIBLE : View.GONE);
        // balanceVisible and lockedFlag both take the canUnlock result.
        getBalanceVisible().postValue(canUnlock());
        getNotAuthBlocked().postValue(selectedCard.getStatus3() != Card.Status.AUTH_BLOCKED);
        getLockedFlag().postValue(canUnlock());
        getStatusVisibility().postValue(selectedCard.getStatus3() != Card.Status.LOCKED ? View.VISIBLE : View.GONE);
        getUnlockEnabled().postValue(selectedCard.getStatus3() != Card.Status.AUTH_BLOCKED);
        // Always the inverse of statusVisibility: the locked icon shows only for LOCKED cards.
        getLockedIconVisibility().postValue(selectedCard.getStatus3() != Card.Status.LOCKED ? View.GONE : View.VISIBLE);
        getAddVisibility().postValue(!isCardProvisioned() ? View.VISIBLE : View.GONE);
    }

    public MutableLiveData<Integer> getCardVisibility() {
        if (cardVisibility == null) {
            cardVisibility = new MutableLiveData<>();
        }
        return cardVisibility;
    }

    public MutableLiveData<Double> getCreditLimit() {
        if (creditLimit == null) {
            creditLimit = new MutableLiveData<>();
        }
        return creditLimit;
    }

    public void setCardId() {
        getCardId().setValue(getOwnCard().getId());
    }

    public MutableLiveData<Integer> getUsagePercent() {
        if (usagePercent == null) {
            usagePercent = new MutableLiveData<>();
        }
        return usagePercent;
    }

    public void setConfirmationPending(boolean pending) {
        getConfirmationPending().postValue(pending);
    }

    public MutableLiveData<Integer> getTokenVisibility() {
        if (tokenVisibility == null) {
            tokenVisibility = new MutableLiveData<>();
        }
        return tokenVisibility;
    }

    public final void updateDueInfo() {
        // An infinite minimum payment is treated as 0, which shows the no-payment-due text in
        // grey.
        double due = selectedCard.getMinimumPayment() == Double.POSITIVE_INFINITY ? 0 : selectedCard.getMinimumPayment();
        getDueAmount().postValue(due);
        // Despite its name, formattedBalance receives only the currency symbol.
        getFormattedBalance().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), selectedCard.getCurrency()));
        Date dueDate = selectedCard.getDueDate();
        String message = "";
        int color = getAppContext().getColor(R.color.grey);
        if (due == 0) {
            message = getAppContext().getString(R.string.no_payment_due);

        } else {
            // Negative days mean overdue and switch the color to the primary color; 0 means due
            // today. Example: due 50 with the date three days ahead gives due_in_days filled with
            // "3". Locale.ENGLISH keeps the digits ASCII.
            int daysFromNow = DateTimeUtils.daysFromNow(dueDate);
            if (daysFromNow < 0) {
                message = getAppContext().getString(R.string.payment_overdue);
                color = getAppContext().getColor(R.color.colorPrimary);
            } else if (daysFromNow == 0) {
                message = getAppContext().getString(R.string.due_today);
            } else {
                int days = DateTimeUtils.daysFromNow(dueDate);
                message = getAppContext().getString(days == 1 ? R.string.due_in_day : R.string.due_in_days, String.format(Locale.ENGLISH, "%d", DateTimeUtils.daysFromNow(dueDate)));

            }
        }
        getDueText().postValue(message);
        getDueColor().postValue(color);
        // enabledFlag reflects whether the manager treats the linked account's bank name as
        // applicable.
        boolean isEnabled = CardProductManager.getInstance(getAppContext()).isApplicable(selectedCard.getLinkedAccount().getBankName());
        getEnabledFlag().postValue(isEnabled);
    }

    /**
     * Marks each wallet card linked, in place, when a returned token has a TokenRequestorId equal
     * to its subtitle and a WalletId equal to its badge. Cards are never unmarked. On error,
     * success or a JSON failure, the list is posted and loading turns off, so the view always
     * receives the cached cards.
     */
    public void checkTokenLinkStatus(final List<WalletCard> walletCards) {

        WalletLinkStatusRequest request = new WalletLinkStatusRequest(selectedCard.getId(), new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getLoadingEvent().postValue(false);
                getTokenList().postValue(walletCards);
            }

            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                try {
                    JSONArray tokensArray = JsonFields.getValue(jsonObject, "tokens", new JSONArray());
                    for (int index = 0; index < tokensArray.length(); index++) {
                        for (int j = 0; j < walletCards.size(); j++) {
                            // get("WalletId") throws JSONException when the key is missing; the
                            // catch then posts the list with the marks made so far.
                            if (tokensArray.getJSONObject(index).has("TokenRequestorId") && walletCards.get(j).getSubtitle() != null && tokensArray.getJSONObject(index).get("TokenRequestorId") != null && walletCards.get(j).getSubtitle().equals(tokensArray.getJSONObject(index).get("TokenRequestorId")) && walletCards.get(j).getBadge().equals(tokensArray.getJSONObject(index).get("WalletId"))) {
                                walletCards.get(j).setLinked(true);
                            }
                        }
                    }
                    getLoadingEvent().postValue(false);
                    getTokenList().postValue(walletCards);
                } catch (JSONException e) {
                    getLoadingEvent().postValue(false);
                    getTokenList().postValue(walletCards);

                }
            }
        });
        request.execute();

    }

    public void storeSessionValue(String value) {
        // The token is stored first, so anything the inherited requestCardPin reads from
        // SessionState already sees the new value.
        SessionState.getInstance().setToken(value);
        requestCardPin();
    }

    public MutableLiveData<String> getPaymentCardId() {
        if (paymentCardId == null) {
            paymentCardId = new MutableLiveData<>();
        }
        return paymentCardId;
    }

    public void updateAccountName(final String accountName) {
        getLoadingEvent().postValue(true);
        // Errors pass the raw exception to errorEvent. On success, the new name replaces
        // cardNumberText and the account's nickname, although updateSelection fills cardNumberText
        // from the branch code.
        UpdateAccountRequest request = new UpdateAccountRequest(selectedCard.getLinkedAccount(), accountName, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getLoadingEvent().postValue(false);
                getErrorEvent().postValue(e);
            }

            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                getCardNumberText().postValue(accountName);
                selectedCard.getLinkedAccount().setNickname(accountName);
                // the pager's pages read the nickname: the list again redraws them with it
                getCardsLiveData().postValue(cardViewModels);
                getLoadingEvent().postValue(false);
            }
        });
        request.execute();
    }


    @Override
    public void onCleared() {
        super.onCleared();
    }


    public MutableLiveData<Double> getDueAmount() {
        if (dueAmount == null) {
            dueAmount = new MutableLiveData<>();
        }
        return dueAmount;
    }

    /**
     * Returns -3 for empty input, -6 when Validators rejects it, and 0 when it passes. The empty
     * check runs first, so the validator never sees "". The input must not be null.
     */
    public int validateInput(String input) {
        if (input.isEmpty()) {
            return -3;
        } else if (!Validators.isValidPassword(input)) {
            return -6;
        }
        return 0;
    }

    public float getOnlineAlpha() {
        // Dims only on ineligibility; unlike getCardAlpha, it ignores every toggle.
        if (!CardProductManager.getInstance(getAppContext()).isNotEligible()) {
            return 1.0f;
        } else {
            return 0.4f;
        }
    }

    public MutableLiveData<String> getFormattedBalance() {
        if (formattedBalance == null) {
            formattedBalance = new MutableLiveData<>();
        }
        return formattedBalance;
    }

    public MutableLiveData<String> getCardNumberText() {
        if (cardNumberText == null) {
            cardNumberText = new MutableLiveData<>();
        }
        return cardNumberText;
    }

    public MutableLiveData<String> getDueText() {
        if (dueText == null) {
            dueText = new MutableLiveData<>();
        }
        return dueText;
    }

    public MutableLiveData<Integer> getDueColor() {
        if (dueColor == null) {
            dueColor = new MutableLiveData<>();
        }
        return dueColor;
    }

    public MutableLiveData<Boolean> getPushUnavailable() {
        if (pushUnavailable == null) {
            pushUnavailable = new MutableLiveData<>();
        }
        return pushUnavailable;
    }

    public MutableLiveData<Boolean> getPaymentAllowed() {
        if (paymentAllowed == null) {
            paymentAllowed = new MutableLiveData<>();
        }
        return paymentAllowed;
    }

    public MutableLiveData<Boolean> getEnabledFlag() {
        if (enabledFlag == null) {
            enabledFlag = new MutableLiveData<>();
        }
        return enabledFlag;
    }

    @Override
    public void updateSelection(int newIndex) {
        try {
            // The index is stored before the card is fetched. An index outside cards therefore
            // leaves the new index set while selectedCard stays unchanged.
            setSelectedIndex(newIndex);
            selectedCard = cards.get(newIndex);
            getCardNumberText().postValue(selectedCard.isEmpty() ? "" : selectedCard.getLinkedAccount().getBranchCode());
            getAvailableCredit().postValue(selectedCard.getBalance());
            getCurrentBalance().postValue(selectedCard.getBalance3());
            getCreditLimit().postValue(selectedCard.getCreditLimit());
            // Truncates to an int. Example: balance 2500 and limit 10000 give 25. A zero limit
            // makes the double division Infinity or NaN, which the cast turns into
            // Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
            getUsagePercent().postValue((int) ((selectedCard.getBalance() * 100.0) / selectedCard.getCreditLimit()));
            getIssuerText().postValue(CurrencyFormatter.getCurrencySymbol(getAppContext(), selectedCard.getCurrency()));
            getEmptyVisibility().postValue(selectedCard.isEmpty() ? View.GONE : View.VISIBLE);
            getTokenVisibility().postValue(View.GONE);
            // The activate control shows when isBlocked is set and the status is not BLOCKED, or
            // when the status is neither INACTIVE nor BLOCKED. Example: a LOCKED card shows it; an
            // INACTIVE card without isBlocked hides it.
            getActivateVisibility().postValue(((selectedCard.isBlocked() && selectedCard.getStatus3() != Card.Status.BLOCKED) || (selectedCard.getStatus3() != Card.Status.INACTIVE && selectedCard.getStatus3() != Card.Status.BLOCKED)) ? View.VISIBLE : View.GONE);
            // Shown only for an INACTIVE card without isBlocked set.
            getLinkedVisibility().postValue((selectedCard.isBlocked() || selectedCard.getStatus3() != Card.Status.INACTIVE) ? View.GONE : View.VISIBLE);
            getBlockedVisibility().postValue(selectedCard.getStatus3() == Card.Status.BLOCKED ? View.VISIBLE : View.GONE);
            // inactiveVisibility and notInactiveVisibility always receive the same value.
            getInactiveVisibility().postValue(selectedCard.getStatus3() == Card.Status.INACTIVE ? View.GONE : View.VISIBLE);
            getNotInactiveVisibility().postValue(selectedCard.getStatus3() == Card.Status.INACTIVE ? View.GONE : View.VISIBLE);
            getCardStatus().postValue(selectedCard.getStatus3());
            // Both helpers read selectedCard, so they must run after it is assigned above.
            updateVisibilities();
            updateDueInfo();
            // Resets the transient progress and confirmation flags for the newly selected card.
            getConfirmationPending().postValue(false);
            getRefreshing().postValue(false);
            getBusy().postValue(false);
            getVerifying().postValue(false);
            // Posts the same value updateVisibilities already posted to addVisibility.
            getAddVisibility().postValue(isCardProvisioned() ? View.GONE : View.VISIBLE);
            // Wallet tokens load only for a non-empty card while AppUtils.enabled is false.
            if (!selectedCard.isEmpty() && !AppUtils.enabled) {
                loadWalletTokens();
            }
        } catch (Exception ignored) {
        }
    }

    public MutableLiveData<Integer> getMessageResId() {
        if (messageResId == null) {
            messageResId = new ObservableData<>();
        }
        return messageResId;
    }

    public MutableLiveData<Integer> getLockedIconVisibility() {
        if (lockedIconVisibility == null) {
            lockedIconVisibility = new MutableLiveData<>();
        }
        return lockedIconVisibility;
    }

    public MutableLiveData<Integer> getAddVisibility() {
        if (addVisibility == null) {
            addVisibility = new MutableLiveData<>();
        }
        return addVisibility;
    }

    public MutableLiveData<Integer> getErrorIconResId() {
        if (errorIconResId == null) {
            errorIconResId = new ObservableData<>();
        }
        return errorIconResId;
    }

    public MutableLiveData<Boolean> getUnlockEnabled() {
        if (unlockEnabled == null) {
            unlockEnabled = new MutableLiveData<>();
        }
        return unlockEnabled;
    }

    public MutableLiveData<Boolean> getPasswordRequired() {
        if (passwordRequired == null) {
            passwordRequired = new MutableLiveData<>();
        }
        return passwordRequired;
    }

    public MutableLiveData<Integer> getStatusVisibility() {
        if (statusVisibility == null) {
            statusVisibility = new MutableLiveData<>();
        }
        return statusVisibility;
    }

    public MutableLiveData<String> getCardId() {
        if (cardId == null) {
            cardId = new MutableLiveData<>();
        }
        return cardId;
    }

}

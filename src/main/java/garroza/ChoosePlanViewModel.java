/*
 * Backs a plan-choice screen where the user picks a card, enters an amount and picks a payment
 * plan. Dependencies arrive in onFirstResult, and cancelPending then registers this object as the
 * plans listener. onCardPlansLoaded stores the cards and the per-account plan map and posts the
 * card labels. onCardSelected posts the limit text and calls loadPlansForCard, which filters the
 * plans, posts their checked states and selects one through selectPlan. validateAmount then posts
 * a limit error, posts a plan warning or hands the selection to transferRequest.showPlan.
 */
package garroza;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.core2.CurrencyFormatter;
import app.di3.AppStores;
import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;

import org.apache.commons.lang3.StringUtils;

import text.NumberFormats;

public class ChoosePlanViewModel extends BaseViewModel implements TransferRequest.CardPlansListener {

    @Inject
    public TransferRequest.TransferRequestView transferRequest;

    /**
     * Injects transferRequest and repository before dispatching, so both are null until the first
     * result arrives. Any method that touches transferRequest must run after this.
     */
    @Override
    public void onFirstResult(Object requestCode, Intent data) {
        AppStores.mainComponent.injectChoosePlan(this);
        repository.dispatch(requestCode, this);
    }

    public MutableLiveData<List<String>> cardOptions;

    public MutableLiveData<String> rateText;
    public MutableLiveData<String> durationText;
    public MutableLiveData<String> amountText;
    public MutableLiveData<String> limitText;
    public MutableLiveData<String> limitErrorText;

    public MutableLiveData<List<Boolean>> planSelections;
    public MutableLiveData<Boolean> buttonEnabled;
    /**
     * Filled in place by loadPlansForCard and posted as the same list object each time, so an
     * observer that holds an earlier value sees it cleared and refilled.
     */
    public final List<Boolean> planCheckedStates = new ArrayList<>();



    public MutableLiveData<String> getRateText() {
        if (rateText == null)
            rateText = new MutableLiveData<>();
        return rateText;
    }

    /**
     * Registers this view model as the CardPlansListener on transferRequest, which is how
     * onCardPlansLoaded gets called. It needs the injection done in onFirstResult.
     */
    @Override
    public void cancelPending() {
        transferRequest.setListener(this);
    }

    public List<OwnCard> cards;
    public MutableLiveData<Integer> durationMonths;
    public MutableLiveData<Boolean> planWarning;

    public OwnCard selectedCard;
    public Map<String, List<PaymentPlan>> plansByCard = new HashMap<>();
    public List<PaymentPlan> paymentPlans;
    public Double amount = 0d;
    public PaymentPlan selectedPlan;
    /**
     * When true, validateAmount skips the plan warning, and the flag is passed on to showPlan.
     */
    public boolean amountOverridden = false;

    public ChoosePlanViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAmountOverridden(boolean overridden) {
        amountOverridden = overridden;
        getButtonEnabled().postValue(canProceed());
    }

    /**
     * Needs selectedCard to be non-null, and outside quick cash also selectedPlan. An amount
     * outside the card range posts the limit text as an error. Otherwise the warning is posted
     * only when all of these hold: not quick cash, a next due date equal to "709" ignoring case,
     * no override and a 3-month term. A 6-month plan, for example, goes straight to
     * proceedWithPlan.
     */
    public void validateAmount() {
        if (!isAmountWithinLimit())
            getLimitErrorText().postValue(getAppContext().getString(R.string.transfer_limit,
                    CurrencyFormatter.getCurrencySymbol(getAppContext(), selectedCard.getCurrency()), NumberFormats.formatWholeNumber(selectedCard.getCreditLimit()),NumberFormats.formatWholeNumber(selectedCard.getBalance2()) ));
        else if (isQuickCashRequest() || !selectedPlan.getNextDueDate().equalsIgnoreCase("709") || amountOverridden || selectedPlan.getTermMonths()!=3)
            proceedWithPlan();
        else
            getPlanWarning().postValue(true);
    }

    public MutableLiveData<Boolean> getPlanWarning() {
        if (planWarning == null)
            planWarning = new MutableLiveData<>();
        return planWarning;
    }

    public void proceedWithPlan() {
        getDurationMonths().postValue(selectedPlan.getTermMonths());
        transferRequest.showPlan(selectedPlan, amount, selectedCard, amountOverridden);
    }

    public MutableLiveData<Integer> getDurationMonths() {
        if (durationMonths == null)
            durationMonths = new MutableLiveData<>();
        return durationMonths;
    }

    public MutableLiveData<Boolean> getButtonEnabled() {
        if (buttonEnabled == null)
            buttonEnabled = new MutableLiveData<>();
        return buttonEnabled;
    }

    /**
     * Stores both arguments as given. Each label is the linked account name, then " *", then the
     * last four characters of the card number, so a number ending in 5678 gives "Name *5678"; a
     * number shorter than four characters makes substring throw. An empty card list posts nothing,
     * so observers keep any earlier options.
     */
    @Override
    public void onCardPlansLoaded(List<OwnCard> cards, Map<String, List<PaymentPlan>> plansByCard) {
        this.cards = cards;
        this.plansByCard = plansByCard;

        List<String> temp = new ArrayList<>();
        for (OwnCard card : this.cards) {
            temp.add(card.getLinkedAccount().getName() + " *" + card.getNumber().substring(card.getNumber().length() - 4));
        }
        if (temp.size() > 0)
            getCardOptions().postValue(temp);
    }

    public final void loadPlansForCard(String cardId) {
        // Quick cash uses the map's list as it is, with no copy and no filtering, and selects its
        // first plan.
        if (isQuickCashRequest()) {
            int selectedPlanIndex = 0;
            planCheckedStates.clear();
            // A card id missing from the map yields an empty list, which leads to selectPlan(-1);
            // that -1 is never used as an index, because selectPlan checks for an empty list
            // first.
            paymentPlans = plansByCard.containsKey(cardId) ? plansByCard.get(cardId) : new ArrayList<>();
            if (!paymentPlans.isEmpty()) {
                // Build checked states
                for (PaymentPlan plan : paymentPlans)
                    planCheckedStates.add(plan.isEligible());

                getPlanSelections().postValue(planCheckedStates);
                selectPlan(selectedPlanIndex);

            } else {
                getPlanSelections().postValue(planCheckedStates);
                selectPlan(-1);

            }
            getButtonEnabled().postValue(canProceed());
        } else {

            planCheckedStates.clear();

            paymentPlans = plansByCard.containsKey(cardId) ? plansByCard.get(cardId) : new ArrayList<>();
            // Copied because removeIf below would otherwise change the list stored in plansByCard
            // for later calls.
            paymentPlans = new ArrayList<>(paymentPlans); // always make a copy

            if (!paymentPlans.isEmpty()) {

                // drop the active 3-month plans when a cancelled 3-month plan exists
                boolean threeMonthCancelled = paymentPlans.stream()
                        .anyMatch(p -> p.isCancelled() && p.getTermMonths() == 3);

                // Example: plans [3-month active, 6-month, 3-month cancelled] become [6-month,
                // 3-month cancelled], and the loop below then selects index 1, or index 0 when
                // there is no cancelled 3-month plan.
                if (threeMonthCancelled) {
                    paymentPlans.removeIf(p -> !p.isCancelled() && p.getTermMonths() == 3);
                }

                // Build checked states
                for (PaymentPlan plan : paymentPlans)
                    planCheckedStates.add(plan.isEligible());

                // Select cancelled 3-month plan
                int cancelledIndex = 0;
                for (int i = 0; i < paymentPlans.size(); i++) {
                    PaymentPlan p = paymentPlans.get(i);
                    if (p.isCancelled() && p.getTermMonths() == 3) {
                        cancelledIndex = i;
                        break;
                    }
                }

                getPlanSelections().postValue(planCheckedStates);
                selectPlan(cancelledIndex);

            } else {
                getPlanSelections().postValue(planCheckedStates);
                selectPlan(-1);
            }
            // Posted after selectPlan, because the empty-list branch of selectPlan does not update
            // the button itself.
            getButtonEnabled().postValue(canProceed());
        }
    }

    public MutableLiveData<List<String>> getCardOptions() {
        if (cardOptions == null)
            cardOptions = new MutableLiveData<>();
        return cardOptions;
    }

    /**
     * True only for a non-cancelled 3-month plan; the checked states built above come from
     * plan.isEligible() instead.
     */
    public static boolean isPlanEligible(PaymentPlan plan) {
        return !plan.isCancelled() && plan.getTermMonths() == 3;
    }

    public MutableLiveData<String> getAmountText() {
        if (amountText == null)
            amountText = new MutableLiveData<>();
        return amountText;
    }

    public MutableLiveData<String> getDurationText() {
        if (durationText == null)
            durationText = new MutableLiveData<>();
        return durationText;
    }

    public MutableLiveData<String> getLimitText() {
        if (limitText == null)
            limitText = new MutableLiveData<>();
        return limitText;
    }

    public MutableLiveData<String> getLimitErrorText() {
        if (limitErrorText == null)
            limitErrorText = new MutableLiveData<>();
        return limitErrorText;
    }

    public boolean isQuickCashRequest() {
        return transferRequest.getRequestType() == TransferRequest.RequestType.QUICK_CASH;
    }

    public boolean canProceed() {
        return selectedPlan != null && amount > 0;
    }

    public MutableLiveData<List<Boolean>> getPlanSelections() {
        if (planSelections == null)
            planSelections = new MutableLiveData<>();
        return planSelections;
    }

    /**
     * True when amount lies between getCreditLimit() and getBalance2(), both ends inclusive. With
     * values 1000 and 5000, an amount of 3000 passes and 500 fails. Needs selectedCard.
     */
    public boolean isAmountWithinLimit() {
        return amount >= selectedCard.getCreditLimit() && amount <= selectedCard.getBalance2();
    }

    public void onAmountChanged(String value) {
        // When StringUtils.isEmpty(value) holds, amount becomes 0. Otherwise non-numeric text makes parseDouble
        // throw NumberFormatException.
        amount = StringUtils.isEmpty(value) ? 0D : Double.parseDouble(value);
        // postValue delivers on the main thread, and only the last value posted before delivery
        // reaches observers, so the several button posts in one pass collapse into the final one.
        getButtonEnabled().postValue(canProceed());
    }

    public void onCardSelected(int index) {
        // The index must be valid for the list from onCardPlansLoaded. The limit text shows the
        // same two card values that isAmountWithinLimit compares against.
        selectedCard = cards.get(index);
        getLimitText().postValue(getAppContext().getString(R.string.transfer_limit,
                CurrencyFormatter.getCurrencySymbol(getAppContext(), selectedCard.getCurrency()), NumberFormats.formatWholeNumber(selectedCard.getCreditLimit()), NumberFormats.formatWholeNumber(selectedCard.getBalance2()) ));

        loadPlansForCard(selectedCard.getLinkedAccount().getId());
        getButtonEnabled().postValue(canProceed());
    }

    /**
     * When paymentPlans is non-empty, the index must lie within it. The rate text is the fee as
     * formatted by formatGroupedAmount with a literal percent sign appended, since "%%" is the
     * escaped percent in String.format. With no plans, the selection is cleared and duration and
     * rate show zero.
     */
    public void selectPlan(int index) {
        if (!paymentPlans.isEmpty()) {
            selectedPlan = paymentPlans.get(index);
            getButtonEnabled().postValue(canProceed());
            getDurationText().postValue(getAppContext().getString(R.string.plan_duration_month, selectedPlan.getTermMonths()));
            getRateText().postValue(String.format("%s%%", NumberFormats.formatGroupedAmount(selectedPlan.getFee())));
        } else {
            selectedPlan = null;
            getDurationText().postValue(getAppContext().getString(R.string.plan_duration_month, 0));
            getRateText().postValue(String.format("%s%%", NumberFormats.formatGroupedAmount(0D)));
        }
    }

}

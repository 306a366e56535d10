/*
 * Drives the card details step of self-onboarding. setupCard seeds an ApplicantProfile and picks
 * an amount range from the product type, the text-change handlers keep that profile and the
 * continue flag up to date, and onContinue either hands the profile to the injected flow or flags
 * a limit error. State reaches the screen only through lazily created LiveData fields, all written
 * with postValue. onFirstResult must run before the methods that call into flow, since it performs
 * the injection.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.ContactDetails;
import com.bridenix.ui.base.BaseViewModel;

import app.core.Validators;

import java.util.Locale;

import javax.inject.Inject;

import cardcontent.CardOffer;

import org.apache.commons.lang3.StringUtils;

import contracts.ActionContracts;

import app.di3.AppStores;

public class CardDetailsViewModel extends BaseViewModel implements ActionContracts.CardDetailsView {

    @Inject
    public ActionContracts.ApplicationModel flow;


    public MutableLiveData<Boolean> continueEnabled;
    public MutableLiveData<String> formattedAmount;
    public MutableLiveData<String> summary;
    public MutableLiveData<Boolean> bnplEvent;
    public MutableLiveData<String> subtitleText;
    public MutableLiveData<String> minAmountText;
    public MutableLiveData<Boolean> limitError;
    /**
     * True only when setupCard saw the product type "BNPL_CARD"; isBnplSelected exposes it.
     */
    public boolean bnplSelected = false;

    /**
     * Profile shared with the flow: onContinue passes this same object to setApplicantProfile, so
     * later edits change what the flow holds.
     */
    public ApplicantProfile cardDetails;
    /**
     * Taken from the contact details limit in setupCard; the range check reads the typed amount on
     * cardDetails instead.
     */
    public double amount;
    /**
     * Inclusive bounds set by setupCard and read by isAmountInRange; both stay 0 until setupCard
     * runs, so before that only an amount of 0 passes.
     */
    public int minAmount;
    public int maxAmount;
    public String productType;

    public CardDetailsViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void setupCard(String minAmount, String maxAmount, CardOffer cardOffer, ContactDetails contactDetails, String productType) {

        // Reuses an existing profile so a typed amount survives a second setupCard call; only
        // summary and tenure are overwritten.
        if (cardDetails == null) {
            cardDetails = new ApplicantProfile();
        }
        this.productType = productType;
        // Blank or null inputs are stored as "" so the StringUtils checks in updateContinueEnabled
        // treat them as missing.
        this.cardDetails.setSummary(StringUtils.isEmpty(minAmount) ? "" : minAmount);
        this.cardDetails.setTenure(StringUtils.isEmpty(maxAmount) ? "" : maxAmount);

        getSummary().postValue(cardDetails.getSummary());
        getFormattedAmount().postValue(Validators.formatAmount(cardDetails.getTenure()));

        // Case is ignored, so "bnpl_card" also selects the 1000 to 5000 range; any other type gets
        // 3000 to 200000.
        if (productType.equalsIgnoreCase("BNPL_CARD")) {
            bnplSelected = true;
            this.minAmount = 1000;
            this.maxAmount = 5000;

            getBnplEvent().postValue(true);
        } else {
            bnplSelected = false;
            this.minAmount = 3000;
            this.maxAmount = 200000;
        }
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, e.g. 3000 becomes "3000".
        String min = String.format(Locale.ENGLISH, "%d", this.minAmount);
        getMinAmountText().postValue(min);

        if (cardOffer != null) {
            getSubtitleText().postValue(cardOffer.getSubtitle());
        }

        this.amount = contactDetails.getLimit();
    }

    @Override
    public void onFirstResult(Object response, Intent data) {
        // Injection comes first because dispatch is called on repository, which the members
        // injector assigns together with flow.
        AppStores.selfOnboardingComponent.injectCardDetails(this);
        repository.dispatch(response, this);
    }

    public MutableLiveData<Boolean> getBnplEvent() {
        if (bnplEvent == null) {
            bnplEvent = new MutableLiveData<>();
        }
        return bnplEvent;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Re-registers this view model as the flow's navigator after the base cancellation; flow
        // must already be injected.
        flow.setNavigator(this);
    }

    public MutableLiveData<Boolean> getContinueEnabled() {
        if (continueEnabled == null) {
            continueEnabled = new MutableLiveData<>();
        }
        return continueEnabled;
    }

    public MutableLiveData<String> getFormattedAmount() {
        if (formattedAmount == null) {
            formattedAmount = new MutableLiveData<>();
        }
        return formattedAmount;
    }

    public boolean isBnplSelected() {
        return bnplSelected;
    }

    public final void updateContinueEnabled() {
        // Both fields must be non-empty; tenure is seeded from maxAmount in setupCard, so when
        // that was given only the amount still has to be typed.
        boolean enabled = StringUtils.isNotEmpty(cardDetails.getTenure()) && StringUtils.isNotEmpty(cardDetails.getAmount());
        getContinueEnabled().postValue(enabled);
    }

    public void onTenureChanged(Editable editable) {
        this.cardDetails.setTenure(editable.toString());
        updateContinueEnabled();
    }

    public void onAmountChanged(Editable editable) {
        // Grouping commas are removed so the stored text can parse as an int, e.g. "12,500"
        // becomes "12500".
        String amt = editable.toString().replace(",", "");
        this.cardDetails.setAmount(amt);
        updateContinueEnabled();
    }

    public void onContinue() {

        // Example: "12500" passes the default 3000 to 200000 range and reaches the flow, but under
        // BNPL bounds (1000 to 5000) it posts limitError true; nothing here posts false again.
        if (isAmountInRange()) {
            flow.setApplicantProfile(cardDetails);
        } else {
            getLimitError().postValue(true);
        }
    }

    /**
     * Both bounds are inclusive. The amount must parse as an int, so "1000.50", an empty string or
     * values above 2147483647 are out of range.
     */
    public boolean isAmountInRange() {
        try {
            return (Integer.parseInt(cardDetails.getAmount()) >= minAmount &&
                    Integer.parseInt(cardDetails.getAmount()) <= maxAmount);
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public MutableLiveData<String> getMinAmountText() {
        if (minAmountText == null) {
            minAmountText = new MutableLiveData<>();
        }
        return minAmountText;
    }

    public MutableLiveData<Boolean> getLimitError() {
        if (limitError == null) {
            limitError = new MutableLiveData<>();
        }
        return limitError;
    }

    public MutableLiveData<String> getSummary() {
        if (summary == null) {
            summary = new MutableLiveData<>();
        }
        return summary;
    }

    public MutableLiveData<String> getSubtitleText() {
        if (subtitleText == null) {
            subtitleText = new MutableLiveData<>();
        }
        return subtitleText;
    }
}

/*
 * Turns one credit card, looked up by the number passed in the launching intent, into display
 * strings for a card details screen. onFirstResult injects the accounts manager, fetches the card
 * and hands it to showCard. showCard formats each field through formatAmount, formatDate,
 * supplementaryLabel and statusText and posts the result to that field's own LiveData. The
 * LiveData fields are created lazily by their accessor methods, so showCard and any observer get
 * the same instance whichever of them calls first. The currency field must be set before
 * formatAmount runs, which is why showCard fills it first.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;

import java.util.Currency;
import java.util.Date;

import javax.inject.Inject;

import lib.ibm.model.Card;
import lib.ibm.model.OwnCreditCard;

import app.flow2.LocaleUtils;

import org.apache.commons.lang3.StringUtils;

import text.NumberFormats;

import app.di3.AppStores;

import app.core2.CurrencyFormatter;
import app.core2.DateTimeUtils;

public class CardInfoViewModel extends BaseViewModel {

    /**
     * Set by the injection in onFirstResult and null until then.
     */
    @Inject
    public AccountsManager accountsManager;

    public MutableLiveData<String> cardNumber;
    public MutableLiveData<String> issueDate;
    public MutableLiveData<String> cardName;
    public MutableLiveData<String> creditLimit;
    public MutableLiveData<String> dueDate;
    public MutableLiveData<String> availableCredit;
    public MutableLiveData<String> startDate;
    public MutableLiveData<String> outstandingBalance;
    public MutableLiveData<String> minimumPayment;
    public MutableLiveData<String> cashLimit;
    public MutableLiveData<String> cardType;
    public MutableLiveData<String> cardStatus;
    public MutableLiveData<String> interestRate;

    /**
     * Currency symbol for the card being shown; formatAmount reads it, so it stays null until
     * showCard runs.
     */
    public String currency;

    public CardInfoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object response, Intent intent) {
        // Injection must come first, because the next line reads accountsManager.
        AppStores.appComponent.injectCardInfoViewModel(this);
        // The card is found by the string extra "tag.card", and the cast requires the manager to
        // return an OwnCreditCard for that number.
        OwnCreditCard card = (OwnCreditCard) accountsManager.getCardByNumber(intent.getStringExtra("tag.card"));
        showCard(card);
    }

    public void showCard(OwnCreditCard card) {
        // Resolved from the card's currency code before any amount is formatted, since every
        // formatAmount call below embeds this symbol.
        currency = CurrencyFormatter.getCurrencySymbol(getAppContext(), Currency.getInstance(card.getCurrencyCode()));
        // A null or empty getCardNumber value shows as "-".
        cardName().postValue(StringUtils.isNotEmpty(card.getCardNumber()) ? card.getCardNumber() : "-");
        cardNumber().postValue(card.getNumber());
        issueDate().postValue(formatDate(card.getIssueDate()));
        creditLimit().postValue(formatAmount(card.getCreditLimit()));
        dueDate().postValue(formatDate(card.getDueDate()));
        availableCredit().postValue(formatAmount(card.getAvailableCredit()));
        startDate().postValue(formatDate(card.getStartDate()));
        outstandingBalance().postValue(formatAmount(card.getOutstandingBalance()));
        minimumPayment().postValue(formatAmount(card.getMinimumPayment()));
        cashLimit().postValue(formatAmount(card.getCashLimit()));

        cardType().postValue(supplementaryLabel(card.isVirtual()));
        cardStatus().postValue(statusText(card.getStatus3()));
        interestRate().postValue(formatAmount(card.getInterestRate()));
    }

    /**
     * Maps the flag to a localized label: true gives R.string.supplementary and false gives
     * R.string.primary.
     */
    public final String supplementaryLabel(boolean isCardVirtual) {
        return isCardVirtual ? getAppContext().getString(R.string.supplementary) : getAppContext().getString(R.string.primary);
    }

    /**
     * The two branches pass different flags to NumberFormats.formatAmountSigned, and only the
     * non-English branch appends signPrefix. For -20 in a non-English locale, the result is the
     * formatted number, then "-", then a space and the symbol.
     */
    public final String formatAmount(Double amount) {
        // Infinity marks a missing amount
        if (amount == Double.POSITIVE_INFINITY)
            return "-";

        // English shows the currency first, other languages put it after the amount
        return "en".equals(LocaleUtils.getLanguage(getAppContext())) ? String.format("%s %s", currency, NumberFormats.formatAmountSigned(amount, true)) :
                String.format("%s%s %s", NumberFormats.formatAmountSigned(amount, false), signPrefix(amount), currency);
    }

    /**
     * Returns "-" only for amounts below zero, so 5.0, 0.0 and -0.0 all give an empty string,
     * because -0.0 < 0 is false.
     */
    public final String signPrefix(double amount) {
        return amount < 0 ? "-" : "";
    }

    /**
     * A Date at epoch millisecond 0 counts as missing and shows "-"; any other instant, even one
     * millisecond later, goes through DateTimeUtils.formatDayMonthYear.
     */
    public final String formatDate(Date date) {
        Date empty = new Date(0);
        if (empty.compareTo(date) == 0)
            return "-";
        else
            return DateTimeUtils.formatDayMonthYear(date);
    }

    /**
     * Only ACTIVE and LOCKED have labels, and LOCKED uses R.string.freezed; any other status,
     * including null, yields "-".
     */
    public final String statusText(Card.Status status) {
        if (status == Card.Status.ACTIVE)
            return getAppContext().getString(R.string.active);

        if (status == Card.Status.LOCKED)
            return getAppContext().getString(R.string.freezed);

        return "-";
    }

    /**
     * Each accessor below creates its LiveData on the first call and returns that same instance
     * afterwards; showCard goes through them, so posting never hits a null field.
     */
    public MutableLiveData<String> cardType() {
        if (cardType == null)
            cardType = new MutableLiveData<>();
        return cardType;
    }

    public MutableLiveData<String> interestRate() {
        if (interestRate == null)
            interestRate = new MutableLiveData<>();
        return interestRate;
    }

    public MutableLiveData<String> cashLimit() {
        if (cashLimit == null)
            cashLimit = new MutableLiveData<>();
        return cashLimit;
    }

    public MutableLiveData<String> availableCredit() {
        if (availableCredit == null)
            availableCredit = new MutableLiveData<>();
        return availableCredit;
    }

    public MutableLiveData<String> startDate() {
        if (startDate == null)
            startDate = new MutableLiveData<>();
        return startDate;
    }

    public MutableLiveData<String> outstandingBalance() {
        if (outstandingBalance == null)
            outstandingBalance = new MutableLiveData<>();
        return outstandingBalance;
    }

    public MutableLiveData<String> creditLimit() {
        if (creditLimit == null)
            creditLimit = new MutableLiveData<>();
        return creditLimit;
    }

    public MutableLiveData<String> cardName() {
        if (cardName == null)
            cardName = new MutableLiveData<>();
        return cardName;
    }

    public MutableLiveData<String> issueDate() {
        if (issueDate == null)
            issueDate = new MutableLiveData<>();
        return issueDate;
    }

    public MutableLiveData<String> cardNumber() {
        if (cardNumber == null)
            cardNumber = new MutableLiveData<>();
        return cardNumber;
    }

    public MutableLiveData<String> cardStatus() {
        if (cardStatus == null)
            cardStatus = new MutableLiveData<>();
        return cardStatus;
    }

    public MutableLiveData<String> dueDate() {
        if (dueDate == null)
            dueDate = new MutableLiveData<>();
        return dueDate;
    }

    public MutableLiveData<String> minimumPayment() {
        if (minimumPayment == null)
            minimumPayment = new MutableLiveData<>();
        return minimumPayment;
    }
}

/*
 * Screen model that shows one of the user's own cards. onFirstResult injects the presenter and use
 * case and dispatches the result, and cancelPending attaches this object to the presenter. Its
 * onOwnCardLoaded callback stores the card and fills LiveData fields from an encrypted FormOption:
 * the form's prefix holds an RSA-encrypted AES key that decrypts the number, label and expiry,
 * while the balance is RSA OAEP-decrypted directly. onFinished submits the stored card's id back
 * to the presenter, and trackAndNavigate logs an analytics event before running the flow use case.
 */
package priterix;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.dralerel.callbacks.OwnCardContracts;
import app.core.AnalyticsEvents;
import app.core.CardNumberMasker;
import app.core.CardProductManager;
import app.core.RsaDecryptor;
import app.core2.CardFormatter;
import app.core2.SessionState;
import app.core2.ToggleState;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.util2.AesDecryptor;

import com.selmelor.dralerel.model.FormOption;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;
import lib.ibm.model.Product;

public class DfShowPriteRixViewModel extends BaseViewModel implements OwnCardContracts.OwnCardCallback {

    /**
     * Null until setCard or onOwnCardLoaded runs; getCardNumber, getProductName,
     * getFormattedCardNumber and onFinished all dereference it.
     */
    public OwnCard card;

    @Inject
    public OwnCardContracts.OwnCardPresenter flow;

    @Inject
    public UseCase2<FlowState> triggers;
    public MutableLiveData<String> cardNumber;
    public MutableLiveData<String> maskedNumber;
    public MutableLiveData<String> cardType;
    public MutableLiveData<String> cardLabel;
    public MutableLiveData<String> cardHolder;
    public MutableLiveData<String> cardBalance;


    public DfShowPriteRixViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection assigns repository, flow and triggers, so it must come before the dispatch
        // that uses repository.
        AppStores.pdScreenComponent.inject(this);
        repository.dispatch(result, this);
    }

    public String getCardNumber() {
        // Formats the stored card's own number, while the LiveData version holds the value
        // decrypted from the form.
        return CardNumberMasker.formatCardNumber(card.getNumber());
    }

    /**
     * These LiveData getters create their holder on first use and reuse it afterwards, so
     * observers and populateDetails share one instance.
     */
    public MutableLiveData<String> getCardNumberLiveData() {

        if (cardNumber == null) {
            cardNumber = new MutableLiveData<>();
        }
        return cardNumber;
    }

    public MutableLiveData<String> getMaskedNumber() {

        if (maskedNumber == null) {
            maskedNumber = new MutableLiveData<>();
        }
        return maskedNumber;
    }
    public MutableLiveData<String> getCardLabel() {

        if(cardLabel == null) {
            cardLabel = new MutableLiveData<>();
        }
        return cardLabel;
    }

    public MutableLiveData<String> getCardType() {

        if(cardType == null) {
            cardType = new MutableLiveData<>();
        }
        return cardType;
    }

    public MutableLiveData<String> getCardHolder() {

        if(cardHolder == null) {
            cardHolder = new MutableLiveData<>();
        }
        return cardHolder;
    }

    public MutableLiveData<String> getCardBalance() {
        if(cardBalance == null) {
            cardBalance = new MutableLiveData<>();
        }
        return cardBalance;
    }




    public String getProductName() {
        if (card.isEmpty()) {
            return null;
        }
        // Looks the product up by the linked account's product code; an empty card or an unknown
        // code both yield null.
        Product product = CardProductManager.getInstance(getAppContext()).findProductById(card.getLinkedAccount().getProductCode());
        return product != null ? product.getSummary() : null;
    }

    public void setCard(OwnCard card) {
        this.card = card;
    }

    public String getFormattedCardNumber() {
        // Returns CardFormatter.formatExpiry for the stored card with its flag set to true.
        return CardFormatter.formatExpiry(card, true);
    }

    @Override
    public void onOwnCardLoaded(OwnCard card, FormOption formOption) {
        // The card is stored before the details are decrypted. The session state is reset after
        // populateDetails returns, which it does even when decryption throws, because the
        // exception is caught there.
        setCard(card);
        populateDetails(formOption);
        SessionState.getInstance().reset();
    }
    public void populateDetails(FormOption formOption)
    {
        try{
            // The AES key is recovered first by RSA PKCS#1 decryption of the trimmed prefix; every
            // later AES call depends on it, so a failure here posts nothing at all.
            String encryptedAesKey = formOption.getPrefix().toString().trim();
            String aesKey= RsaDecryptor.decryptRsaPkcs1(getAppContext(), encryptedAesKey);
            getCardNumberLiveData().postValue(CardNumberMasker.formatWithSpaces(AesDecryptor.decrypt(formOption.getValue().trim(),aesKey)));
            getCardLabel().postValue(AesDecryptor.decrypt(formOption.getLabel().trim(),aesKey));
            // The decrypted hint is reformatted by CardFormatter.formatExpiryDigits and posted to
            // the cardType field.
            String expirationDate = CardFormatter.formatExpiryDigits(AesDecryptor.decrypt(formOption.getHint().trim(),aesKey));
            getCardType().postValue(expirationDate);
            // The balance is decrypted with RSA OAEP from the trimmed code directly and does not
            // use the AES key.
            getCardBalance().postValue(RsaDecryptor.decryptRsaOaep(getAppContext(),formOption.getCode().toString().trim()));
        }
        catch (Exception e)
        {
            // a failed decryption leaves the remaining values unset
            Log.e("DfShowPriteRixViewModel", "Could not populate card details", e);
        }
    }

    /** Set once the screen has copied the card number to the clipboard. */
    public boolean cardNumberCopied;

    public void onCardNumberCopied() {
        cardNumberCopied = true;
    }

    public boolean isBiometricEnabled() {
        // Read from ToggleState on every call, not cached.
        return ToggleState.getInstance(getAppContext()).isBiometricEnabled();
    }

    public void trackAndNavigate() {
        AnalyticsEvents.getInstance().logEvent(AnalyticsEvents.ratingPriteRix);
        // The event is logged before the use case executes, so it is recorded even if execution
        // throws.
        triggers.execute(FlowState.of(2017));
    }

    @Override
    public void cancelPending() {
        // The base behaviour runs before this object is attached to the presenter as its view.
        super.cancelPending();
        flow.attachView(this);
    }

    @Override
    public void onFinished() {
        // Hands the stored card's id back to the presenter; card must already be set.
        flow.submitInput(card.getId());
    }


}

/*
 * Keeps the state of a card-details form as the user edits it: an ApplicantProfile in cardDetails,
 * a credit-card-flow flag, a yes/no choice in isYes and a limit range from minLimit to maxLimit.
 * initCard has to run before any change handler, because it creates cardDetails, sets maxLimit
 * from the card's credit limit and posts the first values. Each text watcher or selection callback
 * writes one field of the profile and then calls updateSubmitState, which posts whether submit may
 * be enabled. onSubmit then does one of three things: it posts a sanctioned-country error, hands
 * the profile to the injected presenter, or posts a limit error. Every LiveData getter creates its
 * holder lazily on first use.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.core.CardProductManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;
import lib.ibm.model.Product;

import org.apache.commons.lang3.StringUtils;

import contracts.DocumentContracts;

import app.di3.AppStores;

/**
 * Acts as the StpCardDetailsView of the STP flow: the presenter pushes data in through initCard
 * and setCardRequest, and onSubmit sends the edited profile back to it.
 */
public class STPCardDetailsViewModel extends BaseViewModel implements DocumentContracts.StpCardDetailsView {

    public MutableLiveData<String> amountLive;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<Boolean> sanctionedError;
    public MutableLiveData<String> holderNameLive;
    public MutableLiveData<Boolean> creditCardLive;
    public MutableLiveData<Boolean> yesSelected;
    public MutableLiveData<String> emirateListLive;
    public boolean isCreditCardFlow;
    public OwnCard selectedCard;
    public ArrayList<String> sanctionedCountryCodes;
    /**
     * The profile under edit, created by initCard; every change handler dereferences it, so none
     * may run before initCard.
     */
    public ApplicantProfile cardDetails;
    /**
     * Starts as true and matches the initial value posted by getYesSelectedLive; onYesNoChanged
     * replaces it.
     */
    public boolean isYes = true;
    public List<String> emirateList;
    /**
     * Lower bound of the accepted amount, also posted as text by initCard and used in
     * getLimitMessage.
     */
    public int minLimit = 1000;
    /**
     * Stays 0 until initCard copies the card's credit limit into it.
     */
    public int maxLimit;
    /**
     * Names which address text field changed, so that onAddressFieldChanged can pick the setter to
     * call.
     */
    public enum ClickedItem{
        RES_FLAT_NO, RES_BUILDING_NAME, RES_AREA, RES_STREET, RES_CITY,
    }

    /**
     * Null until onFirstResult injects it; onCancelRequested, cancelPending and onSubmit all call
     * it.
     */
    @Inject
    public DocumentContracts.StpFlowNavigator presenter;
    /**
     * Parses the profile's mobile-number field as an int and accepts it only within [minLimit,
     * maxLimit], inclusive on both ends. An empty or non-numeric value is out of range.
     */
    public boolean isAmountInRange() {
        try {
            // The string was already stripped of commas by onAmountChanged, so a typed "2,500"
            // parses as 2500 and passes when maxLimit is at least 2500.
            return (Integer.parseInt(cardDetails.getMobileNumber()) >= minLimit) &&  (Integer.parseInt(cardDetails.getMobileNumber()) <= maxLimit);
        } catch (NumberFormatException e) {
            return false;
        }
    }
    public MutableLiveData<String> minLimitLive;
    public MutableLiveData<Boolean> limitError;

    public String iban;
    public String selectedAlertOptions;
    public boolean replacing;
    public OwnCard requestCard;

    public STPCardDetailsViewModel(@NonNull Application application) {
        super(application);
        // Loads the sanctioned country codes once, from a string-array resource; onSubmit tests
        // the address's country code against this list.
        this.sanctionedCountryCodes = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.stp_sanctioned_country_code)));
    }

    @Override
    public void onFirstResult(Object o, Intent intent) {
        // Injection comes first so that the presenter is set before the result is passed to
        // repository with this object as the target.
        AppStores.stpCardFlowComponent.inject(this);
        repository.dispatch(o, this);
    }

    public void onCancelRequested() {
        presenter.onCancel();
    }

    public MutableLiveData<String> getHolderNameLive() {
        if (holderNameLive == null)
            holderNameLive = new MutableLiveData<>();
        return holderNameLive;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // After the base cancel, registers this object again as the presenter's navigator.
        presenter.setNavigator(this);
    }

    public void onPoBoxChanged(Editable s) {
        // The edited text is stored as the address's emirate, and then the submit state is
        // computed again.
        cardDetails.getAddress().setEmirate(s.toString());
        updateSubmitState();
    }

    public void onEmirateSelected(int position) {
        // Ignores a position beyond the list, or any position while loadEmirates has not yet
        // filled emirateList, but still recomputes the submit state.
        if (emirateList != null && emirateList.size() > position) {
            cardDetails.getAddress().setEmirate(emirateList.get(position));
        }
        updateSubmitState();
    }

    public MutableLiveData<String> getEmirateListLive() {
        if (emirateListLive == null)
            emirateListLive = new MutableLiveData<>();
        return emirateListLive;
    }

    @Override
    public void initCard(String firstname, String lastname,
                         boolean isCreditCardFlow, OwnCard card) {
        if (cardDetails == null)
            cardDetails = new ApplicantProfile();
        // A null or empty name is stored as "", so later isNotEmpty checks see an empty string and
        // not null.
        cardDetails.setFirstName(StringUtils.isEmpty(firstname) ? "" : firstname);
        cardDetails.setLastName(StringUtils.isEmpty(lastname) ? "" : lastname);
        this.selectedCard = card;
        // The first name is posted to holderNameLive and the last name to amountLive.
        getHolderNameLive().postValue(cardDetails.getFirstName());
        getAmountLive().postValue(cardDetails.getLastName());
        getCreditCardLive().postValue(isCreditCardFlow);
        getYesSelectedLive().postValue(true);
        this.isCreditCardFlow = isCreditCardFlow;

        // Requires the card to be an OwnCreditCard, otherwise the cast throws; the cast to int
        // drops the fraction, so 7500.75 becomes 7500.
        maxLimit = (int) ((OwnCreditCard)card).getCreditLimit();
        // Locale.ENGLISH gives ASCII digits, so the default limit is posted as "1000".
        String defaultLimit = String.format(Locale.ENGLISH, "%d", minLimit);
        getMinLimitLive().postValue(defaultLimit);

        if (isCreditCardFlow) {
            // Only the credit-card flow starts with the country code "ARE"; other flows need
            // onCountrySelected to fill it in.
            cardDetails.getAddress().setCountryCode("ARE"); //set default country shortcode
        }
    }

    public void onAddressFieldChanged(Editable s, ClickedItem type) {
        // Each case writes the text into one address field; after the switch the submit state is
        // computed again whatever the type.
        switch (type) {
            case RES_FLAT_NO:
                cardDetails.getAddress().setFlatNo(s.toString());
                break;
            case RES_BUILDING_NAME:
                cardDetails.getAddress().setBuildingName(s.toString());
                break;
            case RES_AREA:
                cardDetails.getAddress().setArea(s.toString());
                break;
            case RES_STREET:
                cardDetails.getAddress().setStreet(s.toString());
                break;

        }
        updateSubmitState();
    }

    public MutableLiveData<Boolean> getYesSelectedLive() {
        if (yesSelected == null)
            yesSelected = new MutableLiveData<>(true);
        return yesSelected;
    }


    public MutableLiveData<Boolean> getSanctionedError() {
        if (sanctionedError == null)
            sanctionedError = new MutableLiveData<>();
        return sanctionedError;
    }

    public void onHolderLastNameChanged(Editable s) {
        cardDetails.setLastName(s.toString());
        updateSubmitState();
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null)
            submitEnabled = new MutableLiveData<>();
        return submitEnabled;
    }

    public MutableLiveData<Boolean> getCreditCardLive() {
        if (creditCardLive == null)
            creditCardLive = new MutableLiveData<>();
        return creditCardLive;
    }

    public void onAmountChanged(Editable s) {
        // Commas are removed before the value is stored, so "12,500" is kept as "12500", which
        // isAmountInRange can parse.
        cardDetails.setMobileNumber(s.toString().replace(",", ""));
        updateSubmitState();
    }

    public MutableLiveData<String> getAmountLive() {
        if (amountLive == null)
            amountLive = new MutableLiveData<>();
        return amountLive;
    }

    public void onSubmit() {
        // The sanctioned check applies only outside the credit-card flow and when "no" is chosen;
        // a match posts the error and returns before the profile or the limit is touched.
        if (!isCreditCardFlow && !isYes && sanctionedCountryCodes.contains(cardDetails.getAddress().getCountryCode())) {
            getSanctionedError().postValue(true);
            return;
        }
        // The profile's active flag follows the yes/no choice at submit time.
        cardDetails.setActive(isYes);
        // The profile goes to the presenter only when the amount lies within range; otherwise the
        // limit error is posted and nothing is sent.
        if (isAmountInRange()){
            presenter.setApplicantProfile(cardDetails);

        }

          else {
            getLimitErrorLive().postValue(true);

        }

    }

    public String getProductName() {
        // Looks up the product by the card's product code, and returns null when the card is empty
        // or no product matches.
        if (!selectedCard.isEmpty()){
        String productCode = selectedCard.getProductCode();
        Product product = CardProductManager.getInstance(getAppContext()).findProductById(productCode);
        return (product != null ? product.getName() : null);
	}
        return null;
    }

    /**
     * Image URL of the selected card's product, or null as in getProductName.
     */
    public String getCardImageUrl() {
        if (!selectedCard.isEmpty()) {
            Product product = CardProductManager.getInstance(getAppContext()).findProductById(selectedCard.getProductCode());
            return (product != null ? product.getImageUrl() : null);
        }
        return null;
    }

    public List<String> loadEmirates() {
        // Reads the resource again on each call and replaces emirateList, the list that
        // onEmirateSelected indexes into.
        emirateList = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_emirate_list)));
        return emirateList;
    }

    public void onCountrySelected(String countryName) {
        // Turns the displayed country name into its code through DfCountryUtil before storing it.
        cardDetails.getAddress().setCountryCode(DfCountryUtil.getInstance().getCountryByName(countryName).getCountryCode());
        updateSubmitState();
    }

    public String getForwardErrorMessage() {
        return getAppContext().getString(R.string.stp_your_request_cannot_forward);
    }

    public void onYesNoChanged(int checkedId) {
        // Only the rb_yes id counts as yes; any other checked id, the "no" button included, sets
        // isYes to false.
        this.isYes = (checkedId == R.id.rb_yes);
        getYesSelectedLive().postValue(isYes);
        cardDetails.setActive(isYes);
        updateSubmitState();
    }

    public final boolean isFormValid() {
        // Outside the credit-card flow, only city, emirate and country code are required, and the
        // four street-level fields are ignored.
        if (isCreditCardFlow) { // if creditCard flow, return all address data required
            return StringUtils.isNotEmpty(cardDetails.getAddress().getFlatNo()) && StringUtils.isNotEmpty(cardDetails.getAddress().getBuildingName()) &&
                    StringUtils.isNotEmpty(cardDetails.getAddress().getArea()) && StringUtils.isNotEmpty(cardDetails.getAddress().getStreet()) &&
                    StringUtils.isNotEmpty(cardDetails.getAddress().getEmirate()) && StringUtils.isNotEmpty(cardDetails.getAddress().getCountryCode());
        } else
            return StringUtils.isNotEmpty(cardDetails.getAddress().getCity()) &&
                    StringUtils.isNotEmpty(cardDetails.getAddress().getEmirate()) &&
                    StringUtils.isNotEmpty(cardDetails.getAddress().getCountryCode());
    }

    public final void updateSubmitState() {
        boolean isFormValid = isFormValid();

        // With isYes true the address is not checked: a last name, an amount and consent are
        // enough. With isYes false the address must also pass isFormValid, so an empty city keeps
        // submit disabled even when the other three are set.
        boolean shouldEnable = isYes ? StringUtils.isNotEmpty(cardDetails.getLastName()) &&
                StringUtils.isNotEmpty(cardDetails.getMobileNumber())&&cardDetails.isVerified():
                StringUtils.isNotEmpty(cardDetails.getLastName()) &&
                        StringUtils.isNotEmpty(cardDetails.getMobileNumber()) && isFormValid&&cardDetails.isVerified();

        getSubmitEnabled().postValue(shouldEnable);

    }

    public void onConsentChanged(boolean b) {
        // The consent checkbox sets the profile's verified flag, which updateSubmitState requires
        // in both branches.
        cardDetails.setVerified(b);
        updateSubmitState();
    }


    public boolean isCreditCardFlowSet() {
        return isCreditCardFlow;
    }

    public String getLimitMessage() {
        // Fills the message with both bounds as plain strings, for example "1000" and "7500".
        return getAppContext().getString(R.string.stp_enter_valid_limit, String.valueOf(minLimit),String.valueOf(maxLimit));
    }

    public MutableLiveData<String> getMinLimitLive() {
        if (minLimitLive == null)
            minLimitLive = new MutableLiveData<>();
        return minLimitLive;
    }

    public MutableLiveData<Boolean> getLimitErrorLive() {
        if (limitError == null)
            limitError = new MutableLiveData<>();
        return limitError;
    }

    public void onCityChanged(Editable s) {
        cardDetails.getAddress().setCity(s.toString());
        updateSubmitState();
    }

    @Override
    public void setCardRequest(String iban, String selectedAlertOptions, boolean replacing, OwnCard card) {
        // Stores the request data as received, with no checks.
        this.iban = iban;
        this.selectedAlertOptions = selectedAlertOptions;
        this.replacing = replacing;
        this.requestCard = card;
    }
}

/*
 * Backs the card benefits screen and receives the loaded card data through onCardFlowLoaded, which
 * stores the offer, product code and product type and posts them to LiveData holders the screen
 * observes. Each holder is created on first access. Promo-code input is tracked in promoCode and
 * promoCleared, and submitApplication sends it to PromoCodeRepository, whose own result and error
 * LiveData are exposed apart from selectedCardState. Button actions delegate to the injected
 * ApplicationModel flow. Getters build display strings from cardOption or selectedCard and fall
 * back to empty values when these are missing. productType is set only by onCardFlowLoaded, so the
 * methods that read it expect that call to have happened first.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.DescriptionSection;
import com.selmelor.dralerel.mfp.FaqContent;
import com.selmelor.dralerel.mfp.ParagraphTableContent;
import com.selmelor.dralerel.mfp.ProductFeaturesTable;
import com.selmelor.dralerel.mfp.RepaymentPlan;
import com.selmelor.dralerel.model.ApiResponseStatus;
import com.selmelor.dralerel.model.BenefitItem;
import com.selmelor.dralerel.uc.PromoCodeStatusException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AnalyticsEvents;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import app.flow2.LocaleUtils;

import cardcontent.BenefitGroup;
import cardcontent.CardOffer;

import org.apache.commons.lang3.StringUtils;

import app.onboarding.PromoCodeRepository;

import contracts.ActionContracts;

import app.di3.AppStores;

/**
 * View model for the card benefits screen. It receives the loaded card flow through
 * ActionContracts.CardBenefitsView and publishes each piece through its own MutableLiveData holder.
 */
public class CardBenefitsViewModel extends BaseViewModel implements ActionContracts.CardBenefitsView {

    /**
     * flow is filled by field injection, so it stays null until the injection call in
     * onFirstResult; cancelPending and the flow-backed button actions dereference it.
     */
    @Inject
    public ActionContracts.ApplicationModel flow;
    /**
     * Set from PromoCodeRepository.getInstance() in the constructor. getErrorLive and
     * getCardResult create a new instance only if it is null, while submitApplication and
     * cancelApplication use it directly.
     */
    public PromoCodeRepository repository2;
    public MutableLiveData<ParagraphTableContent> benefitsState;
    public MutableLiveData<ProductFeaturesTable> cardDetailsState;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<String> inlineMessage;
    public MutableLiveData<ApiResponseStatus> selectedCardState;
    public MutableLiveData<Boolean> promoValid;
    public MutableLiveData<String> promoTextState;
    public MutableLiveData<Boolean> cardFlowVisible;
    public MutableLiveData<CardOffer> cardOptionState;
    public MutableLiveData<Boolean> expandedState;
    public MutableLiveData<String> secureHashState;
    public MutableLiveData<Boolean> feesVisibleState;
    public MutableLiveData<Boolean> productFeaturesVisibleState;
    /**
     * Card offer from the last onCardFlowLoaded. The display getters return empty values and
     * submitApplication sends no promo check while it is null.
     */
    public CardOffer cardOption;
    /**
     * Promo-code response stored by setSelectedCard or setSelectedCardData; it feeds
     * getCardBenefits and the selected-card and promo-success texts.
     */
    public ApiResponseStatus selectedCard;
    /**
     * Starts empty, so the validity value posted by validatePromo is false until text is entered;
     * clearPromoCode empties it again.
     */
    public String promoCode = "";
    public MutableLiveData<Boolean> bnplState;
    public MutableLiveData<RepaymentPlan> repaymentPlanState;
    public RepaymentPlan currentRepaymentPlan;
    public MutableLiveData<String> promoError;
    public MutableLiveData<FaqContent> sliceInfoState;
    public FaqContent sliceInfo;
    public String productCode;
    public String productType;
    /**
     * True only after clearPromoCode, and any text change or validatePromo sets it back to false;
     * while it is true, isPromoCleared reports true even for an empty code.
     */
    public boolean promoCleared;
    /**
     * Replaced by onCardFlowLoaded only when the new action is non-null, so a later load with a
     * null action keeps the earlier one.
     */
    public DescriptionSection pendingAction;

    public CardBenefitsViewModel(@NonNull Application application) {
        super(application);
        repository2 = PromoCodeRepository.getInstance();
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    @Override
    public void onFirstResult(Object o, Intent f) {
        // Injection runs before dispatch because repository is used on the next line and is among
        // the fields CardBenefitsViewModelMembersInjector fills.
        AppStores.selfOnboardingComponent.injectCardOption(this);
        repository.dispatch(o, this);
    }

    public MutableLiveData<ParagraphTableContent> getBenefitsState() {
        // Each LiveData getter creates its holder on first access, so a post made before the
        // screen observes still reaches the same instance later.
        if (benefitsState == null) benefitsState = new MutableLiveData<>();
        return benefitsState;
    }

    @Override
    public void onCardFlowLoaded(String resultCode, CardOffer option, String productCode, ParagraphTableContent content, ProductFeaturesTable table, DescriptionSection pendingAction, RepaymentPlan plan, FaqContent info) {
        // A null resultCode throws at the equalsIgnoreCase check below; matching ignores case, so
        // "bnpl_card" also takes the BNPL branch.
        productType = resultCode;
        // Only BNPL results post the BNPL flag, hide the card flow and publish the table, plan and
        // slice info; other product types leave those holders untouched.
        if (productType.equalsIgnoreCase("BNPL_CARD")) {
            getBnplFlag().postValue(true);
            getCardFlowVisible().postValue(false);
            getCardDetailsLive().postValue(table);
            getRepaymentPlanLive().postValue(plan);
            getSliceInfoState().postValue(info);
            // The incoming values are posted even when null, but the fields keep their previous
            // value unless the new one is non-null.
            if (info != null) {
                sliceInfo = info;
            }
            if (plan != null) {
                this.currentRepaymentPlan = plan;
            }
        }
        // These steps run for every product type; loading is switched off only here, which ends
        // the state loadData started.
        cardOption = option;
        getCardOptionLive().postValue(option);
        // this. is required because the productCode parameter shadows the field.
        this.productCode = productCode;
        getLoading().postValue(false);
        getBenefitsState().postValue(content);
        if (pendingAction != null) {
            this.pendingAction = pendingAction;
        }
    }

    @Override
    public void onError2(Exception e) {
        // Promo status codes map to messages: 100 posts the expired text and 300 the invalid text.
        // Any other code, and any other exception type, goes to the base handler.
        if (e instanceof PromoCodeStatusException) {
            switch (((PromoCodeStatusException) e).getErrorCode()) {
                case 100:
                    getPromoError().postValue(getAppContext().getString(R.string.pc_promo_code_expired));
                    break;
                case 300:
                    getPromoError().postValue(getAppContext().getString(R.string.pc_promo_code_invalid));
                    break;
                default:
                    super.onError2(e);
                    break;
            }
        } else {
            super.onError2(e);
        }
    }

    public boolean isPromoCodeBlank() {
        return StringUtils.isNotEmpty(promoCode);
    }

    public void setLoading(boolean value) {
        getLoading().postValue(value);
    }

    /**
     * The screen shows its loading state until onCardFlowLoaded delivers the card content.
     */
    public void loadData() {
        setLoading(true);
    }

    /*Observables*/

    public MutableLiveData<Exception> getErrorLive() {
        // Returns the repository's own error holder, not promoError; the promo status messages
        // reach promoError only through onError2.
        if (repository2 == null) repository2 = new PromoCodeRepository();
        return repository2.getPromoCodeError();
    }

    /**
     * Raw promo-check result held by the repository; getPromoCodeResult instead returns
     * selectedCardState, which changes only through setSelectedCard or setSelectedCardData.
     */
    public MutableLiveData<ApiResponseStatus> getCardResult() {
        if (repository2 == null) repository2 = new PromoCodeRepository();
        return repository2.getPromoCodeResult();
    }

    public DescriptionSection getPendingAction() {
        return pendingAction;
    }

    public MutableLiveData<Boolean> getPromoValidLive() {
        if (promoValid == null) promoValid = new MutableLiveData<>();
        return promoValid;
    }

    public MutableLiveData<Boolean> getCardFlowVisible() {
        if (cardFlowVisible == null) cardFlowVisible = new MutableLiveData<>();
        return cardFlowVisible;
    }

    public MutableLiveData<CardOffer> getCardOptionLive() {
        if (cardOptionState == null) cardOptionState = new MutableLiveData<>();
        return cardOptionState;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) loading = new MutableLiveData<>();
        return loading;
    }

    public MutableLiveData<String> getPromoTextLive() {
        if (promoTextState == null) promoTextState = new MutableLiveData<>();
        return promoTextState;
    }

    public MutableLiveData<String> getInlineMessage() {
        if (inlineMessage == null) inlineMessage = new MutableLiveData<>();
        return inlineMessage;
    }

    /**
     * The promo-code response once the screen accepted it: onCardResponse passes a successful one
     * with content to setSelectedCardData, which publishes it here.
     */
    public MutableLiveData<ApiResponseStatus> getPromoCodeResult() {
        return getSelectedCardLiveData();
    }

    public MutableLiveData<ApiResponseStatus> getSelectedCardLiveData() {
        if (selectedCardState == null) selectedCardState = new MutableLiveData<>();
        return selectedCardState;
    }

    /* Listeners */
    public void onPromoTextChanged(Editable s) {
        // Typing drops the cleared flag, so the posted value is just whether the text is
        // non-empty: typing "A" posts true, and deleting back to "" posts false.
        promoCode = s.toString();
        promoCleared = false;
        getPromoValidLive().postValue(isPromoCleared());
    }


    /*Common button actions*/
    public void continueFlow() {
        flow.onNext();
    }

    public void resetSelection() {
        flow.reset();
    }

    public void submitApplication() {

        // onStart2 runs even when cardOption is null, in which case no check is sent.
        onStart2();

        if (cardOption != null) {
            // The language argument is "EN" only when LocaleUtils reports exactly "en"; any other
            // value, such as "ar" or "fr", sends "AR".
            repository2.checkPromoCode(
                    cardOption.getBin(),
                    productCode,
                    promoCode,
                    "en".equals(LocaleUtils.getLanguage(getAppContext()))?"EN" : "AR"
                    );
        }
    }

    public void cancelApplication() {
        // Only the repository is reset; the local promoCode and selectedCard keep their values.
        repository2.reset();
    }

    public void acceptTerms() {
        // Exceptions from the flow go through onError2, so a PromoCodeStatusException shows its
        // promo message and other exceptions reach the base handler.
        try {
            flow.setTermsAccepted(true);
        } catch (Exception e) {
            onError2(e);
        }
    }

    public MutableLiveData<Boolean> getBnplFlag() {
        if (bnplState == null) bnplState = new MutableLiveData<>();
        return bnplState;
    }

    public MutableLiveData<ProductFeaturesTable> getCardDetailsLive() {
        if (cardDetailsState == null) cardDetailsState = new MutableLiveData<>();
        return cardDetailsState;
    }

    public MutableLiveData<RepaymentPlan> getRepaymentPlanLive() {
        if (repaymentPlanState == null) repaymentPlanState = new MutableLiveData<>();
        return repaymentPlanState;
    }

    public MutableLiveData<FaqContent> getSliceInfoState() {
        if (sliceInfoState == null) sliceInfoState = new MutableLiveData<>();
        return sliceInfoState;
    }

    public MutableLiveData<String> getPromoError() {
        if (promoError == null) promoError = new MutableLiveData<>();
        return promoError;
    }

    public String getCardName() {
        // Checks each level for null and returns "" instead of null when any level is missing.
        if (cardOption != null && cardOption.getCardBenefits() != null && cardOption.getCardBenefits().getName() != null) {
            return cardOption.getCardBenefits().getName();
        }
        return "";
    }

    public String getCardRate() {
        if (cardOption != null && cardOption.getCardBenefits() != null && cardOption.getCardBenefits().getRate() != null) {
            // fromHtml strips the markup and String.valueOf turns the Spanned into plain text, so
            // "<b>3.5%</b>" becomes "3.5%".
            return String.valueOf(HtmlCompat.fromHtml(cardOption.getCardBenefits().getRate(), 0));
        }
        return "";
    }

    /*Rates and fee section*/
    public String getCardAnnualFee() {
        if (cardOption != null && cardOption.getCardBenefits().getAnnualFee() != null) {
            // Uses the same HTML-to-text conversion as getCardRate.
            return String.valueOf(HtmlCompat.fromHtml(cardOption.getCardBenefits().getAnnualFee(), 0));
        }
        return "";
    }

    public void applyPromoCode() {
        try {
            // Errors are routed the same way as in acceptTerms.
            flow.applyPromoCode(promoCode);
        } catch (Exception e) {
            onError2(e);
        }
    }

    public void validatePromo() {
        // Drops the cleared flag, so the posted value is whether promoCode is non-empty.
        promoCleared = false;
        getPromoValidLive().postValue(isPromoCleared());
    }

    public void clearPromoCode() {
        // Because promoCleared is set, isPromoCleared reports true even though promoCode is now
        // empty.
        promoCleared = true;
        promoCode = "";
        getPromoValidLive().postValue(isPromoCleared());
    }

    public ArrayList<BenefitGroup> getCardFeatures() {
        // Never returns null: an empty list is returned when the offer, its benefits or their
        // contents are missing.
        ArrayList<BenefitGroup> list = new ArrayList<>();
        if (cardOption != null && cardOption.getCardBenefits() != null && cardOption.getCardBenefits().getContents() != null) {
            list = cardOption.getCardBenefits().getContents();
        }
        return list;
    }

    public ArrayList<BenefitItem> getCardBenefits() {
        // Never returns null: an empty list is returned when there is no response, no static
        // content or no benefits list.
        ArrayList<BenefitItem> list = new ArrayList<>();
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null && selectedCard.getStaticContentDesc().getBenefitsList() != null) {
            list = selectedCard.getStaticContentDesc().getBenefitsList();
        }
        return list;
    }

    @Override
    public void setSelectedCard(ApiResponseStatus option) {
        // setSelectedCard arrives through the CardBenefitsView interface and setSelectedCardData
        // is called directly; both store the response and post it to selectedCardState.
        selectedCard = option;
        getSelectedCardLiveData().postValue(selectedCard);
    }

    public void setSelectedCardData(ApiResponseStatus option) {
        selectedCard = option;

        getSelectedCardLiveData().postValue(selectedCard);
    }

    public void setCardFlowVisible(boolean value) {
        getCardFlowVisible().postValue(value);
    }

    private boolean isPromoCleared() {
        // True when the code was just cleared by clearPromoCode or when promoCode has text; false
        // only for an empty code that was not cleared that way.
        return promoCleared ? true : StringUtils.isNotEmpty(promoCode);
    }

    public String getSelectedCardName() {
        // Returns "" only when there is no response or no static content; otherwise it returns the
        // stored name, which can itself be null.
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null)
            return selectedCard.getStaticContentDesc().getName();
        else return "";
    }

    public String getSelectedCardRate() {
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null)
            return selectedCard.getStaticContentDesc().getRate();
        else return "";
    }

    /**
     * Header and sub-header of the promo success sheet: the header texts of the promo-code response
     * that became the selected card. Empty while no response has been kept.
     */
    public String getPromoSuccessHeader() {
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null)
            return selectedCard.getStaticContentDesc().getHeader();
        else return "";
    }

    public String getPromoSuccessSubHeader() {
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null)
            return selectedCard.getStaticContentDesc().getSubHeader();
        else return "";
    }

    public String getOnboardingSorryMessage() {
        return getAppContext().getString(R.string.onboarding_sorry);
    }

    public String getReadyMessage() {
        // Reads productType, so onCardFlowLoaded must have run first; BNPL gets the slice pay text
        // and any other type gets the credit card text.
        if (productType.equalsIgnoreCase("BNPL_CARD"))
            return getAppContext().getString(R.string.slicepay_ready_for_slice_pay);
        else
            return getAppContext().getString(R.string.ntb_ready_credit_card);
    }

    public String getProductCode() {
        // Returns an analytics constant, not the productCode field. BNPL is checked before
        // nationality, so a BNPL offer maps to SLICEPAY_PRODUCT_SELECTION whatever isEmirati
        // returns. A non-BNPL offer that is neither Emirati nor expat falls to CASHBACK, and
        // missing card benefits give "".
        if (cardOption != null && cardOption.getCardBenefits() != null) {
            if (productType.equalsIgnoreCase("BNPL_CARD")) {
                return AnalyticsEvents.SLICEPAY_PRODUCT_SELECTION;
            } else if (cardOption.isEmirati()) {
                return AnalyticsEvents.LOW_APR_EMIRATI;
            } else if (cardOption.isExpat()) {
                return AnalyticsEvents.LOW_APR_EXPAT;
            } else {
                return AnalyticsEvents.CASHBACK;
            }
        } else {
            return "";
        }
    }

    public RepaymentPlan getRepaymentPlan() {
        return currentRepaymentPlan;
    }

    public FaqContent getSliceInfo() {
        return sliceInfo;
    }

    public String getApplyButtonText() {
        if (productType.equalsIgnoreCase("BNPL_CARD")) {
            return getAppContext().getString(R.string.ntb_apply_credit_card_instantly);
        } else
            return getAppContext().getString(R.string.ntb_apply_credit_card_instantly);
    }

    public MutableLiveData<Boolean> getExpandedLive() {
        if (expandedState == null) expandedState = new MutableLiveData<>();
        return expandedState;
    }

    public MutableLiveData<String> getSecureHash() {
        if (secureHashState == null) secureHashState = new MutableLiveData<>();
        return secureHashState;
    }

    public MutableLiveData<Boolean> getFeesVisibility() {
        if (feesVisibleState == null) feesVisibleState = new MutableLiveData<>();
        return feesVisibleState;
    }

    public void setFeesVisible(boolean value) {
        getFeesVisibility().postValue(value);
    }

    public MutableLiveData<Boolean> getProductFeaturesVisibility() {
        if (productFeaturesVisibleState == null) productFeaturesVisibleState = new MutableLiveData<>();
        return productFeaturesVisibleState;
    }

    public void setProductFeaturesVisible(boolean value) {
        getProductFeaturesVisibility().postValue(value);
    }
}

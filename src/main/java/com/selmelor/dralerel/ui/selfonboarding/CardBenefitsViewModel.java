package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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

import g3.AmountFormatter;

import java.util.ArrayList;

import javax.inject.Inject;

import app.flow2.LocaleUtils;

import cardcontent.BenefitGroup;
import cardcontent.CardOffer;

import org.apache.commons.lang3.t_2;

import app.onboarding.PromoCodeRepository;

import contracts.ActionContracts;

import app.di3.AppStores;

/**
 * View model for the card benefits screen. It receives the loaded card flow through
 * ActionContracts.Callbacks and publishes each piece through its own d0_2 holder.
 */
public class CardBenefitsViewModel extends BaseViewModel implements ActionContracts.Callbacks {

    /**
     * Set by field injection. cancelPending, continueFlow, resetSelection, acceptTerms and
     * applyPromoCode all call flow, so injection must have happened before any of them run.
     */
    @Inject
    public ActionContracts.ApplicationModel flow;
    public PromoCodeRepository repository2;
    public d0_2<ParagraphTableContent> benefitsState;
    public d0_2<ProductFeaturesTable> cardDetailsState;
    public d0_2<Boolean> loading;
    public d0_2<String> inlineMessage;
    public d0_2<ApiResponseStatus> selectedCardState;
    public d0_2<Boolean> promoValid;
    public d0_2<String> promoTextState;
    public d0_2<Boolean> cardFlowVisible;
    public d0_2<CardOffer> cardOptionState;
    public d0_2<Boolean> expandedState;
    public CardOffer cardOption;
    public ApiResponseStatus selectedCard;
    /**
     * Starts as an empty string rather than null, and clearPromoCode resets it to the same value.
     */
    public String promoCode = "";
    public d0_2<Boolean> bnplState;
    public d0_2<RepaymentPlan> repaymentPlanState;
    public RepaymentPlan currentRepaymentPlan;
    public d0_2<String> promoError;
    public d0_2<FaqContent> sliceInfoState;
    public FaqContent sliceInfo;
    public String productCode;
    public String productType;
    /**
     * Becomes true only in clearPromoCode. Any text edit or validatePromo sets it back to false.
     */
    public boolean promoCleared;
    public DescriptionSection pendingAction;

    public CardBenefitsViewModel(@NonNull Application application) {
        super(application);
        // Uses the shared instance. The observable getters create a new PromoCodeRepository only
        // if this field is null.
        repository2 = PromoCodeRepository.getInstance();
    }

    /**
     * Runs the base cancellation first, then unregisters this object from flow.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.detach(this);
    }

    @Override
    public void onFirstResult(Object o, Intent f) {
        // Fields are injected before this object is attached to repository as a callback target.
        AppStores.loanStore.injectCardBenefits(this);
        repository.dispatch(o, this);
    }

    public d0_2<ParagraphTableContent> getBenefitsState() {
        if (benefitsState == null) benefitsState = new d0_2<>();
        return benefitsState;
    }

    /**
     * resultCode becomes productType, which later methods compare against "BNPL_CARD" with
     * equalsIgnoreCase. It must therefore be non-null, both here and before getReadyMessage,
     * getProductCode or getApplyButtonText run.
     */
    @Override
    public void onCardFlowLoaded(String resultCode, CardOffer option, String productCode, ParagraphTableContent content, ProductFeaturesTable table, DescriptionSection pendingAction, RepaymentPlan plan, FaqContent info) {
        productType = resultCode;
        // For BNPL_CARD, table, plan and info are published even when null, the card flow is
        // hidden, and the BNPL flag is set. Other product types leave these holders untouched.
        if (productType.equalsIgnoreCase("BNPL_CARD")) {
            getBnplFlag().o(true);
            getCardFlowVisible().o(false);
            getCardDetailsLive().o(table);
            getRepaymentPlanLive().o(plan);
            getSliceInfoState().o(info);
            // The plain fields keep the last non-null value, so a null here does not erase an
            // earlier plan or info. The holders above do receive the null.
            if (info != null) {
                sliceInfo = info;
            }
            if (plan != null) {
                this.currentRepaymentPlan = plan;
            }
        }
        cardOption = option;
        getCardOptionLive().o(option);
        this.productCode = productCode;
        // Loading is switched off before the benefits content is published.
        getLoading().o(false);
        getBenefitsState().o(content);
        // A null pendingAction keeps any earlier one.
        if (pendingAction != null) {
            this.pendingAction = pendingAction;
        }
    }

    /**
     * Promo code error 100 shows the expired message and 300 the invalid message. Any other code,
     * and any other exception type, goes to the base handler.
     */
    @Override
    public void onError2(Exception e) {
        if (e instanceof PromoCodeStatusException) {
            switch (((PromoCodeStatusException) e).getErrorCode()) {
                case 100:
                    getPromoError().o(getAppContext().getString(R.string.pc_promo_code_expired));
                    break;
                case 300:
                    getPromoError().o(getAppContext().getString(R.string.pc_promo_code_invalid));
                    break;
                default:
                    super.onError2(e);
                    break;
            }
        } else {
            super.onError2(e);
        }
    }

    /**
     * This is the same blank check that isPromoCleared falls back to.
     */
    public boolean isPromoCodeBlank() {
        return t_2.H0(promoCode);
    }

    public void setLoading(boolean value) {
        getLoading().o(value);
    }

    /*Observables*/

    public d0_2<Exception> getErrorLive() {
        // Creates a repository only when the field is null. Otherwise the instance set in the
        // constructor is used.
        if (repository2 == null) repository2 = new PromoCodeRepository();
        return repository2.getError();
    }

    public d0_2<ApiResponseStatus> getCardResult() {
        if (repository2 == null) repository2 = new PromoCodeRepository();
        return repository2.getResult();
    }

    public DescriptionSection getPendingAction() {
        return pendingAction;
    }

    public d0_2<Boolean> getPromoValidLive() {
        if (promoValid == null) promoValid = new d0_2<>();
        return promoValid;
    }

    public d0_2<Boolean> getCardFlowVisible() {
        if (cardFlowVisible == null) cardFlowVisible = new d0_2<>();
        return cardFlowVisible;
    }

    public d0_2<CardOffer> getCardOptionLive() {
        if (cardOptionState == null) cardOptionState = new d0_2<>();
        return cardOptionState;
    }

    public d0_2<Boolean> getLoading() {
        if (loading == null) loading = new d0_2<>();
        return loading;
    }

    public d0_2<String> getPromoTextLive() {
        if (promoTextState == null) promoTextState = new d0_2<>();
        return promoTextState;
    }

    public d0_2<String> getInlineMessage() {
        if (inlineMessage == null) inlineMessage = new d0_2<>();
        return inlineMessage;
    }

    public d0_2<ApiResponseStatus> getSelectedCardLiveData() {
        if (selectedCardState == null) selectedCardState = new d0_2<>();
        return selectedCardState;
    }

    /* Listeners */
    public void onPromoTextChanged(Editable s) {
        promoCode = s.toString();
        promoCleared = false;
        getPromoValidLive().o(isPromoCleared());
    }


    /*Common button actions*/
    public void continueFlow() {
        flow.proceed();
    }

    public void resetSelection() {
        flow.reset();
    }

    /**
     * Nothing is sent when no card option has been loaded. The language argument is "EN" only for
     * the "en" locale; every other locale sends "AR".
     */
    public void submitApplication() {

        onStart2();

        if (cardOption != null) {
            repository2.validatePromoCode(
                    cardOption.getBin(),
                    productCode,
                    promoCode,
                    "en".equals(LocaleUtils.getLanguage(getAppContext()))?"EN" : "AR"
                    );
        }
    }

    public void cancelApplication() {
        repository2.cancel();
    }

    public void acceptTerms() {
        try {
            flow.acceptTerms();
        } catch (Exception e) {
            onError2(e);
        }
    }

    public d0_2<Boolean> getBnplFlag() {
        if (bnplState == null) bnplState = new d0_2<>();
        return bnplState;
    }

    public d0_2<ProductFeaturesTable> getCardDetailsLive() {
        if (cardDetailsState == null) cardDetailsState = new d0_2<>();
        return cardDetailsState;
    }

    public d0_2<RepaymentPlan> getRepaymentPlanLive() {
        if (repaymentPlanState == null) repaymentPlanState = new d0_2<>();
        return repaymentPlanState;
    }

    public d0_2<FaqContent> getSliceInfoState() {
        if (sliceInfoState == null) sliceInfoState = new d0_2<>();
        return sliceInfoState;
    }

    public d0_2<String> getPromoError() {
        if (promoError == null) promoError = new d0_2<>();
        return promoError;
    }

    public String getCardName() {
        // Every level is null-checked, so an unloaded card or a missing name gives an empty
        // string.
        if (cardOption != null && cardOption.getCardBenefits() != null && cardOption.getCardBenefits().getName() != null) {
            return cardOption.getCardBenefits().getName();
        }
        return "";
    }

    public String getCardRate() {
        if (cardOption != null && cardOption.getCardBenefits().getRate() != null) {
            return String.valueOf(AmountFormatter.Html.fromHtml(cardOption.getCardBenefits().getRate(), 0));
        }
        return "";
    }

    /*Rates and fee section*/
    public String getCardAnnualFee() {
        if (cardOption != null && cardOption.getCardBenefits().getAnnualFee() != null) {
            return String.valueOf(AmountFormatter.Html.fromHtml(cardOption.getCardBenefits().getAnnualFee(), 0));
        }
        return "";
    }

    public void applyPromoCode() {
        try {
            flow.applyPromoCode(promoCode);
        } catch (Exception e) {
            onError2(e);
        }
    }

    public void validatePromo() {
        promoCleared = false;
        getPromoValidLive().o(isPromoCleared());
    }

    /**
     * Publishes true, because promoCleared short-circuits the blank check in isPromoCleared.
     */
    public void clearPromoCode() {
        promoCleared = true;
        promoCode = "";
        getPromoValidLive().o(isPromoCleared());
    }

    /**
     * Returns a new empty list when anything on the path is null.
     */
    public ArrayList<BenefitGroup> getCardFeatures() {
        ArrayList<BenefitGroup> list = new ArrayList<>();
        if (cardOption != null && cardOption.getCardBenefits() != null && cardOption.getCardBenefits().getFeatures() != null) {
            list = cardOption.getCardBenefits().getFeatures();
        }
        return list;
    }

    public ArrayList<BenefitItem> getCardBenefits() {
        ArrayList<BenefitItem> list = new ArrayList<>();
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null && selectedCard.getStaticContentDesc().getBenefits() != null) {
            list = selectedCard.getStaticContentDesc().getBenefits();
        }
        return list;
    }

    /**
     * Same effect as setSelectedCardData; this one serves the callback interface.
     */
    @Override
    public void setSelectedCard(ApiResponseStatus option) {
        selectedCard = option;
        getSelectedCardLiveData().o(selectedCard);
    }

    public void setSelectedCardData(ApiResponseStatus option) {
        selectedCard = option;

        getSelectedCardLiveData().o(selectedCard);
    }

    public void setCardFlowVisible(boolean value) {
        getCardFlowVisible().o(value);
    }

    /**
     * True when the code was explicitly cleared; otherwise it falls back to the blank check.
     */
    private boolean isPromoCleared() {
        return promoCleared ? true : t_2.H0(promoCode);
    }

    /**
     * Only selectedCard and its content are null-checked, so the returned name may itself be null.
     */
    public String getSelectedCardName() {
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null)
            return selectedCard.getStaticContentDesc().getName();
        else return "";
    }

    public String getSelectedCardRate() {
        if (selectedCard != null && selectedCard.getStaticContentDesc() != null)
            return selectedCard.getStaticContentDesc().getRate();
        else return "";
    }

    public String getOnboardingSorryMessage() {
        return getAppContext().getString(R.string.onboarding_sorry);
    }

    /**
     * BNPL_CARD picks the slice pay text; any other product type gets the credit card text.
     */
    public String getReadyMessage() {
        if (productType.equalsIgnoreCase("BNPL_CARD"))
            return getAppContext().getString(R.string.slicepay_ready_for_slice_pay);
        else
            return getAppContext().getString(R.string.ntb_ready_credit_card);
    }

    /**
     * Analytics key. It is empty without card benefits. BNPL_CARD takes precedence over the
     * Emirati and expat flags, and cashback is the fallback.
     */
    public String getProductCode() {
        if (cardOption != null && cardOption.getCardBenefits() != null) {
            if (productType.equalsIgnoreCase("BNPL_CARD")) {
                return AnalyticsEvents.bnpl;
            } else if (cardOption.isEmirati()) {
                return AnalyticsEvents.lowAprEmirati;
            } else if (cardOption.isExpat()) {
                return AnalyticsEvents.lowAprExpat;
            } else {
                return AnalyticsEvents.cashback;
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

    public d0_2<Boolean> getExpandedLive() {
        if (expandedState == null) expandedState = new d0_2<>();
        return expandedState;
    }
}
